/*
 * Builds and runs a mall screen on the shared shop base, where items are priced in flowers.
 * initLayout reads XGameValue.data.mall and loads the background, side image, buttons and
 * remaining-flower sprite. setItemsView then allocates the per-item arrays, and addItem draws each
 * card before calling updateItemPrice and updateItemButtonStatus. updateButton polls clicks every
 * frame and sets curPurchaseIndex before a purchase path runs; proceedPurchase applies the item
 * and resets that index to -1. Z values rise from 6000 (background) through items, status, buttons
 * and text up to 6007 for popups.
 */
package engine.game.scene;

import android.graphics.Bitmap;
import android.graphics.Paint;

import engine.game.data.DMall;
import engine.game.data.DMallItem;
import engine.game.gamemodel.LimitFree;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import main.opalyer.MyApplication;

/**
 * Mall variant of XSShop; the inherited arrays itemBG, itemPriceText, itemStatus and itemPurchase
 * are indexed in step with data.items.
 */
public class XSMall extends XSShop
{
	/**
	 * Non-null only between popupPurchaseSuccess and closePurchaseSuccess; checkPurchaseSuccess
	 * reads its click state.
	 */
	private XSprite success;
	/**
	 * Taken from XGameValue.data.mall in initLayout; every other method reads it, so initLayout
	 * must run first.
	 */
	private DMall data;

	private XButton payForFlower;
	private XButton praise;

