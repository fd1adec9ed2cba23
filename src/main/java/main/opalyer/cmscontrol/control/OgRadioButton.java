/*
 * Turns one CMS attribute map into a RadioButton whose check can reload the items of a
 * RecyclerView elsewhere on the page. getAttribute reads the button's own attributes first, then
 * applies the named style, whose two-item form fills in anything left empty. viewBuild then
 * creates and styles the button, stores it in childView and attaches the check listener. When the
 * button becomes checked, requestData fetches items in one of two ways. With a data_url it goes
 * through ButtonChangePresenter, and the answer arrives in onGetSwichButtonData. Otherwise it
 * reads local XML item data. Either way updateRecyclerData finds the list from childView and the
 * parts of comd, so both must be set before data lands.
 */
package main.opalyer.cmscontrol.control;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.yzw.kk.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.CmsAttributeAlias;
import main.opalyer.cmscontrol.buttonmvp.ButtonChangePresenter;
import main.opalyer.cmscontrol.buttonmvp.IButtonChangeView;
import main.opalyer.cmscontrol.data.CMSControlConstant;
import main.opalyer.cmscontrol.data.CmsXmlAnalysis;
import main.opalyer.cmscontrol.data.EncapsulationItemData;
import main.opalyer.rbrs.utils.NumUtils;

@CmsAttributeAlias(value= "og_radio_button")
public class OgRadioButton extends OgBaseView implements IButtonChangeView{
    @CmsAttributeAlias(value = "text")
    public String text;
    @CmsAttributeAlias(value = "textColor")
    public String textColor;
    @CmsAttributeAlias(value = "textSize")
    public int    textSize;
    @CmsAttributeAlias(value = "check")
    public String check;
    @CmsAttributeAlias(value = "drawable_left")
    public String drawableLeft;
    @CmsAttributeAlias(value = "drawable_top")
    public String drawableTop;
    @CmsAttributeAlias(value = "drawable_right")
    public String drawableRight;
    @CmsAttributeAlias(value = "drawable_bottom")
    public String drawableBottom;
    @CmsAttributeAlias(value = "item_data_file_name")
    public String itemDataFileName;
    @CmsAttributeAlias(value = "data_source")
    public String dataSource;
    @CmsAttributeAlias(value = "max_items")
    public String maxItems;
    @CmsAttributeAlias(value = "data_url")
    public String dataUrl;

    /**
     * Filled from the style only when no textColor attribute was given; viewBuild uses it in
     * preference to textColor.
     */
    public ColorStateList colorStateList;

    /**
     * Indexed left, top, right, bottom to match setCompoundDrawables; getStyleAttrib may replace
     * the whole array with the style's.
     */
    public Drawable[] drawables = new Drawable[4];

    public StateListDrawable backgroundDrawable;

    public String drawableAni;
    private View childView;
    /**
     * Created in viewBuild only when dataUrl is non-empty, which is why requestData checks it for
     * null.
     */
    private ButtonChangePresenter mChangePresenter;
    /**
     * The onclick value split on commas: a "change" marker, the key that locates the ancestor
     * view, and the layout name of the target list.
     */
    public String[] comd;

    @Override
    public OgRadioButton getAttribute(HashMap<String, String> hashMap, String fileName) {
        // fileName is kept for setStyle and for the later local XML reads of item data.
        this.fileName=fileName;
        super.getAttribute(hashMap, fileName);
        text = getHashValue(hashMap, "text");
        textColor = getHashValue(hashMap, "textColor");
        textSize = NumUtils.getIntValue( getHashValue(hashMap, "textSize") );
        check = getHashValue(hashMap, "check");
        drawableLeft = getHashValue(hashMap, "drawable_left");
        drawableTop = getHashValue(hashMap, "drawable_top");
        drawableRight = getHashValue(hashMap, "drawable_right");
        drawableBottom = getHashValue(hashMap, "drawable_bottom");
        itemDataFileName = getHashValue(hashMap, "item_data_file_name");
        dataSource = getHashValue(hashMap, "data_source");
        maxItems = getHashValue(hashMap, "max_items");
        dataUrl = getHashValue(hashMap,"data_url");

        // The style is applied after the map values are read, so getStyleAttrib can tell which of
        // them were left empty.
        setStyle(this.fileName);
        getStyleAttrib();
        return this;
    }

