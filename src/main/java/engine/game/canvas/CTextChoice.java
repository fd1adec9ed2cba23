/*
 * Builds and tears down the on-screen choice buttons of a message. The constructor loads the
 * shared button bitmaps, one of the setup methods turns option strings into faded-in XButtons
 * stacked vertically or placed at given positions and sets waiting, and CloseChoice hides and
 * releases them. Option text goes through textChange to expand line breaks, colour tags and
 * variable values. A timed choice adds a scrollbar fed by a java.util.Timer counter that
 * updateTimeBar polls; when the counter runs out it closes the choice with choiceIndex -1. When
 * isLifeLine is set, CloseChoice and Dispose keep the buttons and bitmaps.
 */
package engine.game.canvas;

import android.graphics.Bitmap;

import engine.game.data.DButton;
import engine.oplayer.GameTimeStatistics;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XScrollbar;
import meltera.rt.XSprite;
import meltera.rt.XVal;
import meltera.rt.XViewport;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CTextChoice extends CChoiceBase {

	private int textYype = 0; // 绘制时的左中右对齐
	private XColor teShadowColor = null; // 文字阴影颜色

	private Bitmap bmp1 = null, bmp2 = null; // 按钮位图
	public XSprite backGSprite = null; // 当选项下方有显示背景的标记，使用背景独显
	public String bgPath = null; // 背景文件名
	public int tHeight = 0, offsetY = 0; // 垂直中对齐时的偏移量
	private int choiceSpace = 0; // 按钮间距
	public List<Integer> buttonIndexList = new ArrayList<Integer>(); // 按钮初始索引

	/**
	 * curTime counts 25 ms ticks down from maxTime. It is decremented on the Timer thread and read
	 * in updateTimeBar.
	 */
	private int curTime = 0, maxTime = 0;
	private Timer timer = null;
	private XScrollbar timeBar = null;// 限制选项条

	public CTextChoice() {
		textYype = XGameValue.data.System.textYype;
		teShadowColor = XGameValue.data.System.teShadowColor;
		DButton d_btn = XGameValue.data.System.Buttons[XGameValue.data.System.MessageBox.ChoiceButtonIndex];
		// 加载按钮位图
		if (d_btn.image01.name != null && d_btn.image01.name.length() > 0) {
			bmp1 = OBitmap.LoadBitamp("Graphics/Button/"
					+ d_btn.image01.name);
		} else {
			bmp1 = XBitmap.CBitmap(200, 100);
		}
		if (d_btn.image02.name != null && d_btn.image02.name.length() > 0) {
			bmp2 = OBitmap.LoadBitamp("Graphics/Button/"
					+ d_btn.image02.name);
		} else {
			bmp2 = XBitmap.CBitmap(200, 100);
		}
		if (bmp1 != null) {
			// The gap between stacked buttons is a quarter of the button height, e.g. 15 for a 60
			// pixel button.
			choiceSpace = bmp1.getHeight() / 4;// 选项条间隔
		}
		timeBar = null;
		timer = null;
	}

	// 文字变量替换处理
	private String textChange(String str) {
		// Slashes become backslashes before CMessage.TextAnalysis. The result is then scanned one
		// character at a time, appending plain characters and expanding special ones.
		String temp = "", tempstr = CMessage.TextAnalysis(str.replaceAll("/", "\\\\")), ss = "";
		while (tempstr.length() > 0) {
			temp = tempstr.substring(0, 1);
			tempstr = tempstr.substring(1, tempstr.length());
			char c = temp.toCharArray()[0];
			if (c == '\u00c8') { // 换行
				ss = ss + "|n";
			} else if (c == '\u00ca') { // 另一种颜色显示
				// TextToTemp returns the bracketed argument in tem[0] and the remaining text in
				// tem[1]. tem[1] replaces tempstr, so scanning resumes after the tag.
				String[] tem = CMessage.TextToTemp(tempstr, "[", "]",
						"\\[([0-9| ]+[，,][0-9| ]+[，,][0-9| ]+)]");
				tempstr = tem[1];
				ss = ss + tem[0];
			} else if (c == '\u00d0') { // 内部变量显示
				String[] tem = CMessage.TextToTemp(tempstr, "[", "]",
						"\\[([0-9| ]+)]");
				tempstr = tem[1];
				// Variable numbers in the text start at 1, hence p - 1 for the zero-based lookup;
				// e.g. [3] reads variable index 2.
				int p = Integer.valueOf(tem[0]);
				ss = ss + XGameValue.system.vars.GetVar(p - 1);
			} else if (c == '\u00d1') { // 快速变量显示
				String[] tem = CMessage.TextToTemp(tempstr, "[", "]",
						"\\[([0-9| ]+)]");
				tempstr = tem[1];
				int p = Integer.valueOf(tem[0]);
				ss = ss + XGameValue.system.varsEx.GetVar(p - 1); // 取变量
			} else if (c == '\u00d2') { // 字符串变量显示
				String[] tem = CMessage.TextToTemp(tempstr, "[", "]",
						"\\[([0-9| ]+)]");
				tempstr = tem[1];
				int p = Integer.valueOf(tem[0]);
				ss = ss
						+ CMessage.MadeString(XGameValue.system.string
								.GetString(p - 1), 0, 210);
			} else {
				ss = ss + temp;
			}
		}
		return ss;
	}

	@Override
	public void CloseChoice() {
		try {
			waiting = false;
			// Life-line choices keep their buttons, background and timer; only waiting and the
			// statistics entry change.
			if (!this.isLifeLine) {
				for (XButton b : usedLits) {
					b.setVisible(false);
					b.disposeMin();
				}
				usedLits.clear();
				if (backGSprite != null) {
					backGSprite.dispose();
					backGSprite = null;
				}
				CloseTimeBar();
			}
			GameTimeStatistics.NewInstance().addTimeIncrement(this.getClass().getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void CloseTimeBar() {
		// Both members are nulled after release, so a second call does nothing, as when
		// updateTimeBar runs this and then CloseChoice runs it again.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timeBar != null) {
			timeBar.dispose();
			timeBar = null;
		}
	}

	@Override
	public void Dispose() {
		super.Dispose();
		// Life-line choices return after the base dispose, leaving the bitmaps and background
		// alive.
		if (this.isLifeLine)
			return;
		if (bmp1 != null && !bmp1.isRecycled()) {
			bmp1.recycle();
			bmp1 = null;
		}
		if (bmp2 != null && !bmp2.isRecycled()) {
			bmp2.recycle();
			bmp2 = null;
		}
		if (backGSprite != null) {
			backGSprite.dispose();
			backGSprite = null;
		}
		CloseTimeBar();
	}

	/**
	 * ext,x,y
	 * 通过扩展参数以及坐标，处理对应按钮
	 */
	public void SetupChoiceEX2(List<String> tt, List<Integer> index,
			List<String> ext, int posX, int posY, boolean isBack, String path,
			int bgx, int bgy, boolean isExtern, int bfline, int idline,
			XViewport v) {
		choiceIndex = -1;// 选择值初始为-1
		choiceText.clear();
		// The background is reloaded from Graphics/UI on each call and drawn at z 5200, below the
		// buttons at 5500 and up.
		if (isBack) {
			if (backGSprite != null) {
				backGSprite.dispose();
				backGSprite = null;
			}
			backGSprite = new XSprite(OBitmap.LoadBitamp("Graphics/UI/"
					+ path), v);
			bgPath = path;
			backGSprite.x = bgx;
			backGSprite.y = bgy;
			backGSprite.z = 5200;
		}
		if (tt != null && tt.size() > 0) {
			// Total stack height is n buttons plus n-1 gaps, e.g. 3 buttons of 60 with a gap of 15
			// give 210.
			tHeight = bmp1.getHeight() * tt.size() + (tt.size() - 1)
					* choiceSpace;
			int size = tt.size();
			if (!isExtern) {
				int GH = XVal.GHeight; // 屏幕高度
				// Vertical centring leaves out the first message window when it is shown. With
				// GHeight 720 and a 200 high window, offsetY = (520 - 210) / 2 = 155.
				if (XGameValue.canvas.message[0].IsShow()) {
					GH = GH - XGameValue.canvas.message[0].GetHeight();
				}
				offsetY = (GH - tHeight) / 2;// 垂直对齐绘制偏移量
				for (int i = 0, p = 0; i < size; i++, p++) {
					String str = textChange(tt.get(i));
					XButton b = new XButton(bmp1, bmp2, str, v, false, false,
							textYype, teShadowColor);
					b.index = index.get(i).intValue(); // 按钮索引
					if (bfline >= 0) { // 当指定X时
						b.setX(bfline);
					} else {
						// -2001 in posX or posY selects the centred position.
						b.setX(posX == -2001 ? (XVal.GWidth - bmp1.getWidth())
								/ 2 : posX);
					}
					// A non-negative idline anchors the stack at that y and marks the choice as a
					// life line, which changes how it is closed and disposed.
					if (idline >= 0) {
						isLifeLine = true;
						b.setY(idline + (bmp1.getHeight() + choiceSpace) * p);
					} else {
						isLifeLine = false;
						b
								.setY((posY == -2001 ? offsetY : posY)
										+ (bmp1.getHeight() + choiceSpace) * p);
					}
					b.setZ(5500 + i * 20);
					b.setOpactiy(0); // 初始透明
					b.setFade(1, 10);
					usedLits.add(b);
					choiceText.add(str);
					buttonIndexList
							.add(XGameValue.data.System.MessageBox.ChoiceButtonIndex);
				}
			} else {
				for (int i = 0; i < size; i++) {

					String str = textChange(tt.get(i));
					// Each ext entry is comma separated: button index, x, y, then a flag. When the
					// flag is not "1", fields 4 and 5 are passed to the longer XButton
					// constructor.
					String[] stb = ext.get(i).split(",");
					int btnIndex = Integer.valueOf(stb[0]);
					// 每个扩展选项使用各自的按钮位图
					Bitmap bb1 = OBitmap
							.LoadBitamp("Graphics/Button/"
									+ XGameValue.data.System.Buttons[btnIndex].image01.name);
					Bitmap bb2 = OBitmap
							.LoadBitamp("Graphics/Button/"
									+ XGameValue.data.System.Buttons[btnIndex].image02.name);
					int cx = Integer.valueOf(stb[1]);
					int cy = Integer.valueOf(stb[2]);
					XButton b;
					if (stb[3].equals("1")) {
						b = new XButton(bb1, bb2, str, v, false, false,
								textYype, teShadowColor);
					} else {
						b = new XButton(bb1, bb2, str, v, false, false,
								textYype, teShadowColor, Integer
										.valueOf(stb[4]).intValue(), Integer
										.valueOf(stb[5]).intValue(), false);
					}
					b.index = index.get(i).intValue(); // 按钮索引
					b.setX(cx);
					if (idline >= 0) {
						isLifeLine = true;
						// Life-line positions here use the shared bmp1 height, not each option's
						// own button bitmap, plus one extra gap at the top.
						b.setY(i * (bmp1.getHeight() + choiceSpace) + idline + choiceSpace);
					} else {
						isLifeLine = false;
						b.setY(cy);
					}

					b.setZ(5500 + i * 10);
					b.setOpactiy(0); // 初始透明
					b.setFade(1, 10);
					usedLits.add(b);
					choiceText.add(str);
					// Records the ext button index rather than the message box default, so each
					// entry matches its option.
					buttonIndexList.add(btnIndex);
				}
			}
			waiting = true;
			// On TV input the first button is preselected and marked as moved, so focus starts on
			// it.
			if (XVal.isTV) {
				if (usedLits.size() > 0) {
					choiceIndex = 0;
					usedLits.get(0).isMoved = true;
				}
			}
		}
	}

	/**
	 * 限时选项的时间条
	 */
	public void SetupTimeBar(String f, String f2, int maxv, int tim, int x,
			int y) {
		timeBar = new XScrollbar(OBitmap.LoadBitamp("Graphics/Other/" + f),
				OBitmap.LoadBitamp("Graphics/Other/" + f2), maxv, tim);
		timeBar.setX(x);
		timeBar.setY(y);
		timeBar.setZ(5500);
		// Converts seconds to 25 ms ticks: 5 seconds gives 200, matching the timer period below,
		// so the bar empties after about tim seconds.
		curTime = tim * 1000 / 25;
		maxTime = curTime;
		timer = new Timer();
		// The task runs on the Timer's own thread, starting at once, until CloseTimeBar cancels
		// it.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				curTime--; // 时间步进递减
			}
		}, 0, 25);
	}

	/**
	 * 设置选项
	 */
	@Override
	public void SetuptChoice(String[] title, int bfline, int idline, XViewport v) {
		choiceIndex = -1;// 选择值初始为-1
		choiceText.clear();
		if (title != null && title.length > 0) {
			int size = title.length;
			tHeight = bmp1.getHeight() * title.length + (title.length - 1)
					* choiceSpace;
			int GH = XVal.GHeight; // 屏幕高度
			if (XGameValue.canvas.message[0].IsShow()) {
				GH = GH - XGameValue.canvas.message[0].GetHeight();
			}
			offsetY = (GH - tHeight) / 2;// 垂直对齐绘制偏移量
			for (int i = 0, p = 0; i < size; i++, p++) {
				String str = textChange(title[i]);
				XButton b = new XButton(bmp1, bmp2, str, v, false, false,
						textYype, teShadowColor);
				// Here the button index is simply the option's position in title.
				b.index = i; // 按钮索引
				if (bfline >= 0) { // 当指定X时
					b.setX(bfline);
				} else {
					// The default x is centred and shifted 20 pixels left; when the stack is not
					// anchored, setSlide is given the centred x as its target.
					b.setX((XVal.GWidth - bmp1.getWidth()) / 2 - 20);
				}
				if (idline >= 0) {
					isLifeLine = true;
					b.setY(idline + (bmp1.getHeight() + choiceSpace) * p);
				} else {
					isLifeLine = false;
					b.setY(offsetY + (bmp1.getHeight() + choiceSpace) * p);
				}

				b.setZ(5500 + i * 10);
				b.setVisible(true);
				if (idline < 0) {
					b
							.setSlide((XVal.GWidth - bmp1.getWidth()) / 2,
									offsetY + (bmp1.getHeight() + choiceSpace)
											* p, i + 10);
				}
				b.setOpactiy(0); // 初始透明
				// The fade argument grows with i, unlike the fixed 10 in the other setup methods.
				b.setFade(1, i + 10);
				usedLits.add(b);
				choiceText.add(str);
				buttonIndexList
						.add(XGameValue.data.System.MessageBox.ChoiceButtonIndex);
			}
			waiting = true;
			if (XVal.isTV) {
				if (usedLits.size() > 0) {
					choiceIndex = 0;
					usedLits.get(0).isMoved = true;
				}
			}
		}
	}

	/**
	 * index,x,y
	 * 
	 */
	public void SetuptChoiceEX(List<String> tt, List<Integer> index, int posX,
			int posY, int bfline, int idline, XViewport v) {
		choiceIndex = -1;// 选择值初始为-1
		choiceText.clear();
		if (tt != null && tt.size() > 0) {
			tHeight = bmp1.getHeight() * tt.size() + (tt.size() - 1)
					* choiceSpace;
			int GH = XVal.GHeight; // 屏幕高度
			if (XGameValue.canvas.message[0].IsShow()) {
				GH = GH - XGameValue.canvas.message[0].GetHeight();
			}
			offsetY = (GH - tHeight) / 2;// 垂直对齐绘制偏移量
			for (int i = 0, p = 0, size = tt.size(); i < size; i++, p++) {
				String str = textChange(tt.get(i));
				XButton b = new XButton(bmp1, bmp2, str, v, false, false,
						textYype, teShadowColor);
				// Indices come from the caller, so a shown option can report a value other than
				// its position.
				b.index = index.get(i).intValue(); // 按钮索引
				if (bfline >= 0) { // 当指定X时
					b.setX(bfline);
				} else {
					b.setX(posX == -2001 ? (XVal.GWidth - bmp1.getWidth()) / 2 : posX);
				}
				if (idline >= 0) {
					isLifeLine = true;
					b.setY(idline + (bmp1.getHeight() + choiceSpace) * p);
				} else {
					isLifeLine = false;
					b.setY((posY == -2001 ? offsetY : posY)
							+ (bmp1.getHeight() + choiceSpace) * p);
				}
				b.setZ(5500 + i * 10);
				b.setOpactiy(0); // 初始透明
				b.setFade(1, 10);
				usedLits.add(b);
				choiceText.add(str);
				buttonIndexList
						.add(XGameValue.data.System.MessageBox.ChoiceButtonIndex);
			}
			waiting = true;
			if (XVal.isTV) {
				if (usedLits.size() > 0) {
					choiceIndex = 0;
					usedLits.get(0).isMoved = true;
				}
			}
		}
	}

	/**
	 * 更新时间运转，并跳转结束
	 */
	@Override
	public void updateTimeBar() {
		if (timeBar != null) {
			timeBar.setValue(curTime, maxTime);
			timeBar.reDrawBar();
			// Expiry leaves choiceIndex at -1, meaning no option was picked, and closes both the
			// bar and the buttons.
			if (curTime <= 0) {
				choiceIndex = -1;
				CloseTimeBar();
				CloseChoice();
			}
		}
	}
}