	@Override
	public void initLayout()
	{
		data = XGameValue.data.mall;

		// -1 means no item is selected; popupItemDetail and proceedPurchase return early for a
		// negative index.
		curPurchaseIndex = -1;

		// A missing or nil image still yields a 1x1 sprite, so background is never null after
		// this.
		if(data.bgInfo == null || data.bgInfo.IsNil()) {
			background = new XSprite(XBitmap.CBitmap(1, 1));
		}else {
			background = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + data.bgInfo.name));
		}
		background.setZ(6000);

		// Without an image, flowerIcon is not assigned here; addItem, popupItemDetail and
		// setRestFlowerText each test it for null before drawing it.
		if(data.flowerImgInfo == null || data.flowerImgInfo.IsNil()) {
			//no pic do nothing
		}else {
			flowerIcon = OBitmap.LoadBitamp("Graphics/UI/" + data.flowerImgInfo.name);
		}
		// Runs after the icon load because the sprite height depends on flowerIcon's height.
		setRestFlowerText();

		if(data.rightImgInfo == null || data.rightImgInfo.IsNil()) {
			rightImg = new XSprite(XBitmap.CBitmap(1, 1));
		}else {
			rightImg = new XSprite(OBitmap.LoadBitamp("Graphics/Half/" + data.rightImgInfo.name));
		}
		// Anchors rightImg to the bottom-right corner; a 200x300 image on a 540x960 screen lands
		// at x=340, y=660.
		rightImg.x = XVal.GWidth - rightImg.width;
		rightImg.y = XVal.GHeight - rightImg.height;
		rightImg.setZ(6001);

		//payForFlower button
		payForFlower = new XButton(OBitmap.LoadBitamp("Graphics/Button/" + button[data.btnPayForFlower.index].image01.name)
				, OBitmap.LoadBitamp("Graphics/Button/" + button[data.btnPayForFlower.index].image02.name)
				, ""
				, null
				, false
				, true
				, textType
				, teShadowColor);

		// Button images come from the inherited button table via the index in DMall; positions
		// come from the same entry.
		payForFlower.setX(data.btnPayForFlower.x);
		payForFlower.setY(data.btnPayForFlower.y);
		payForFlower.setZ(6005);

		//praise button
		praise = new XButton(OBitmap.LoadBitamp("Graphics/Button/" + button[data.btnPraise.index].image01.name)
				, OBitmap.LoadBitamp("Graphics/Button/" + button[data.btnPraise.index].image02.name)
				, ""
				, null
				, false
				, true
				, textType
				, teShadowColor);

		praise.setX(data.btnPraise.x);
		praise.setY(data.btnPraise.y);
		praise.setZ(6005);

		//close button
		close = new XButton(OBitmap.LoadBitamp("Graphics/Button/" + button[data.btnClose.index].image01.name)
				, OBitmap.LoadBitamp("Graphics/Button/" + button[data.btnClose.index].image02.name)
				, ""
				, null
				, false
				, true
				, textType
				, teShadowColor);

		close.setX(data.btnClose.x);
		close.setY(data.btnClose.y);
		close.setZ(6005);

		// If items is null, itemCount keeps its inherited value; setItemsView sizes its arrays
		// from it.
		if(data.items != null) {
			itemCount = data.items.length;
		}
	}

	/**
	 * Records the use count under the item ID string, then applies effects. Type 2 adds variables
	 * from attributeList scaled by itemNum. Type 3 splits attribute on commas and applies each
	 * listed item once through data.getItem, whatever itemNum is; "5,7" applies items 5 and 7. A
	 * null item is skipped.
	 */
	private void addAttributeForItem(DMallItem item, int itemNum)
	{
		if(item == null) {
			return;
		}

		XGameValue.data.addLocalItemUse(item.ID + "", itemNum);

		if(item.type == 2) {
			addVarForItemAttribute(item.attributeList, itemNum);
		}else if(item.type == 3) {
			String list[] = item.attribute.split(",");
			if(list != null) {
				for(int i = 0; i<list.length; i++) {
					addAttributeForItem(data.getItem(list[i]), 1);
				}
			}
		}
	}

	private void addItem(int index)
	{
		// A card is built only for an index below itemCount with a positive size; otherwise
		// itemBG[index] stays null, and the price and status methods return on that.
		if(itemCount > index 
				&& data.items[index].width > 0 
				&& data.items[index].height > 0) {

			Bitmap src;
			// The bottom layer is either a blank bitmap or the image scaled to the card size, so
			// the card always has the item's width and height.
			if(data.items[index].bottomImg == null || data.items[index].bottomImg.IsNil()) {
				src = XBitmap.CBitmap(data.items[index].width, data.items[index].height);
			}else {
				src = OBitmap.LoadBitamp("Graphics/UI/" + data.items[index].bottomImg.name);
				src = OBitmap.zoomAndClearMemory(src, 
						data.items[index].width, 
						data.items[index].height, 
						false);
			}

			itemBG[index] = new XSprite(src);

			itemBG[index].x = data.items[index].x;
			itemBG[index].y = data.items[index].y;
			itemBG[index].setZ(6002);

			// Draw order is bottom image, bgImg at its offset, item image, flower icon, then name;
			// later draws cover earlier ones.
			if(data.items[index].bgImg != null && !data.items[index].bgImg.IsNil()) {
				src = OBitmap.LoadBitamp("Graphics/UI/" + data.items[index].bgImg.name);
				src = OBitmap.zoomAndClearMemory(src, data.items[index].bgImgWidth, data.items[index].bgImgHeight, false);
				itemBG[index].drawBitmap(src, data.items[index].bgImgX, data.items[index].bgImgY);
			}

			if(data.items[index].image != null && !data.items[index].image.IsNil()) {
				src = OBitmap.LoadBitamp("Graphics/UI/" + data.items[index].image.name);
				src = OBitmap.zoomAndClearMemory(src, data.items[index].imageWidth, data.items[index].imageHeight, false);
				// Centres the item image inside the bgImg size without adding bgImgX/Y; a 120x120
				// bg with an 80x80 image puts it at (20,20) on the card.
				int imgX = (data.items[index].bgImgWidth - data.items[index].imageWidth) / 2;
				int imgY = (data.items[index].bgImgHeight - data.items[index].imageHeight) / 2;
				itemBG[index].drawBitmap(src, imgX, imgY);
			}

			if(flowerIcon != null) {
				itemBG[index].drawBitmap(flowerIcon, data.items[index].flowerImgX, data.items[index].flowerImgY);
			}

			itemBG[index].drawText(data.items[index].name
					, data.items[index].nameX
					, data.items[index].nameY
					, XGameValue.data.System.FontUiColor
					, data.items[index].nameFontSize
					, textType
					, teShadowColor);

			// Commits all preceding draws to the card's bitmap.
			itemBG[index].updateBitmap();

			// These follow the card because both return early when itemBG[index] is null.
			updateItemPrice(index);
			updateItemButtonStatus(index);
		}
	}

	private void showSendFlower()
	{
		// Sending flowers needs a logged-in user; otherwise the login flow opens instead.
		if(MyApplication.userData.login.isLogin){
			openToSendFlower();
		}else{
			openToLogin();
		}
	}

	@Override
	public void updateButton()
	{
		// Both buttons update every frame, but the flag makes either click trigger the send-flower
		// action only once.
		boolean flag = false;
		if(payForFlower != null) {
			payForFlower.update();
			if(payForFlower.isClick())
				flag = true;
		}

		if(praise != null) {
			praise.update();
			if(praise.isClick())
				flag = true;
		}

		if(flag)
		{
			// While LimitFree bans flowers, the LimitFree message is shown as a toast instead.
			if (LimitFree.getInstance().isBanFlower()) {
				((OrgPlayerActivity)XVal.context).showTextToast(LimitFree.getInstance().getMessage());
			}else {
				showSendFlower();
			}
		}

		if(itemPurchase != null) {
			for(int i = 0; i<itemPurchase.length; i++) {
				if(itemPurchase[i] != null) {
					itemPurchase[i].update();
					if(itemPurchase[i].isClick()) {
						// Stored before branching because proceedPurchase, popupItemDetail and
						// openPurchase's later flow read it.
						curPurchaseIndex = i;

						// A price of 0 completes the purchase at once, a positive price opens a
						// confirmation, and -1 does nothing.
						int itemPrice = getItemPrice(i);
						if (LimitFree.getInstance().isBanFlower()) {
							openBanFlowerConfirm();
						}else if(itemPrice == 0){
							proceedPurchase();
							popupResult("success");
						}else if(itemPrice > 0){
							Bitmap pic = OBitmap.LoadBitamp("Graphics/UI/" + data.items[curPurchaseIndex].image.name);
							// The picture is kept only if larger than 1x1; otherwise it is
							// recycled and openPurchase gets null.
							if(pic != null && pic.getWidth() > 1 && pic.getHeight() > 1){
								pic = OBitmap.zoomAndClearMemory(pic, data.items[curPurchaseIndex].imageWidth, data.items[curPurchaseIndex].imageHeight, false);
							}else {
								if(pic != null)
									pic.recycle();
								pic = null;
							}
							openPurchase(data.items[curPurchaseIndex].ID
									, data.items[curPurchaseIndex].name
									, data.items[curPurchaseIndex].price
									, pic);
						}
					}
				}
			}
		}
	}

	@Override
	public void updateItemButtonStatus(int index)
	{
		// Rebuilding disposes the previous status sprite and button first, so repeated calls
		// replace rather than stack them.
		if(itemBG[index] == null
				|| index < 0 
				|| index > itemCount) {
			return;
		}

		if(itemStatus[index] != null) {
			itemStatus[index].dispose();
		}

		if(itemPurchase[index] != null) {
			itemPurchase[index].dispose();
		}

		boolean active = true;

		int btnX = data.items[index].btnPurchase.x + data.items[index].x;
		int btnY = data.items[index].btnPurchase.y + data.items[index].y;

		// Here true means the buy button is shown. Type 2 with canBuyRepeat is always buyable.
		// Other type 2 items are buyable when the local count is 0 or the server count exceeds it
		// (server 3, local 2 → buyable). Any other type is buyable only while the server count is
		// ≤ 0.
		boolean repetitive = false;
		if(data.items[index].type == 2) {
			repetitive = data.items[index].canBuyRepeat;
		}

		if(!repetitive) {
			int server = XGameValue.data.getItemPurchasedNumByServer(data.items[index].ID + "");

			if(data.items[index].type == 2) {

				int local = 0;
				if(XGameValue.data.userItemsInfo != null 
						&& XGameValue.data.userItemsInfo.length() > 0) {
					local = XGameValue.data.userItemsInfo.optInt(data.items[index].ID + "", 0);
				}

				if(local == 0 || server > local) {
					repetitive = true;
				}
			}else {
				if(server <= 0) {
					repetitive = true;
				}
			}
		}

		// Off sale (status 2) overrides everything; otherwise an unbuyable item shows the
		// purchased image, and a buyable one gets the button. All three sit at the button
		// position.
		if(data.items[index].status == 2){
			if(data.items[index].offSaleImg == null || data.items[index].offSaleImg.IsNil()) {
				itemStatus[index] = new XSprite(XBitmap.CBitmap(1, 1));
			}else {
				itemStatus[index] = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + data.items[index].offSaleImg.name));
			}
			itemStatus[index].x = btnX;
			itemStatus[index].y = btnY;
			itemStatus[index].setZ(6004);
		}else if(!repetitive){
			if(data.items[index].purchasedImg == null || data.items[index].purchasedImg.IsNil()) {
				itemStatus[index] = new XSprite(XBitmap.CBitmap(1, 1));
			}else {
				itemStatus[index] = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + data.items[index].purchasedImg.name));
			}
			itemStatus[index].x = btnX;
			itemStatus[index].y = btnY;
			itemStatus[index].setZ(6004);
		}else {
			itemPurchase[index] = new XButton(OBitmap.LoadBitamp("Graphics/Button/" + button[data.items[index].btnPurchase.index].image01.name)
					, OBitmap.LoadBitamp("Graphics/Button/" + button[data.items[index].btnPurchase.index].image02.name)
					, ""
					, null
					, active
					, false
					, textType
					, teShadowColor);

			itemPurchase[index].setX(btnX);
			itemPurchase[index].setY(btnY);
			itemPurchase[index].setZ(6004);
		}
	}

	@Override
	public void popupItemDetail()
	{
		if(curPurchaseIndex < 0 || curPurchaseIndex >= data.items.length) {
			return;
		}

		showItemDetail();

		//confirm button width
		Bitmap src = OBitmap.LoadBitamp("Graphics/Button/" + button[data.btnConfirm.index].image01.name);
		// Stays 0 if the confirm image fails to load; it widens the text area when confirm is the
		// right-hand button.
		int width01 = 0;
		if(src != null) {
			width01 = src.getWidth();
			src.recycle();
			src = null;
		}

		src = OBitmap.LoadBitamp("Graphics/Button/" + button[data.btnConfirm.index].image01.name);
		int width02 = src.getWidth();
		src.recycle();
		src = null;

		if(data.purchaseImgInfo == null || data.purchaseImgInfo.IsNil()) {
			itemDetailBG = new XSprite(XBitmap.CBitmap(1, 1));
		}else {
			// Scaled to the full screen and then centred, so x and y come out 0 when scaling
			// matches GWidth x GHeight.
			itemDetailBG = new XSprite(OBitmap.zoomAndClearMemory(OBitmap.LoadBitamp("Graphics/UI/" + data.purchaseImgInfo.name), XVal.GWidth, XVal.GHeight, false));
		}

		itemDetailBG.x = (XVal.GWidth - itemDetailBG.width) / 2;
		itemDetailBG.y = (XVal.GHeight - itemDetailBG.height) / 2;
		itemDetailBG.setZ(6007);
		
		// Sets the name's baseline for four screen sizes; any other size leaves y at 0.
		int y = 0;
		if(XVal.GWidth == 540 && XVal.GHeight == 960) {
			y = 320;
		}else if(XVal.GWidth == 960 && XVal.GHeight == 540) {
			y = 160;
		}else if(XVal.GWidth == 800 && XVal.GHeight == 600) {
			y = 185;
		}else if(XVal.GWidth == 1280 && XVal.GHeight == 720) {
			y = 252;
		}
		
		// Centres the name: a 200-px name on a 540-px sprite at x=0 starts at 170.
		int x = XGameValue.font.GetStringWidth(data.items[curPurchaseIndex].name, data.items[curPurchaseIndex].nameFontSize);
		itemDetailBG.drawText(data.items[curPurchaseIndex].name
				, (itemDetailBG.width - x) / 2 + itemDetailBG.x
				, y
				, XGameValue.data.System.FontUiColor
				, data.items[curPurchaseIndex].nameFontSize
				, textType
				, teShadowColor);
		
		// items desc
		x = XGameValue.font.GetStringWidth(data.items[curPurchaseIndex].description, data.items[curPurchaseIndex].nameFontSize);
		int width = 0;
		int startPosX = 0;
		// The text area runs from the left button's x to the right button's far edge; cancel at
		// 100 and confirm at 300 with width01 120 give start 100, width 320.
		if(data.btnConfirm.x > data.btnCancel.x) {
			startPosX = data.btnCancel.x;
			width = data.btnConfirm.x + width01 - data.btnCancel.x;
		}else {
			startPosX = data.btnConfirm.x;
			width = data.btnCancel.x + width02 - data.btnConfirm.x;
		}
		// Line count is the ceiling of text width over area width; 700/320 gives 2 remainder 60,
		// so 3 lines.
		int count = x / width;
		int offset = x % width;
		if(offset != 0) count++;
		
		String strs[] = new String[count];
		if(count == 1) {
			strs[0] = data.items[curPurchaseIndex].description;
		}else {
			// Characters per line are estimated as area width over font size (320/20 = 16); each
			// slice's end is clamped to the description length.
			int len = width / data.items[curPurchaseIndex].nameFontSize;
			int index = 0, start = 0, end = 0;
			while(index < count) {
				end = len * (index + 1);
				if(end > data.items[curPurchaseIndex].description.length()) {
					end = data.items[curPurchaseIndex].description.length();
				}
				strs[index] = data.items[curPurchaseIndex].description.substring(start, end);
				
				start = end;
				index++;
			}
		}

		// Lines start 1.5 font sizes below the name and step fontSize+5; size 20 at y=320 gives
		// 350, 375, 400.
		for(int i=0; i<strs.length; i++) {
			itemDetailBG.drawText(strs[i]
					, startPosX
					, y + data.items[curPurchaseIndex].nameFontSize*3/2 + (data.items[curPurchaseIndex].nameFontSize + 5)*i
					, XGameValue.data.System.FontUiColor
					, data.items[curPurchaseIndex].nameFontSize
					, textType
					, teShadowColor);
		}
		
		//spend flower
		if(flowerIcon != null) {
			// The price row sits two price-font sizes above the confirm button; the icon pushes
			// the text right by its width.
			itemDetailBG.drawBitmap(flowerIcon, startPosX, data.btnConfirm.y - data.items[curPurchaseIndex].priceFontSize*2);
			startPosX += flowerIcon.getWidth();
		}
		itemDetailBG.drawText(getItemPrice(curPurchaseIndex) + " 朵"
				, startPosX
				, data.btnConfirm.y - data.items[curPurchaseIndex].priceFontSize*2
				, XGameValue.data.System.FontUiColor
				, data.items[curPurchaseIndex].priceFontSize
				, textType
				, teShadowColor);

		itemDetailBG.updateBitmap();
	}

	@Override
	public boolean checkPurchaseSuccess()
	{
		// Reports false while no success popup exists.
		if(success != null) {
			return success.isClick();
		}

		return false;
	}

	@Override
	public void popupPurchaseSuccess()
	{
		// A missing image still yields a 1x1 sprite, so checkPurchaseSuccess always has a sprite
		// to test while the popup is open.
		if(data.successImgInfo == null || data.successImgInfo.IsNil()) {
			success = new XSprite(XBitmap.CBitmap(1, 1));
		}else {
			success = new XSprite(OBitmap.LoadBitamp("Graphics/UI/" + data.successImgInfo.name));
		}

		success.x = (XVal.GWidth - success.width) / 2;
		success.y = (XVal.GHeight - success.height) / 2;
		success.setZ(6007);
	}

	@Override
	public void closePurchaseSuccess()
	{
		if(success != null) {
			success.dispose();
			success = null;
		}
	}

	@Override
	public void proceedPurchase()
	{
		// Applies the inherited purchaseCount to the selected item.
		if(curPurchaseIndex < 0 || curPurchaseIndex > itemCount) {
			return;
		}

		// An exception from applying effects is printed and swallowed, so the selection is still
		// cleared below.
		try {
			addAttributeForItem(data.items[curPurchaseIndex], purchaseCount);
		} catch (Exception e) {
			e.printStackTrace();
		}

		curPurchaseIndex = -1;
	}

	@Override
	public int getItemPrice(int index)
	{
		// -1 for a negative index; updateButton takes no action on a negative price.
		if(index < 0) {
			return -1;
		}

		int ret = data.items[index].price;

		// A type 2 item owned more times on the server than recorded locally costs 0 (server 2,
		// local 1 → 0), which sends updateButton down the immediate-purchase path.
		if(data.items[index].type == 2) {
			int curServer = XGameValue.data.getItemPurchasedNumByServer(data.items[index].ID + "");
			int local = XGameValue.data.userItemsInfo.optInt(data.items[index].ID + "", 0);

			if(curServer > local) {
				ret = 0;
			}
		}

		return ret;
	}

	@Override
	public void setRestFlowerText()
	{
		// Used only to measure text with the configured rest font size.
		Paint p = new Paint();
		p.setTextSize(data.restFontSize);

		int h = (int) (p.getFontSpacing());
		int height = 0;

		if(flowerIcon == null) {
			//do nothing;
		}else {
			height = flowerIcon.getHeight();
		}

		String str1 = XGameValue.data.availableMoney + " 朵";
		// The width covers the label through to the end of the count text; count text 60 px,
		// flowerCountPosX 200 and restPosX 120 give 140.
		int width = (int) p.measureText(str1) + data.flowerCountPosX - data.restPosX;
		// The height is the larger of the font spacing and the icon height; the icon is centred
		// vertically by (h - height) / 2.
		h = (h > height) ? h : height;

		restFlowerText = new XSprite(XBitmap.CBitmap(width, h));
		restFlowerText.x = data.restPosX;
		restFlowerText.y = data.restPosY;
		restFlowerText.setZ(6006);

		restFlowerText.drawText("剩余鲜花:", 0, 0, XGameValue.data.System.FontUiColor, data.restFontSize, textType, teShadowColor);

		if(flowerIcon != null) {
			restFlowerText.drawBitmap(flowerIcon, data.flowerImgPosX - data.restPosX, (h - height) / 2);
		}

		// Subtracting restPosX/restPosY converts screen coordinates into coordinates inside this
		// sprite.
		restFlowerText.drawText(str1, data.flowerCountPosX - data.restPosX, data.flowerCountPosY - data.restPosY, XGameValue.data.System.FontUiColor, data.restFontSize, textType, teShadowColor);
		restFlowerText.updateBitmap();
	}

	@Override
	public void setItemsView()
	{
		// All four arrays share itemCount as their length; addItem fills slots and may leave some
		// null.
		itemBG = new XSprite[itemCount];
		itemPriceText = new XSprite[itemCount];
		itemStatus = new XSprite[itemCount];
		itemPurchase = new XButton[itemCount];

		for(int i = 0; i<itemCount; i++) {
			addItem(i);
		}
	}

	@Override
	public void updateItemPrice(int index)
	{
		if(itemBG[index] == null
				|| index < 0 
				|| index > itemCount) {
			return;
		}

		if(itemPriceText[index] != null) {
			itemPriceText[index].dispose();
		}

		// The sprite is sized to the measured string so the price text fits exactly.
		String str = getItemPrice(index) + " 朵";
		Paint p = new Paint();
		p.setTextSize(data.items[index].priceFontSize);

		int width = (int) p.measureText(str);
		int height = (int) (p.getFontSpacing());

		itemPriceText[index] = new XSprite(XBitmap.CBitmap(width, height));
		itemPriceText[index].x = data.items[index].priceX + data.items[index].x;
		itemPriceText[index].y = data.items[index].priceY + data.items[index].y;
		itemPriceText[index].setZ(6003);

		itemPriceText[index].drawText(str
				, 0
				, 0
				, XGameValue.data.System.FontUiColor
				, data.items[index].priceFontSize
				, textType
				, teShadowColor);

	}

	@Override
	public String getLimitFreeItemsName()
	{
		// Joins the names of type 1 items that are not off sale with "、"; returns an empty string
		// if none match.
		String str = "";
		for(int i = 0; i<itemCount; i++) {
			if(data.items[i].status != 2 
					&& data.items[i].type == 1) {
				if(str.length() < 1) {
					str = data.items[i].name;
				}else {
					str = str + "、" + data.items[i].name;
				}
			}
		}

		return str;
	}

	@Override
	public void disposeLayout()
	{
		// Releases only the two flower buttons; the other layout sprites are not released here.
		if(payForFlower != null) {
			payForFlower.dispose();
			payForFlower = null;
		}

		if(praise != null) {
			praise.dispose();
			praise = null;
		}
	}

	@Override
	public void disposeItemsView()
	{
		// Loops to itemPurchase.length, which equals the other arrays' length from setItemsView;
		// the references are nulled afterwards.
		for(int i = 0; i<itemPurchase.length; i++) {
			if(itemBG[i] != null) {
				itemBG[i].dispose();
			}

			if(itemPriceText[i] != null) {
				itemPriceText[i].dispose();
			}

			if(itemStatus[i] != null) {
				itemStatus[i].dispose();
			}

			if(itemPurchase[i] != null) {
				itemPurchase[i].dispose();
			}
		}

		if(itemBG != null) {
			itemBG = null;
		}

		if(itemPriceText != null) {
			itemPriceText = null;
		}

		if(itemStatus != null) {
			itemStatus = null;
		}

		if(itemPurchase != null) {
			itemPurchase = null;
		}
	}

}
