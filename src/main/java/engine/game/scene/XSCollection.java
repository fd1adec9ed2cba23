/*
 * Shows the collection menu: Init loads a background, a close button and one button per entry of
 * the collection data, and update polls them each frame. The close button or the hardware back
 * flag leaves for the title, a custom UI or the game scene. An entry button opens a CG, BGM or
 * story viewer for that entry. Both exits call dispose first, which nulls the sprite and button
 * fields, so later checks in the same frame find nothing to update.
 */
package engine.game.scene;

import engine.game.data.DBGM;
import engine.game.data.DButton;
import engine.game.data.DCG;
import engine.game.data.DCollection;
import engine.game.data.DStoryCollection;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import java.util.ArrayList;

public class XSCollection extends SBase implements IKeyBoardEvent {
	/**
	 * Set by Bulid; true sends the back action to the title scene.
	 */
	private boolean IsTittle;// 从哪个类进入
	private int textType;// 文字渲染类型
	private XColor teShadowColor;// 文字阴影颜色
	private XSprite bgSprite;// 背景

	private DButton[] button;// 按钮数据
	private DCollection data;// 收藏库数据

	private XButton[] buttons;// 收藏库所有按钮
	private XButton close;// 关闭按钮
	/**
	 * Layering: background at Z, entry buttons at Z + 3 and the close button at Z + 4, so the
	 * close button draws over the entries.
	 */
	final int Z = 6000;

	public XSCollection(boolean istitle) {
		super(istitle);
	}

	// 跳转至 参数:按钮索引
	private void gotoMenu(int CBindex) {
		dispose();
		// Button index i is also the itemList index because Init creates the buttons in itemList
		// order; the entry's ID, not the index, selects the unlock list and the item.
		int collectType = data.itemList.get(CBindex).type;// 类型
		int collectID = data.itemList.get(CBindex).ID;// ID
		// Pads the per-ID unlock lists with empty lists until collectID is a valid index. For
		// example, size 2 and ID 4 adds three lists. The viewer receives the list stored here.
		while (XGameValue.system.other.collectionData.size() <= collectID) {
			ArrayList<Integer> unlock = new ArrayList<Integer>();
			XGameValue.system.other.collectionData.add(unlock);
		}
		// Type 1 opens the CG viewer, 2 the BGM viewer, and any other value the story viewer.
		if (collectType == 1)
			XVal.scene = new XSCG(false,
					(DCG) data.getItemByID(collectID),
					XGameValue.system.other.collectionData.get(collectID), true);
		else if (collectType == 2)
			XVal.scene = new XSBGM(false,
					(DBGM) data.getItemByID(collectID),
					XGameValue.system.other.collectionData.get(collectID), true);
		else
			XVal.scene = new XSStoryCollection(false,
					(DStoryCollection) data.getItemByID(collectID),
					XGameValue.system.other.collectionData.get(collectID), true);
	}

	// 更新返回按钮
	private void updateBack() {
		boolean back = false;
		if (XInput.BackButton) {
			back = true;
			// Clears the shared back flag so one press is handled once.
			XInput.BackButton = false;
		}

		if (close != null) {
			close.update();
			if (close.isClick())
				back = true;
		}

		if (back) {
			XGameValue.data.System.SEClick.Play();
			dispose();

			if (IsTittle)
				XVal.scene = new XSTitle(false);
			else if (XGameValue.CUIFromIndex != -1)
				XGameValue.createCUI(XGameValue.CUIFromIndex);
			else
				XVal.scene = new XSGame();

			return;
		}
	}

	// 更新收藏品按钮事件
	private boolean updateButton() {
		if (buttons == null)
			return false;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null) {
				buttons[i].update();
				if (buttons[i].isClick()) {
					XGameValue.data.System.SEClick.Play();
					// Returns at once because gotoMenu disposes the scene and sets buttons to
					// null, so the loop cannot go on.
					gotoMenu(i);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void Bulid(Object obj) {
		IsTittle = (Boolean) obj;
	}

	@Override
	public void Init() {
		XGameValue.data.System.SEClick.Play();
		// 取得文字属性
		textType = XGameValue.data.System.textYype;// 文字效果类型
		teShadowColor = XGameValue.data.System.teShadowColor;// 阴影颜色

		data = XGameValue.data.collection;
		button = XGameValue.data.System.Buttons;

		if (data.backImage.name.length() > 0) {
			bgSprite = new XSprite(OBitmap.LoadBitamp("Graphics/UI/"
					+ data.backImage));
		} else {
			// With no image name, a 1x1 bitmap keeps bgSprite non-null for the setZ call below.
			bgSprite = new XSprite(XBitmap.CBitmap(1, 1));
		}
		bgSprite.setZ(Z);

		// Both images of each button come from the system button table, picked by the button's
		// index field.
		close = new XButton(
				OBitmap.LoadBitamp("Graphics/Button/"
						+ button[data.closeButton.index].image01.name),
				OBitmap.LoadBitamp("Graphics/Button/"
						+ button[data.closeButton.index].image02.name), "",
				null, false, true, textType, teShadowColor);
		close.setX(data.closeButton.x);
		close.setY(data.closeButton.y);
		close.setZ(Z + 4);

		int size = data.itemList.size();
		buttons = new XButton[size];
		for (int i = 0; i < size; i++) {
			buttons[i] = new XButton(OBitmap.LoadBitamp("Graphics/Button/"
					+ button[data.itemList.get(i).button.index].image01.name),
					OBitmap.LoadBitamp("Graphics/Button/"
							+ button[data.itemList.get(i).button.index].image02.name),
					"", null, false, true, textType, teShadowColor);
			buttons[i].setX(data.itemList.get(i).button.x);
			buttons[i].setY(data.itemList.get(i).button.y);
			buttons[i].setZ(Z + 3);
		}

	}

	@Override
	public void dispose() {
		if (bgSprite != null) {
			bgSprite.dispose();
			bgSprite = null;
		}

		if (close != null) {
			close.dispose();
			close = null;
		}

		if (buttons != null) {
			for (int i = 0; i < buttons.length; i++)
				buttons[i].dispose();
			buttons = null;
		}
	}

	@Override
	public boolean onUpDateKeyBoard() {
		return false;
	}

	@Override
	public void update() {
		// Back is checked first; if it fires, dispose has nulled buttons, so updateButton returns
		// false.
		updateBack();
		if (updateButton())
			return;
		if (onUpDateKeyBoard())
			return;
	}
}