    /**
     * Does nothing unless a style with exactly two items is set. items[0] supplies the text size
     * and the unselected colour, and explicit colour, background and drawable attributes win over
     * the style's selectors.
     */
    public void getStyleAttrib(){
        if (style==null){
            return;
        }
        if (style.items==null){
            return;
        }

        if (style.items.length==2){

            // The marker "init" keeps the map's size; any other value overrides it. For example, a
            // map size of 14 and a style size of "16" give 16.
            if (!TextUtils.equals("init",style.items[0].textSize)){
                textSize=NumUtils.getIntValue(style.items[0].textSize);
            }

            if (TextUtils.isEmpty(textColor)){

                if (!TextUtils.equals("init",style.items[0].textColor)){
                    textColor=style.items[0].textColor;
                }
                colorStateList=style.getTextColorSelector();
            }
            if (TextUtils.isEmpty(backGroundColor)){
                backgroundDrawable=style.getBackgroundSelector();
            }
            // Only when all four drawable attributes are empty does the style supply the
            // drawables; if any is set, every side is resolved from its own attribute.
            if (TextUtils.isEmpty(drawableLeft)&&TextUtils.isEmpty(drawableRight)&&TextUtils.isEmpty(drawableTop)&&TextUtils.isEmpty(drawableBottom)){
                drawables=style.getDrawablesSelector();
            }else {
                drawables[0] = MyApplication.AppContext.getResources().getDrawable(AttriBute.getImageSrc(drawableLeft));
                drawables[1] = MyApplication.AppContext.getResources().getDrawable(AttriBute.getImageSrc(drawableTop));
                drawables[2] = MyApplication.AppContext.getResources().getDrawable(AttriBute.getImageSrc(drawableRight));
                drawables[3] = MyApplication.AppContext.getResources().getDrawable(AttriBute.getImageSrc(drawableBottom));
                for (Drawable drawable : drawables) {
                    if (drawable != null) {
                        // setCompoundDrawables draws nothing for a drawable without bounds, so
                        // each one is sized to its intrinsic width and height.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                }

            }


        }
    }


    @Override
    public void setListener(View view) {
        // A listener is attached only for an onclick like "change,a,b": exactly three parts, the
        // first being "change". Any other part count returns with no listener.
        if(view instanceof RadioButton && !TextUtils.isEmpty(onclick)){
            comd=onclick.split(",");
            if (comd.length!=3){
                return;
            }
            if (TextUtils.equals("change",comd[0])){
                ((RadioButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only the change to checked reports the click and reloads. A failure in
                        // the tracking call is caught, so the reload still runs.
                        if (b){//选中
                            OLog.d("OgRadioButton","选中一个"+compoundButton.getId());
                            try {
                                HashMap<String, String> preMapPropertier = OrgSensors.getPreMapPropertier();
                                preMapPropertier.put("profile_name",profileName);
                                OrgSensors.elementActiveClick(view, preMapPropertier);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            requestData();
                        }
                    }
                });
            }
        }

    }

    private View getParentView(View view){
        // Depends on comd having been set by setListener.
        return CMSControlConstant.getPViewRe(view,comd[1]);
    }

    /**
     * Returns null when comd is missing or has the wrong length, or when the lookup throws, for
     * example because no matching ancestor was found.
     */
    private View getRecyclerView(View view){
        View recyclerView=null;
        try {
            if (comd!=null&&comd.length ==3) {
                int layoutId = CMSControlConstant.getLayoutId(comd[2]);
                recyclerView=getParentView(view).findViewById(layoutId);


            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return recyclerView;
    }

    /**
     * Reads an int field by reflection, including a private one. Any failure, such as a missing
     * field or a non-int value, yields 0.
     */
    private int getOffSet(String fieldName,Object targrt){
        int value=0;
        Field field;
        try {
            Class<?> aClass = targrt.getClass();
            field = aClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            value=(int)field.get(targrt);
        }catch (Exception e){
        }
        return value;
    }


    /**
     * The network path is asynchronous and delivers its result to onGetSwichButtonData. The local
     * path feeds the list directly, limited by dataSource and maxItems.
     */
    private void requestData() {
        if (!TextUtils.isEmpty(dataUrl)&&mChangePresenter!=null) {//网络
            mChangePresenter.getButtonSwichData(dataUrl, tid);
        } else {
            CmsXmlAnalysis xmlAnalysis = new CmsXmlAnalysis();
            List<HashMap<String, String>> hashMapList = xmlAnalysis.getItemData(fileName, dataSource, maxItems);
            updateRecyclerData(hashMapList);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void onGetSwichButtonData(String data) {
        // Falls back to the local XML items when the response is empty, comd is not a three-part
        // command, or the parsed response has no items.
        if (!TextUtils.isEmpty(data)&&comd!=null&&comd.length==3){
            EncapsulationItemData itemData=OgCustRadioButton.getWorkExhitionData(comd[2],data,"6");
            if (itemData.getHashMaps().isEmpty()){
                CmsXmlAnalysis xmlAnalysis=new CmsXmlAnalysis();
                List<HashMap<String,String>> hashMapList = xmlAnalysis.getItemData(fileName, dataSource, maxItems);
                updateRecyclerData(hashMapList);
            }else {
                updateRecyclerData(itemData.getHashMaps());
            }
        }else {
            CmsXmlAnalysis xmlAnalysis=new CmsXmlAnalysis();
            List<HashMap<String,String>> hashMapList = xmlAnalysis.getItemData(fileName, dataSource, maxItems);
            updateRecyclerData(hashMapList);
        }
    }

    /**
     * Does nothing when the target is missing or is not a RecyclerView. The adapter is cast to
     * OgRcyclerView.MyAdapter, and the list returns to the top unless that adapter loops.
     */
    private void updateRecyclerData(List<HashMap<String, String>> hashMapList) {
        View recyclerView= getRecyclerView(childView);
        if (recyclerView!=null){
            if ((recyclerView instanceof RecyclerView)){
                RecyclerView recyclerView1= (RecyclerView) recyclerView;
                OgRcyclerView.MyAdapter adapter= (OgRcyclerView.MyAdapter) recyclerView1.getAdapter();
                adapter.setDatas(hashMapList);
                if (!adapter.canloop){
                    recyclerView1.scrollToPosition(0);
                }
            }
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public View viewBuild(View view, View childVeiw) {
        RadioButton radioButton=new RadioButton(view.getContext());
        super.viewBuild(view,radioButton);
        // A transparent button drawable hides the radio circle, so only the text, background and
        // compound drawables show.
        radioButton.setButtonDrawable(new ColorDrawable(OrgUtils.getColor(R.color.transparent)));
        if (!TextUtils.isEmpty(text)){
            radioButton.setText(text);
        }

        if (colorStateList!=null){
            radioButton.setTextColor(colorStateList);
        }else {
            radioButton.setTextColor(AttriBute.getColor(textColor));
        }
        if (backgroundDrawable!=null){
            radioButton.setBackgroundDrawable(backgroundDrawable);
        }
        if (drawables!=null){
            // drawables can be null here when the style supplied it.
            radioButton.setCompoundDrawables(drawables[0],drawables[1],drawables[2],drawables[3]);
        }
        // textSize is in dip. 0 means the attribute was missing or not a number, and the default
        // size is kept.
        if (textSize>0){
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
        }
        // Only the exact string "true" checks the button; a missing or other value leaves it
        // unchecked.
        if (TextUtils.equals(check, "true")) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }

        // A button that starts out checked requests its data at once instead of waiting for a
        // check change.
        if (!TextUtils.isEmpty(dataUrl)){
            mChangePresenter=new ButtonChangePresenter();
            mChangePresenter.attachView(this);
            if (radioButton.isChecked()){
                requestData();
            }
        }
        // Kept as the starting point for finding the target list.
        childView =radioButton;
        setListener(radioButton);
        return radioButton;
    }


}
