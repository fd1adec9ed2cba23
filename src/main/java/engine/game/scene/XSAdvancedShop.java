/*
 * Builds and runs an advanced in-game shop screen on top of XSShop by overriding its layout, item,
 * detail and purchase hooks. initLayout loads the background, close button, optional effect
 * animation and digit bitmaps, then setItemsView builds each item through addItem, which finishes
 * with updateItemPrice and updateItemButtonStatus. Each frame, updateButton reacts to purchase
 * clicks by opening the ban-flower confirmation, granting a free item at once, or opening a paid
 * purchase. popupItemDetail and updateItemDetailButton drive a detail panel whose plus and minus
 * buttons change purchaseCount and redraw the total and count sprites. The inherited
 * curPurchaseIndex and purchaseCount are shared by the price, detail and purchase methods, and the
 * dispose methods release and null every sprite they create.
 */
package engine.game.scene;

import android.graphics.Bitmap;
import android.graphics.Paint;

import engine.game.data.DMovePic2;
import engine.game.data.DShopAdvance;
import engine.game.data.DShopAdvanceItem;
import engine.game.gamemodel.LimitFree;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OBitmap;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import meltera.rt.XAnim;
import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XSAdvancedShop extends XSShop{
	/**
	 * Built by createAdvancedEffect only when the effect is an oaf; null otherwise or after
	 * release, in which case rightImg is shown instead.
	 */
	private XAnim advancedEffect;	// 动画
	/**
	 * Set from XGameValue.data.shopAdvance in initLayout; every other method reads it, so
	 * initLayout must run before them.
	 */
	private DShopAdvance data;
	private XSprite itemAreaBG;	// 商品区背景
	private XSprite itemDescText[];	// 商品描述
	private XSprite itemNameText[];	// 商品名称
	private XButton btnDetailSubtraction;	// 道具详细信息-减
	private XButton btnDetailPlus;			// 道具详细信息-加
	/**
	 * Ten glyphs cut from one strip image; the array index is the digit each glyph draws.
	 */
	private Bitmap fontNumber[];	// 数字图片
	private XSprite curPurchaseCount;	// 数字
	/**
	 * Dialog created by popupPurchaseSuccess, updated by checkPurchaseSuccess and disposed by
	 * closePurchaseSuccess.
	 */
	private XSConfirmInGame success; //购买成功提示框
	/**
	 * Reset to false when the success dialog is created and set to true by its button callback;
	 * checkPurchaseSuccess returns it.
	 */
	private boolean needCloseSuccess;

	/*
	 *  (non-Javadoc)
	 * @see engine.game.scene.XSShop#initLayout()
	 */
	public void initLayout(){
		// itemCount sizes every per-item array and bounds every per-item loop.
		data = XGameValue.data.shopAdvance;
		itemCount = data.items.length;
		
		// When no flower icon is configured flowerIcon is left as it is, and later code checks it
		// for null before drawing.
		if (data.flowerIcon != null && !data.flowerIcon.IsNil())
			flowerIcon = OBitmap.LoadBitamp("Graphics/UI/" + data.flowerIcon.name);
		
		background = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + data.bgInfo.name));
		background.setZ(6000);
		
		// With an oaf effect, createAdvancedEffect builds the animation and sets rightImg itself
		// if it has to fall back; otherwise bgAdvanceEffect names a plain image.
		if(data.isAdvanceEffectOAF)//背景是oaf动画
			createAdvancedEffect();
		else{
			rightImg = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + data.bgAdvanceEffect.name));
			rightImg.x = data.advanceEffectX;
			rightImg.y = data.advanceEffectY;
			rightImg.setZ(6001);
		}
		
		// 关闭按钮
		close = new XButton(
				OBitmap.LoadBitamp("Graphics/Button/" + button[data.btnClose.index].image01.name),
				OBitmap.LoadBitamp("Graphics/Button/" + button[data.btnClose.index].image02.name),
				"", null, false, true, textType, teShadowColor);
		close.setX(data.btnClose.x);
		close.setY(data.btnClose.y);
		close.setZ(6009);
		
		// 商品区域背景
		if(data.productAreaBG != null && !data.productAreaBG.IsNil()){
			// zoomAndClearMemory scales the loaded image to productAreaWidth by productAreaHeight
			// before it becomes a sprite.
			itemAreaBG = new XSprite(OBitmap.zoomAndClearMemory(
					OBitmap.LoadBitamp("Graphics/UI/" + data.productAreaBG.name),
					data.productAreaWidth, data.productAreaHeight, false));
			itemAreaBG.x = data.productAreaX;
			itemAreaBG.y = data.productAreaY;
			itemAreaBG.setZ(6002);
		}
		
		// One slot per item; addItem fills the slots and disposeItemsView disposes and nulls them,
		// so these must exist before setItemsView runs.
		itemBG = new XSprite[itemCount];
		itemPriceText = new XSprite[itemCount];
		itemNameText = new XSprite[itemCount];
		itemDescText = new XSprite[itemCount];
		itemStatus = new XSprite[itemCount];
		itemPurchase = new XButton[itemCount];
		
		// Image digits are prepared only when enabled and the strip loads; otherwise fontNumber
		// stays null and the count is drawn as text.
		if (data.itemDetailInfo.useImgNumber && data.itemDetailInfo.numberImg != null  && !data.itemDetailInfo.numberImg.IsNil()){
			Bitmap numberBitmap = OBitmap.LoadBitamp("Graphics/UI/" + data.itemDetailInfo.numberImg.name);
			if (numberBitmap != null){
				fontNumber = new Bitmap[10];
				// The strip holds ten equal-width digits; a 250 px strip gives 25 px glyphs, so
				// digit 3 is cut from x = 75, and integer division drops any leftover columns.
				int w = numberBitmap.getWidth()/10;
				int h = numberBitmap.getHeight();
				for(int i=0; i < 10; i++)
					fontNumber[i] = Bitmap.createBitmap(numberBitmap, i*w, 0, w, h);
				// The strip is recycled once its ten slices exist.
				numberBitmap.recycle();
			}			
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see engine.game.scene.XSShop#disposeLayout()
	 */
	public void disposeLayout(){
		// Releases only what this subclass created in initLayout; the isRecycled check keeps a
		// glyph from being recycled twice.
		if(itemAreaBG != null){
			itemAreaBG.dispose();
			itemAreaBG = null;
		}
		if (fontNumber != null){
			for( int i=0; i < fontNumber.length; i++)
				if (fontNumber[i] != null && !fontNumber[i].isRecycled()){
					fontNumber[i].recycle();
					fontNumber[i] = null;
				}
			fontNumber = null;
		}
		releaseAdvancedEffect();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see engine.game.scene.XSShop#setRestFlowerText()
	 */
	public void setRestFlowerText(){
		// Draws the label, flower icon and count into one sprite whose origin is flowerTextX,
		// flowerTextY.
		Paint paint = new Paint();
		paint.setTextSize(data.flowerCountInfo.fontSize);
		int h = (int)paint.getFontSpacing();
		int flowerIconH = (flowerIcon == null) ? 0 : flowerIcon.getHeight();
		
		String text = XGameValue.data.availableMoney + " 朵";
		// Width runs from the sprite origin to the end of the count text; with flowerTextX 10,
		// flowerCountX 110 and text measuring 40, the sprite is 140 wide.
		int w = data.flowerCountX + (int)paint.measureText(text) - data.flowerTextX;
		// Height is the larger of the text line and the icon, and each part is centred in it by (H
		// - own height) / 2.
		int H = (h > flowerIconH)? h : flowerIconH;
		restFlowerText = new XSprite(XBitmap.CBitmap(w, H));
		restFlowerText.x = data.flowerTextX;
		restFlowerText.y = data.flowerTextY;
		restFlowerText.setZ(6008);
		
		restFlowerText.drawText("剩余鲜花:", 0, (H - h)/2, new XColor(data.flowerCountInfo.fontColor),
				data.flowerCountInfo.fontSize, textType, teShadowColor);
		
		if (flowerIcon != null){
			// Configured screen positions become sprite-local by subtracting flowerTextX.
			restFlowerText.drawBitmap(flowerIcon, data.flowerIconX - data.flowerTextX, (H - flowerIconH)/2);
		}
		
		restFlowerText.drawText(text, data.flowerCountX - data.flowerTextX, (H - h)/2, new XColor(data.flowerCountInfo.fontColor),
				data.flowerCountInfo.fontSize, textType, teShadowColor);
		restFlowerText.updateBitmap();
	}

	/*
	 *  (non-Javadoc)
	 * @see engine.game.scene.XSShop#setItemsView()
	 */
	public void setItemsView(){
		// Each addItem call also draws that item's price and its purchase button or status icon.
		for(int i=0; i < itemCount; i++)
			addItem(i);
	}

	/*
	 *  (non-Javadoc)
	 * @see engine.game.scene.XSShop#disposeItemsView()
	 */
	public void disposeItemsView(){
		// Each slot is checked because only some sprites exist per item: name and description
		// depend on shop flags, and an item holds either a status icon or a purchase button.
		for(int i=0; i < itemCount; i++){
			if(itemBG != null && itemBG[i] != null){
				itemBG[i].dispose();
				itemBG[i] = null;
			}
			if(itemPriceText != null && itemPriceText[i] != null){
				itemPriceText[i].dispose();
				itemPriceText[i] = null;
			}
			if(itemNameText != null && itemNameText[i] != null){
				itemNameText[i].dispose();
				itemNameText[i] = null;
			}
			if(itemDescText != null && itemDescText[i] != null){
				itemDescText[i].dispose();
				itemDescText[i] = null;
			}
			if(itemStatus != null && itemStatus[i] != null){
				itemStatus[i].dispose();
				itemStatus[i] = null;
			}
			if(itemPurchase != null && itemPurchase[i] != null){
				itemPurchase[i].dispose();
				itemPurchase[i] = null;
			}
		}
		itemBG = null;
		itemPriceText = null;
		itemNameText = null;
		itemDescText = null;
		itemStatus = null;
		itemPurchase = null;
	}

	/*
	 *  (non-Javadoc)
	 * @see engine.game.scene.XSShop#updateItemPrice()
	 */
	public void updateItemPrice(int iItem){
		// itemBG[iItem] is read before the range checks, so callers must pass an index inside the
		// array.
		if (itemBG[iItem] == null || iItem < 0 || iItem > itemCount)
			return;
		// The previous price sprite is disposed before a new one replaces it, so repeated calls do
		// not keep old sprites.
		if(itemPriceText[iItem] != null)
			itemPriceText[iItem].dispose();
		
		DShopAdvanceItem item = data.items[iItem];
		
		Paint paint = new Paint();
		paint.setTextSize(item.priceFontInfo.fontSize);
		int h = (int)paint.getFontSpacing();
		// Priced for a count of 1, so a type-2 item with stock still owned shows 0, while other
		// types show their flat price.
		String price = getTotalPrice(iItem, 1) + " 朵";
		int minX = item.pricePosX;
		int minY = item.pricePosY;
		// The sprite covers the union of the price text box and the flower icon box in item-local
		// coordinates.
		int maxX = item.pricePosX + (int)paint.measureText(price);
		int maxY = item.pricePosY + h;
		
		// Example: price at (50, 10) measuring 30 by 20 and a 24 by 24 icon at (20, 5) give min
		// (20, 5) and max (80, 30), a 60 by 25 sprite placed at totalPos plus (20, 5).
		if (flowerIcon != null ){
			if (item.flowerPosY < minY)
				minY = item.flowerPosY;
			if (maxY < item.flowerPosY + flowerIcon.getHeight())
				maxY = item.flowerPosY + flowerIcon.getHeight();
			
			if (item.flowerPosX < minX)
				minX = item.flowerPosX;
			if (maxX < item.flowerPosX + flowerIcon.getWidth())
				maxX = item.flowerPosX + flowerIcon.getWidth();
		}
		
		itemPriceText[iItem] = new XSprite(XBitmap.CBitmap(maxX - minX, maxY - minY));
		itemPriceText[iItem].x = item.totalPosX + minX;
		itemPriceText[iItem].y = item.totalPosY + minY;
		itemPriceText[iItem].setZ(6005);
		
		// Both parts are drawn at offsets from the box's min corner, so whichever lies top-left
		// sits at the sprite edge.
		if (flowerIcon != null)
			itemPriceText[iItem].drawBitmap(flowerIcon, item.flowerPosX - minX, item.flowerPosY - minY);
		
		itemPriceText[iItem].drawText(price, item.pricePosX - minX, item.pricePosY - minY,
				new XColor(item.priceFontInfo.fontColor), item.priceFontInfo.fontSize, textType, teShadowColor);
		itemPriceText[iItem].updateBitmap();
	}
	
	/*
	 * 更新指定商品的购买按钮状态
	 * @param iItem 商品索引
	 */
	public void updateItemButtonStatus(int iItem){
		// Same guard as updateItemPrice; itemBG must already hold this item.
		if (itemBG[iItem] == null || iItem < 0 || iItem > itemCount)
			return;
		
		// Both the old status icon and the old button are disposed because the new state may pick
		// either one.
		if (itemStatus[iItem] != null)
			itemStatus[iItem].dispose();
		if (itemPurchase[iItem] != null)
			itemPurchase[iItem].dispose();
		
		DShopAdvanceItem item = data.items[iItem];
		int x = item.btnPurchase.x + item.totalPosX;
		int y = item.btnPurchase.y + item.totalPosY;

		// status true means the item can be bought; a type-2 item that allows multiple purchases
		// is always buyable.
		boolean status = ((item.canMultiPurchase && item.type == 2)? true : false);
		if (!status){
			// The server purchase count is compared with the use count held in userItemsInfo under
			// the item's ID.
			int num = XGameValue.data.getItemPurchasedNumByServer(item.ID + "");
			if (item.type == 2){
				int curUseNum = 0;
				if (XGameValue.data.userItemsInfo != null && XGameValue.data.userItemsInfo.length() >0) 
					curUseNum = XGameValue.data.userItemsInfo.optInt(item.ID + "", 0);
				// A type-2 item is blocked only when its use count is non-zero and purchases do
				// not exceed it; purchased 3 and used 3 blocks it, used 0 keeps it buyable.
				status = (curUseNum != 0 && num <= curUseNum) ? false : true;
			}else
				status = (num <= 0 ) ? true : false;
		}
		
		// Status 2 (off sale) takes priority over purchase state; a 1 by 1 blank sprite stands in
		// when no icon is configured, so the slot is never left null.
		if (item.status == 2) {
			if (item.iconOffSale != null && !item.iconOffSale.IsNil())
				itemStatus[iItem] = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + item.iconOffSale.name));
			else
				itemStatus[iItem] = new XSprite(XBitmap.CBitmap(1, 1));
			itemStatus[iItem].x = x;
			itemStatus[iItem].y = y;
			itemStatus[iItem].setZ(6004);
		} else if (!status){	// 已购买
			if (item.iconPurchased != null && !item.iconPurchased.IsNil()){
				itemStatus[iItem] = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + item.iconPurchased.name));
			}else
				itemStatus[iItem] = new XSprite(XBitmap.CBitmap(1, 1));
			itemStatus[iItem].x = x;
			itemStatus[iItem].y = y;
			itemStatus[iItem].setZ(6004);
		} else {
			// Only buyable items get a button, so updateButton can register clicks only for them.
			itemPurchase[iItem] = new XButton(
					OBitmap.LoadBitamp("Graphics/Button/" + button[item.btnPurchase.index].image01.name),
					OBitmap.LoadBitamp("Graphics/Button/" + button[item.btnPurchase.index].image02.name),
					"", null, true, false, textType, teShadowColor);
			itemPurchase[iItem].setX(x);
			itemPurchase[iItem].setY(y);
			itemPurchase[iItem].setZ(6004);
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see engine.game.scene.XSShop#disposeItemDetailOthers()
	 */
	public void disposeItemDetailOthers(){
		// Releases the plus, minus and count sprites that popupItemDetail creates, nulling each so
		// a later popup starts clean.
		if (btnDetailSubtraction != null){
			btnDetailSubtraction.dispose();
			btnDetailSubtraction = null;
		}
		if (btnDetailPlus != null){
			btnDetailPlus.dispose();
			btnDetailPlus = null;
		}
		if (curPurchaseCount != null){
			curPurchaseCount.dispose();
			curPurchaseCount = null;
		}
	}
	
	/*
	 *  (non-Javadoc)
	 * @see engine.game.scene.XSShop#updateItemDetailButton()
	 */
	public void updateItemDetailButton(){
		// The flag makes the total and count redraw once per frame even when both buttons report a
		// click.
		boolean changed = false;
		if (btnDetailSubtraction != null){
			btnDetailSubtraction.update();
			if (btnDetailSubtraction.isClick()){
				// The count wraps inside 1 to 99: minus at 1 gives 99 and plus at 99 gives 1.
				purchaseCount--;
				if (purchaseCount < 1)
					purchaseCount = 99;
				changed = true;
			}
		}
		
		if (btnDetailPlus != null){
			btnDetailPlus.update();
			if (btnDetailPlus.isClick()){
				purchaseCount++;
				if (purchaseCount > 99)	// 限制数量最大为99
					purchaseCount = 1;
				changed = true;
			}
		}
		
		if (changed ){
			// The total is redrawn first because getItemPrice reads the new purchaseCount.
			updateTotalPrice();
			updateCurPurchaseCount();
		}
		
	}

	/*
	 *  (non-Javadoc)
	 * @see engine.game.scene.XSShop#popupItemDetail()
	 */
	public void popupItemDetail(){
		// Needs curPurchaseIndex set by an earlier click.
		if (curPurchaseIndex < 0 || curPurchaseIndex >= data.items.length)
			return;
		showItemDetail();
		
		// The starting count comes from paramIndex, raised to 1 when lower.
		purchaseCount = data.itemDetailInfo.paramIndex;
		if (purchaseCount < 1)
			purchaseCount = 1;
		
		DShopAdvanceItem iteminfo = data.items[curPurchaseIndex];
		// Without a configured background a blank canvas the size of the game screen is used.
		if (data.itemDetailInfo.bgInfo != null && !data.itemDetailInfo.bgInfo.IsNil())
			itemDetailBG = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + data.itemDetailInfo.bgInfo.name));
		else
			itemDetailBG = new XSprite(XBitmap.CBitmap(XVal.GWidth, XVal.GHeight) );
		itemDetailBG.setZ(6010);
		
		// The icon background and the icon are drawn into itemDetailBG and recycled straight
		// afterwards, since only the composited pixels are kept.
		if (data.itemDetailInfo.iconBGInfo != null && !data.itemDetailInfo.iconBGInfo.IsNil()){
			Bitmap bg = OBitmap.zoomAndClearMemory(OBitmap.LoadBitamp("Graphics/UI/" + data.itemDetailInfo.iconBGInfo.name),
							data.itemDetailInfo.iconBGWidth, data.itemDetailInfo.iconBGHeight, false);
			itemDetailBG.drawBitmap(bg, data.itemDetailInfo.iconBGPosX, data.itemDetailInfo.iconBGPosY);
			bg.recycle();
		}
		
		if ( data.itemDetailInfo.showPic && iteminfo.iconInfo != null  && !iteminfo.iconInfo.IsNil()){
			Bitmap icon = OBitmap.zoomAndClearMemory(OBitmap.LoadBitamp("Graphics/UI/" + iteminfo.iconInfo.name),
					data.itemDetailInfo.iconWidth, data.itemDetailInfo.iconHeight, false);
			itemDetailBG.drawBitmap(icon, data.itemDetailInfo.iconPosX, data.itemDetailInfo.iconPosY);
			icon.recycle();
		}
		
		if (data.itemDetailInfo.showName)
			itemDetailBG.drawText(iteminfo.name, data.itemDetailInfo.namePosX, data.itemDetailInfo.namePosY, 
									new XColor(iteminfo.nameFontInfo.fontColor), iteminfo.nameFontInfo.fontSize,
									textType, teShadowColor);

		if (data.itemDetailInfo.showDesc){
			int x = data.itemDetailInfo.descField.x;
			int y = data.itemDetailInfo.descField.y;
			
			Paint paint = new Paint();
			paint.setTextSize(iteminfo.desFontInfo.fontSize);
			int h = (int)paint.getFontSpacing();
			
			// The description is wrapped to descField.width, and each line is drawn one font
			// spacing below the previous one.
			List<String> desList = formatTextInLine(iteminfo.description, iteminfo.desFontInfo.fontSize, data.itemDetailInfo.descField.width);
			for (int i = 0; i< desList.size(); i++)
				itemDetailBG.drawText(desList.get(i), x, y + h*i, 
						new XColor(iteminfo.desFontInfo.fontColor), iteminfo.desFontInfo.fontSize,
						textType, teShadowColor);
		}
		
		if (flowerIcon != null && !flowerIcon.isRecycled())
			itemDetailBG.drawBitmap(flowerIcon, data.itemDetailInfo.flowerIconPosX, data.itemDetailInfo.flowerIconPosY);
			
		// Only the label is baked into the background; the number is a separate sprite so it can
		// change without redrawing the panel.
		itemDetailBG.drawText("总价:", data.itemDetailInfo.totalTextPosX, data.itemDetailInfo.totalTextPosY, 
								new XColor(iteminfo.priceFontInfo.fontColor), iteminfo.priceFontInfo.fontSize,
								textType, teShadowColor);
		itemDetailBG.updateBitmap();
		
		// The buttons must exist before updateCurPurchaseCount runs, because it returns early
		// while either is null; that is why it is called last.
		updateTotalPrice();
		
		// 数量减、加按钮, then the count they change
		btnDetailSubtraction = new XButton(
				OBitmap.LoadBitamp("Graphics/Button/" + button[data.itemDetailInfo.btnSubtraction.index].image01.name),
				OBitmap.LoadBitamp("Graphics/Button/" + button[data.itemDetailInfo.btnSubtraction.index].image02.name),
				"", null, false, false, textType, teShadowColor);
		btnDetailSubtraction.setX(data.itemDetailInfo.btnSubtraction.x);
		btnDetailSubtraction.setY(data.itemDetailInfo.btnSubtraction.y);
		btnDetailSubtraction.setZ(6011);
		btnDetailPlus = new XButton(
				OBitmap.LoadBitamp("Graphics/Button/" + button[data.itemDetailInfo.btnPlus.index].image01.name),
				OBitmap.LoadBitamp("Graphics/Button/" + button[data.itemDetailInfo.btnPlus.index].image02.name),
				"", null, false, false, textType, teShadowColor);
		btnDetailPlus.setX(data.itemDetailInfo.btnPlus.x);
		btnDetailPlus.setY(data.itemDetailInfo.btnPlus.y);
		btnDetailPlus.setZ(6011);
		updateCurPurchaseCount();
	}

	/*
	 *  (non-Javadoc)
	 * @see engine.game.scene.XSShop#updateButton()
	 */
	public void updateButton(){
		// Nothing to poll when the shop has no items.
		if (itemCount <= 0)
			return;
		for(int i=0; i < itemCount ; i++){
			if (itemPurchase[i] != null){
				itemPurchase[i].update();
				if (itemPurchase[i].isClick()){
					// curPurchaseIndex is set first because getItemPrice, proceedPurchase and the
					// purchase dialog all read it.
					curPurchaseIndex = i;
					//判断道具是否免费
					int totalPrice = getItemPrice(i);
					// The ban-flower check comes before any price test, so even free items are
					// stopped while it holds.
					if(LimitFree.getInstance().isBanFlower()){
						openBanFlowerConfirm();
					}
					else if(totalPrice == 0){
						// A zero price skips payment: the item is granted at once and the success
						// result shown.
						proceedPurchase();
						popupResult("success");
					} 
					else if (totalPrice > 0) {
						Bitmap bitmap = OBitmap
								.LoadBitamp("Graphics/UI/"
										+ data.items[curPurchaseIndex].iconInfo.name);
						Bitmap bkBit = null;
						// The icon is scaled only when larger than 1 by 1; otherwise it is
						// recycled and openPurchase gets a null bitmap.
						if (bitmap != null && bitmap.getWidth() > 1
								&& bitmap.getHeight() > 1) {
							bkBit = OBitmap.zoomAndClearMemory(
									bitmap,
									data.items[curPurchaseIndex].iconWidth,
									data.items[curPurchaseIndex].iconHeight,
									false);
						} else {
							if (bitmap != null)
								bitmap.recycle();
						}
						// The unit price is passed, not the total computed above.
						openPurchase(data.items[curPurchaseIndex].ID,
								data.items[curPurchaseIndex].name,
								data.items[curPurchaseIndex].price, bkBit);
					}
				} // end of if (itemPurchase[i].isClick())
			}
		}	// end of for
	}
	
	/*
	 * (non-Javadoc)
	 * @see engine.game.scene.XSShop#checkPurchaseSuccess()
	 */
	public boolean checkPurchaseSuccess() {
		// Updating the dialog lets its button callback set needCloseSuccess during this frame.
		if(success != null)
			success.update();
		return needCloseSuccess;
	}

	/*
	 * (non-Javadoc)
	 * @see engine.game.scene.XSShop#closePurchaseSuccess()
	 */
	public void closePurchaseSuccess() {
		if(success != null){
			success.dispose();
			success = null;
		}
	}
	
	/**
	 * Safe to call repeatedly; it nulls the field after disposing.
	 */
	private void releaseAdvancedEffect(){
		if(advancedEffect != null){
			advancedEffect.dispose();
			advancedEffect = null;
		}
	}
	
	/**
	 * Reads the oaf description through OWRFile and DMovePic2; when the file has no data it
	 * returns at once, leaving both advancedEffect and rightImg unset.
	 */
	private void createAdvancedEffect(){
		Bitmap bottomPic = null;
		OWRFile tmp_file = new OWRFile(XGameValue.stos.getBin("Graphics/Oafs/" + data.bgAdvanceEffect.name));
		if (tmp_file.readData == null)
			return;
		DMovePic2 tmp_oaf = new DMovePic2(tmp_file);
		tmp_file.close_read();
		try{
			
			if (tmp_oaf.bottomPath != null && tmp_oaf.bottomPath.length() > 0){
				// Zoom is stored as a percentage, so 150 becomes a factor of 1.5.
				float zx = tmp_oaf.bottomZoomX*1f/100;
				float zy = tmp_oaf.bottomZoomY*1f/100;
				Bitmap tmpBitmap = OBitmap.LoadBitamp("Graphics/Oafs/" + tmp_oaf.bottomPath);
				// The bottom picture is zoomed and mirrored first, then rotated.
				bottomPic = XBitmap.rotateBitmap(XBitmap.zoomBitmap(tmpBitmap, zx, zy, tmp_oaf.bottomMirrorType, true), tmp_oaf.bottomRotateAngle);
			}
			
			advancedEffect = new XAnim(tmp_oaf.width, tmp_oaf.height, null, true);
			advancedEffect.setZ(6001);
			
			if (bottomPic != null)
				advancedEffect.setBackground(bottomPic, tmp_oaf.bottomPosX, tmp_oaf.bottomPosY, tmp_oaf.bottomOpacity);
			
			advancedEffect.setAnimInfo(tmp_oaf.actionList);
			
			// Only actions listed in advancedBG are loaded and shown; checkTexture stops a texture
			// shared by several actions from loading twice.
			int count = data.advancedBG.actionList == null ? 0 : data.advancedBG.actionList.size();
			for(int i =0; i < count; i++){
				int actionId = data.advancedBG.actionList.get(i).actionIndex;
				int playType = data.advancedBG.actionList.get(i).playType;
				List<String> textureList = advancedEffect.getTextureNameList(actionId);
				if (textureList != null){
					for(int nIndex =0; nIndex < textureList.size(); nIndex++){
						String name = textureList.get(nIndex);
						if(!advancedEffect.checkTexture(name)){
							Bitmap bit = OBitmap.LoadBitamp("Graphics/Oafs/" + name);
							advancedEffect.addTexture(name, bit);
						}
					}
				}
				advancedEffect.addShowAction(actionId, playType);
			}
		}catch(Exception e){
			e.printStackTrace();
			releaseAdvancedEffect();
		}
		// The effect is also dropped when the activity reports less than 1024*1024*10 (10,485,760)
		// available.
		if( ((OrgPlayerActivity)XVal.context).getCurAvailableMemory() < 1024*1024*10 )
			releaseAdvancedEffect();
		
		// The fallback errorPic is loaded from Graphics/ itself, not from Graphics/UI/.
		if (advancedEffect == null){
			rightImg = new XSprite(OBitmap.LoadBitamp("Graphics/" + data.advancedBG.errorPic.name));
			rightImg.x = data.advanceEffectX;
			rightImg.y = data.advanceEffectY;
			rightImg.setZ(6001);
		}else{
			advancedEffect.x = data.advanceEffectX;
			advancedEffect.y = data.advanceEffectY;
		}
	}
	
	/**
	 * Builds one item's sprites: the background with icon art composited in, optional name and
	 * description, then price and button state.
	 */
	private void addItem(int iItem){
		DShopAdvanceItem iteminfo = data.items[iItem];
		
		Bitmap bitmap= null;
		// A missing background name gives a blank canvas of bgWidth by bgHeight, so itemBG is
		// never null after this.
		if (iteminfo.bgInfo.name == null || iteminfo.bgInfo.IsNil())
			itemBG[iItem] = new XSprite(XBitmap.CBitmap(iteminfo.bgWidth, iteminfo.bgHeight));
		else{
			bitmap = OBitmap.LoadBitamp("Graphics/UI/" + iteminfo.bgInfo.name);
			itemBG[iItem] = new XSprite(OBitmap.zoomAndClearMemory(
					bitmap,
					iteminfo.bgWidth, iteminfo.bgHeight, false));
		}
		itemBG[iItem].x = iteminfo.totalPosX;
		itemBG[iItem].y = iteminfo.totalPosY;
		itemBG[iItem].setZ(6003);
		
		// The icon background is drawn before the icon so the icon lands on top.
		if (iteminfo.iconBGInfo != null && !iteminfo.iconBGInfo.IsNil()){	// 优先绘制背景图
			bitmap = OBitmap.zoomAndClearMemory(OBitmap.LoadBitamp("Graphics/UI/" + iteminfo.iconBGInfo.name),
					iteminfo.iconBGWidth, iteminfo.iconBGHeight, false);
			itemBG[iItem].drawBitmap(bitmap, 
					iteminfo.iconBGPosX, iteminfo.iconBGPosY);
			bitmap.recycle();
		}
		
		if(data.isShowIcon){
			if (iteminfo.iconInfo != null && !iteminfo.iconInfo.IsNil()){	// 再绘制icon
				bitmap = OBitmap.zoomAndClearMemory(OBitmap.LoadBitamp("Graphics/UI/" + iteminfo.iconInfo.name),
						iteminfo.iconWidth, iteminfo.iconHeight, false);
				
				itemBG[iItem].drawBitmap(bitmap, 
						iteminfo.iconPosX, iteminfo.iconPosY);
				bitmap.recycle();
			}
		}
		
		// updateBitmap runs after all compositing so the sprite shows the finished image.
		itemBG[iItem].updateBitmap();
		
		// One Paint is shared; each block sets its own text size before measuring.
		Paint paint = new Paint();
		
		// 商品名称
		if (data.isShowName){
			paint.setTextSize(iteminfo.nameFontInfo.fontSize);
			int h = (int)paint.getFontSpacing();
			
			int w = (int)paint.measureText(iteminfo.name);
			
			// The name sprite is sized to exactly one measured line of text.
			itemNameText[iItem] = new XSprite(XBitmap.CBitmap(w, h));
			
			itemNameText[iItem].x = iteminfo.namePosX + iteminfo.totalPosX;
			itemNameText[iItem].y = iteminfo.namePosY + iteminfo.totalPosY;
			itemNameText[iItem].setZ(6007);
			
			itemNameText[iItem].drawText(iteminfo.name, 0, 0, new XColor(iteminfo.nameFontInfo.fontColor), iteminfo.nameFontInfo.fontSize,
					textType, teShadowColor);
		}
		
		// 商品描述 
		if (data.isShowDescription){
			paint.setTextSize(iteminfo.desFontInfo.fontSize);
			int h = (int)paint.getFontSpacing();	
			// The description sprite has the fixed desArea size regardless of how many lines the
			// text wraps to.
			itemDescText[iItem] = new XSprite(XBitmap.CBitmap(iteminfo.desArea.width, iteminfo.desArea.height));
			itemDescText[iItem].x = iteminfo.desArea.x + iteminfo.totalPosX;
			itemDescText[iItem].y = iteminfo.desArea.y + iteminfo.totalPosY;
			itemDescText[iItem].setZ(6006);
			
			List<String> desList = formatTextInLine(iteminfo.description, iteminfo.desFontInfo.fontSize, iteminfo.desArea.width);
			for (int i = 0; i< desList.size(); i++)
				itemDescText[iItem].drawText(desList.get(i), 0, h*i, new XColor(iteminfo.desFontInfo.fontColor), iteminfo.desFontInfo.fontSize,
						textType, teShadowColor);
		}
		
		//商品价格
		updateItemPrice(iItem);	
		
		//商品按钮
		updateItemButtonStatus(iItem);
	}

	// 按宽度将文本拆分成多行
	private List<String> formatTextInLine(String text, int fontSize, int width){
		// Greedy per-character wrap: a character moves to a new line when adding it would make the
		// line wider than width; with 30 px characters and width 100, "abcd" becomes "abc" and
		// "d".
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		List<String> lines = new ArrayList<>();
		String line = "";
		for (int i = 0; i < text.length(); i++){
			char c = text.charAt(i);
			if (paint.measureText(line + c) > width){
				lines.add(line);
				line = "" + c;
			}else{
				line = line + c;
			}
		}
		// The last partial line is always added, so empty text gives one empty line.
		lines.add(line);
		return lines;
	}

	// 获取指定商品的总价
	private int getTotalPrice(int iItem, int num){
		// A negative index returns -1 instead of a price.
		if (iItem < 0 )
			return -1;
		int totalPrice = 0;
		int price = data.items[iItem].price;

		// Type 2 charges only for units not covered by owned stock (server purchases minus the
		// userItemsInfo count); price 5, purchased 4, used 3 and num 3 give (3 - 1) * 5 = 10,
		// while owned stock of at least num gives 0.
		if (data.items[iItem].type == 2){
			int total = XGameValue.data.getItemPurchasedNumByServer(data.items[iItem].ID + "");
			int remain = (XGameValue.data.userItemsInfo == null) ? 0 : XGameValue.data.userItemsInfo.optInt(data.items[iItem].ID + "", 0);
			if(total - remain < num)
				totalPrice = (num-(total - remain))*price;
		}else{
			// Every other type costs its flat price whatever num is.
			totalPrice = price;
		}
		return totalPrice;
	}
	
	/**
	 * Grants the current item in purchaseCount units.
	 */
	public void proceedPurchase(){
		if (curPurchaseIndex < 0 || curPurchaseIndex > itemCount)
			return;
		
		// Failures while granting are only logged, so the index is still reset below.
		try {
			addAttributeForItem(data.items[curPurchaseIndex], purchaseCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Resetting to -1 makes the index guards in this class reject later calls until a new item
		// is picked.
		curPurchaseIndex = -1; //使其它地方无法再转入
	}
	
	// 传递真实 ItemID
	private void addAttributeForItem(DShopAdvanceItem item, int num){
		// A null item, such as an unknown ID inside a bundle, is skipped.
		if (item == null)
			return;
		//更新道具购买数量
		XGameValue.data.addLocalItemUse(item.ID+"", num);
		if (item.type == 2){
			// Type 2 adds num to the item's attribute variables through the inherited helper.
			addVarForItemAttribute(item.attributeList, num);
		}else if(item.type == 3){
			// Type 3 is a bundle whose attribute holds comma-separated item IDs; each member is
			// granted once by recursing.
			String[] itemIdList = item.attribute.split(",");
			for(int i=0; i < itemIdList.length; i++){
				DShopAdvanceItem tmpitem = data.getItemByID(itemIdList[i]);
				addAttributeForItem(tmpitem, 1);
			}
		}
	}
	
	//更新总价
	private void updateTotalPrice(){
		// Shares the proceedPurchase guard, so it does nothing when no item is selected.
		if (curPurchaseIndex < 0 || curPurchaseIndex > itemCount)
			return;
		
		if (itemDetailTotalPrice != null)
			itemDetailTotalPrice.dispose();
			
		DShopAdvanceItem item = data.items[curPurchaseIndex];
		
		Paint paint = new Paint();
		paint.setTextSize(item.priceFontInfo.fontSize);
		int h = (int)paint.getFontSpacing();
		// The leading space keeps the number clear of the separately drawn label.
		String text = " " + getItemPrice(curPurchaseIndex) + " 朵";
		int w = (int)paint.measureText(text);
		itemDetailTotalPrice = new XSprite(XBitmap.CBitmap(w, h));
		
		itemDetailTotalPrice.x = data.itemDetailInfo.totalPricePosX;
		itemDetailTotalPrice.y = data.itemDetailInfo.totalPricePosY;
		itemDetailTotalPrice.setZ(6012);
		
		itemDetailTotalPrice.drawText(text, 0, (item.priceFontInfo.fontSize - h)/2, new XColor(item.priceFontInfo.fontColor),
				item.priceFontInfo.fontSize, textType, teShadowColor);
	}
	
	/**
	 * Draws only while the detail panel's buttons exist, so it is a no-op outside popupItemDetail.
	 */
	private void updateCurPurchaseCount(){
		if (btnDetailPlus == null || btnDetailSubtraction == null)
			return;
		if (curPurchaseCount != null)
			curPurchaseCount.dispose();
		
		String count = purchaseCount + "";
		if (data.itemDetailInfo.useImgNumber && fontNumber != null){
			
			// Digit glyphs are laid side by side; "12" with 25 px glyphs makes a 50 by
			// glyph-height sprite.
			curPurchaseCount = new XSprite(XBitmap.CBitmap(count.length()*fontNumber[0].getWidth(), fontNumber[0].getHeight()));
			for(int i =0; i< count.length(); i++){
				// Each character of the decimal count picks its glyph by digit value.
				int nIndex = Integer.parseInt(count.charAt(i) + "");
				curPurchaseCount.drawBitmap(fontNumber[nIndex], i*fontNumber[0].getWidth(), 0);
			}

		}else{
			Paint paint = new Paint();
			// The text fallback uses the selected item's price font.
			DShopAdvanceItem item = data.items[curPurchaseIndex];
			paint.setTextSize(item.priceFontInfo.fontSize);
			int h = (int)paint.getFontSpacing();
			int w = (int)paint.measureText(count);
			curPurchaseCount = new XSprite(XBitmap.CBitmap(w, h));
			
			curPurchaseCount.drawText(count, 0, 0, new XColor(item.priceFontInfo.fontColor),
					item.priceFontInfo.fontSize, textType, teShadowColor);
		}
		curPurchaseCount.updateBitmap();
		
		// Position and layer are set after the bitmap is rebuilt because the sprite is new on
		// every call.
		curPurchaseCount.x = data.itemDetailInfo.purchaseCountPosX;
		curPurchaseCount.y = data.itemDetailInfo.purchaseCountPosY;
		curPurchaseCount.setZ(6011);
	}

	@Override
	public int getItemPrice(int index) {
		// Price of the selected count, so type-2 results change as purchaseCount moves.
		return getTotalPrice(index, purchaseCount);
	}

	@Override
	public void popupPurchaseSuccess() {
		// Cleared before the dialog exists so checkPurchaseSuccess reports false until its button
		// is pressed.
		needCloseSuccess = false;
		JSONObject object = new JSONObject();
		try{
			object.put(XSConfirmInGame.CONFIRM_WIDTH, 321);
			object.put(XSConfirmInGame.CONFIRM_HEIGHT, 146);
			object.put(XSConfirmInGame.TITLE_HEIGHT, 50);
			object.put(XSConfirmInGame.TEXT_TOP_SPACE, 38);
			object.put(XSConfirmInGame.RADIUS, 8);
			
			object.put(XSConfirmInGame.TITLE_FONT_SIZE, 24);
			object.put(XSConfirmInGame.TEXT_FONT_SIZE, 20);
			
			object.put(XSConfirmInGame.TITLE, "购买提示");
			object.put(XSConfirmInGame.CONTENT, "购买成功");
			
			object.put(XSConfirmInGame.SHOW_CLOSE, true);
			object.put(XSConfirmInGame.SHOW_SHADOW, true);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// The dialog is laid out from the keys set above.
		success = new XSConfirmInGame(object);
		
		success.setButtonClick(new XSConfirmInGame.ConfirmButtonClick() {
			
			@Override
			public void onClick(int which) {
				// Any button of the dialog sets the flag, which checkPurchaseSuccess then returns.
				needCloseSuccess = true;
			}
		});
	}
	@Override
	public String getLimitFreeItemsName() {
		// Joins the names of type-1 items not marked off sale with "、", giving "A、B" for two items
		// and an empty string for none.
		String itemsName = "";
		for (int i = 0; i < itemCount; i++) {
			//非售罄状态
			if (data.items[i].status != 2 && data.items[i].type == 1) {
				if (itemsName.length() > 0) {
					itemsName += "、";
				}
				itemsName += data.items[i].name;
			}
		}
		return itemsName;
	}	
}
