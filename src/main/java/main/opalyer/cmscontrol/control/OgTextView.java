/*
 * A CMS-configured text control: getAttribute fills the public fields from an attribute map, then
 * from the style's first item, then from fixed defaults. viewBuild then turns those fields into a
 * new TextView and attaches a ChannelRefreshPresenter before calling setListener. setListener may
 * start a fetch, wires onclick handling and applies one of two truncation modes. It can also watch
 * a bound sibling TextView and show this control only when that sibling's text overflows. Fetched
 * data comes back through onGetRefreshData, which parses the JSON and replaces the contents of the
 * RecyclerView named by dataLayoutId. The truncation paths use getShowTextLen, which simulates
 * line wrapping token by token, with tokens cut by getNextWord.
 */
package main.opalyer.cmscontrol.control;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailDialog;
import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.CmsAttributeAlias;
import main.opalyer.cmscontrol.OnClickUtils;
import main.opalyer.cmscontrol.adapter.DiscountAdapter;
import main.opalyer.cmscontrol.data.CMSControlConstant;
import main.opalyer.cmscontrol.data.CommentChannelBean;
import main.opalyer.cmscontrol.data.DiscountBean;
import main.opalyer.cmscontrol.data.EncapsulationItemData;
import main.opalyer.cmscontrol.mvp.ChannelRefreshPresenter;
import main.opalyer.cmscontrol.mvp.IChannelRefreshView;
import main.opalyer.rbrs.utils.NumUtils;
import main.opalyer.rbrs.utils.ReflectUtil;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* 控件名称：文本控件
* */
@CmsAttributeAlias("og_text_view")
public class OgTextView extends OgBaseView implements IChannelRefreshView{
    /**
     * Raw content string; viewBuild shows it through AttriBute.getIconFont, while setEllipsisMode
     * cuts this raw field rather than the text the view displays.
     */
    @CmsAttributeAlias("text")
    public String text ;

    /**
     * Left blank, it falls back to the style item and then to "#000000" in getAttribute.
     */
    @CmsAttributeAlias("textColor")
    public String textColor ;

    /**
     * Parsed to an integer dp size wherever it is used; a value that parses to 0 is replaced by
     * 12.
     */
    @CmsAttributeAlias("textSize")
    public String textSize ;
    //行数，默认0
    @CmsAttributeAlias("maxLines")
    public int maxLines = 0 ;
    //行间距
    @CmsAttributeAlias("lineacingExtra")
    public int lineacingExtra ;

    //显示更多按钮--------------------------------------
    @CmsAttributeAlias("more_bind_id")
    public String moreBindId ;
    //iconfont 更多
    public String iconfont;
    //显示更多的模式，more 显示更多 ， ellipsis 省略号
    public String moreMode;
    //更多的文字颜色
    public String moreTextColor;
    /**
     * Size in dp for the clickable "more" label; a value that parses to 0 becomes 12 in
     * updateDrawState.
     */
    public String moreTextSize ;
    /**
     * Typeface name applied only to the clickable "more" label when AttriBute.getTypeFace returns
     * one.
     */
    public String moreIconfont ;

    //圆角，设置后肯定发生背景色改变
    @CmsAttributeAlias("connor")
    public String connor ;
    //数据源链接
    @CmsAttributeAlias("data_url")
    public String dataUrl ;
    //数据源对应的数据绑定的id
    @CmsAttributeAlias("data_layout_id")
    public String dataLayoutId ;

    @CmsAttributeAlias("thd_mode")
    public String thDMode ;
    //needDelLine 是否需要删除线
    @CmsAttributeAlias("needDelLine")
    public String needDelLine ;

    /**
     * Created and attached in viewBuild before setListener runs, so requestData can reach it;
     * results come back through onGetRefreshData.
     */
    private ChannelRefreshPresenter mRefreshPresenter ;
    /**
     * Container passed to viewBuild; setListener looks up the moreBindId sibling inside it, so it
     * must be set before setListener is called.
     */
    private View parentView;
    /**
     * Set after the first global-layout pass in setEllipsisMode, so later passes leave the text
     * alone even when the listener stays registered.
     */
    private boolean isFirst ;

    /**
     * Same one-shot guard for the moreBindId layout listener, so the bound view's text is cut only
     * once.
     */
    private boolean isReturn ;
    /**
     * Gson parse of a comment-channel response; malformed JSON is caught and yields an empty list,
     * otherwise whatever getData returns, which the caller still null-checks.
     */
    private List<CommentChannelBean.DataBean> getCommnetData(String response){
        List<CommentChannelBean.DataBean> list = new ArrayList<>();
        try {
            CommentChannelBean data = new Gson().fromJson(response, CommentChannelBean.class);
            if (data != null) {
                data.check();
                list = data.getData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list ;
    }

    /**
     * Same parse as getCommnetData, for discount responses.
     */
    private List<DiscountBean.DataBean> getDiacountData(String response){
        List<DiscountBean.DataBean> list = new ArrayList<>();
        try {
            DiscountBean data = new Gson().fromJson(response, DiscountBean.class);
            if (data != null) {
                data.check();
                list = data.getData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list ;
    }

    /**
     * Flattens one JSON object into string pairs; getString turns numbers and booleans into text
     * and nested values into their JSON form; on any exception, including a null object, the
     * entries gathered so far are returned.
     */
    public static HashMap<String,String> getHashMap(JSONObject jsonObject){
        HashMap<String,String> map = new HashMap<>();

        try {
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()){
                String key = iter.next();
                String value = jsonObject.getString(key);
                map.put(key,value);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return map ;
    }

    /**
     * Returns the token that starts at index: a CJK character plus any punctuation or whitespace
     * right after it, a run of Latin letters, or else one character. For "你好，世界", index 1 gives
     * "好，"; for "Hello world", index 0 gives "Hello". Empty text or an index out of range gives
     * "".
     */
    private String getNextWord(int index ,String text){
        StringBuffer word = new StringBuffer();
        if (TextUtils.isEmpty(text)){
            return "";
        }
        int length = text.length();
        if (index < 0){
            return "";
        }
        if (index >= length){
            return "";
        }
        String t = String.valueOf(text.charAt(index));
        if (TextUtils.isEmpty(t)){
            return "";
        }
        //判断这个字符是中文，是的话连同后面紧跟的标点一起取出
        if (StringUtils.regexContain(t,"[\\u4e00-\\u9fa5]")){
            word.append(t);
            for (int i = index+1 ; i >=0 && i< length ; i++){
                String temp = String.valueOf(text.charAt(i));
                // The class covers whitespace and both ASCII and full-width punctuation, so for
                // example "好。」" keeps the trailing marks on the same token and they never start a
                // line.
                if (StringUtils.regexContain(temp,"[\\s~·`!！@#￥$%^……&*（()）\\-——\\-=+【\\[\\]】｛{}｝\\|、\\\\；;：:‘'“”\"，,《<。.》>、/？?　 ]")){
                    word.append(temp);
                }else {
                    break;
                }
            }
            return word.toString();
        }else if (StringUtils.regexContain(t,"[a-z|A-Z]")){
            word.append(t);
            for (int i = index+1 ; i >=0 && i< length ; i++){
                String temp = String.valueOf(text.charAt(i));
                if (StringUtils.regexContain(temp,"[a-z|A-Z]")){
                    word.append(temp);
                }else {
                    break;
                }
            }
            return word.toString();
        }else if (StringUtils.regexContain(t,"[\\s~·`!！@#￥$%^……&*（()）\\-——\\-=+【\\[\\]】｛{}｝\\|、\\\\；;：:‘'“”\"，,《<。.》>、/？?　 ]")){
            word.append(t);
        }else {
            word.append(t);
        }

        return word.toString();
    }


    /*
    * text :文字
    * textview：采用来显示文字的控件
    * count：显示行数
    * width：显示文字的宽度
    * */
    private int getShowTextLen(String text,TextView textView,int count,int width){
        // Greedily packs tokens into lines no wider than width, stops after count lines, and
        // returns how many characters fit. If text remains, 70% of the last line is given back to
        // make room for a suffix. The result is always between 0 and the text length.
        String oneWord = "" ;//一个字或者一个单词
        int newTxtlen = 0 ;
        ArrayList<String> oneTingList = new ArrayList<>();
        // A null text or view yields 0, which callers treat as "truncate everything".
        if (text == null){
            return 0 ;
        }
        if (textView == null){
            return 0 ;
        }
        int textlen = text.length() ;
        //当前行的文字
        StringBuffer result =  new StringBuffer();
        //---------------------------------------
        int pos = 0 ,oneWordLen = 0 ;
        boolean active = false ;
        //---------------------------------------
        //获取文字文字显示的文本
        TextPaint textPaint = textView.getPaint();
        try{
            while (true){
                if (pos >= textlen){
                    break;
                }
                // pos always points at the first character of the next unread token.
                oneWord = getNextWord(pos,text);
                oneWordLen = oneWord.length() ;

                    //加上这个字或单词后超出宽度时，缓存当前行，并以它开始新的一行
                    if (textPaint.measureText(result+
                            (
                                    (StringUtils.regexContain(String.valueOf(oneWord.charAt(oneWord.length()-1)),"[\\s~·`!！@#￥$%^……&*（()）\\-——\\-=+【\\[\\]】｛{}｝\\|、\\\\；;：:‘'“”\"，,《<。.》>、/？?　 ]"))?
                                            (new StringBuilder(oneWord).append(".").toString()) : (oneWord)
                            )
                            )
                            > width){
                        // The width test above measures an extra "." after a token that ends in
                        // punctuation, so such a token wraps slightly earlier. On overflow, the
                        // finished line is stored and the token starts the next line.
                        oneTingList.add(result.toString());
                        result = new StringBuffer(oneWord);
                        // pos moves to the token's last character, and the pos++ at the bottom
                        // moves it past the token. For example, "Hello" at 0 leaves pos at 4, then
                        // 5.
                        pos = pos+oneWordLen-1 ;
                    }else {
                        result.append(oneWord);
                        pos = pos+oneWordLen-1 ;
                    }

                    // Flushes the partial line when the last character has been consumed, so the
                    // final short line is counted.
                    if (pos == text.length()-1){
                        oneTingList.add(result.toString());

                    }

                //如果缓存的文本数量达到了最大的行数，此时循环结束
                    if (oneTingList.size() >= count){
                        // active marks leftover text. The list can hold count+1 lines when an
                        // overflow store and the final flush happen in the same pass; with count
                        // 2, that means one stored line, one overflow line and one flushed line, 3
                        // in total.
                        active = pos < text.length()-1 || oneTingList.size() > count ;
                        break;
                    }

                //计算下一个单词的位置
                pos++ ;

            }
        }catch (Exception e){
            // Lines gathered before an exception are still used for the result below.
            e.printStackTrace();
        }

            for (String var :
                    oneTingList) {
                OLog.d("textView",var);
            }
            int len = 0 ;
            for (String var : oneTingList){
                len+= var.length();
            }
            newTxtlen = len ;
            // No complete line means nothing fits, so 0 is returned.
            if (oneTingList == null || oneTingList.size() ==0 ){
                return 0 ;
            }
            if (active){
                String lastText = oneTingList.get(oneTingList.size()-1);
                float value = 0.7f ;
                // For example, three stored lines of 10 characters with text left over give 30 -
                // (int)(10 * 0.7) = 23.
                newTxtlen = newTxtlen-(int)((lastText.length())*value);
                if (newTxtlen < 0){
                    newTxtlen = 0 ;
                }
            }else {
                if (newTxtlen < 0){
                    newTxtlen = 0 ;
                }
            }

        return newTxtlen ;
    }

    /**
     * Fills only blank fields from the style's first item. The steps share one try, so an
     * exception stops the remaining fallbacks.
     */
    private void getStyleAttribute(){
        if (style != null){
            try {
                if (TextUtils.isEmpty(textSize)){
                    textSize = style.items[0].textSize;
                }
                if (TextUtils.isEmpty(textColor)){
                    textColor = style.items[0].textColor;
                }
                if (TextUtils.isEmpty(backGroundColor)){
                    backGroundColor = style.items[0].background[0] ;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefers the TextView's own paint, fetched by field name through ReflectUtil. If that returns
     * null, it builds an anti-aliased paint sized from textSize in dp, 12 when the value parses to
     * 0.
     */
    private TextPaint getTextPaint(TextView textView , String varName){
        TextPaint textPaint = (TextPaint) ReflectUtil.getTextPaint(textView,varName) ;
        if (textPaint == null){
            //创建一个 paint，自定义 textSize
            Resources res = textView.getResources();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.density=res.getDisplayMetrics().density;
            int textSizes = NumUtils.getIntValue(textSize) ;
            if (textSizes == 0){
                textSizes = 12 ;
            }
            textPaint.setTextSize(OrgUtils.dpToPx(
                    textSizes
            ));
        }
        return textPaint ;
    }

    /* 这里解析集合数据以后就直接返回 */
    public static EncapsulationItemData getWorkExhitionData(String layoutId, String response){
        EncapsulationItemData encapsulationItemData = new EncapsulationItemData();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.optJSONArray("data");
            if (array != null && array.length() != 0){
                for (int i = 0 ; i < array.length(); i++){
                    JSONObject object = array.optJSONObject(i);
                    HashMap<String, String> tempHash = OgTextView.getHashMap(object) ;
                    encapsulationItemData.getHashMaps().add(tempHash);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("aaa",e.toString());
        }
        return encapsulationItemData ;

    }

    /**
     * Asks for data only when a URL is configured and the presenter exists; tid and "1" are passed
     * through unchanged.
     */
    private void requestData(){
        if (!TextUtils.isEmpty(dataUrl)){
            if (mRefreshPresenter != null){
                mRefreshPresenter.getChannelRefreshData(dataUrl , tid , "1");
            }

        }
    }
    
    /**
     * Precedence is explicit attribute, then the style loaded by setStyle(fileName), then the
     * defaults below. setStyle therefore has to run before getStyleAttribute.
     */
    @Override
    public OgTextView getAttribute(HashMap<String,String> hashMap,String profile){
        fileName = profile ;
        super.getAttribute(hashMap,profile);
        text = getHashValue(hashMap,"text");
        textColor = getHashValue(hashMap,"textColor");
        textSize = getHashValue(hashMap,"textSize");
        // viewBuild applies a limit only when this is at least 1, so 0 leaves the line count
        // unlimited.
        maxLines = NumUtils.getIntValue(getHashValue(hashMap,"maxLines"));
        lineacingExtra = NumUtils.getIntValue(getHashValue(hashMap,"lineacingExtra"));
        moreBindId = getHashValue(hashMap,"more_bind_id");
        iconfont = getHashValue(hashMap,"iconfont");
        moreMode = getHashValue(hashMap,"more_mode");
        moreTextColor = getHashValue(hashMap,"more_textColor");
        moreTextSize = getHashValue(hashMap,"more_textSize");
        moreIconfont = getHashValue(hashMap,"more_iconfont");
        connor = getHashValue(hashMap,"connor");
        dataUrl = getHashValue(hashMap,"data_url");
        dataLayoutId = getHashValue(hashMap,"data_layout_id");
        thDMode = getHashValue(hashMap,"thd_mode");
        needDelLine = getHashValue(hashMap,"needDelLine");

        setStyle(fileName);
        /** 请追加在此处getStyle() */
        getStyleAttribute();

        /** 请追加在此处getStyle() */
        if (TextUtils.isEmpty(textSize)){
            textSize = "12";
        }
        if (TextUtils.isEmpty(textColor)){
            textColor = "#000000";
        }

        return this ;
    }

    /**
     * The loading and message callbacks of IChannelRefreshView have no UI here.
     */
    @Override
    public void showMsg(String str) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Resolves dataLayoutId to a view registered in CMSControlConstant and refreshes it only if it
     * is a RecyclerView. The adapter type decides which parser is used.
     */
    @Override
    public void onGetRefreshData(String data, String para) {
        int bindId = CMSControlConstant.getLayoutId(dataLayoutId);
        String key = String.valueOf(bindId);
        View view = CMSControlConstant.getViewFromViewList(key);
        if (view instanceof RecyclerView){
            RecyclerView recyclerView = (RecyclerView) view ;

            if (recyclerView.getAdapter() instanceof OgRcyclerView.CommentChannelAdapter){//区分评论的页面
                OgRcyclerView.CommentChannelAdapter commentChannelAdapter= (OgRcyclerView.CommentChannelAdapter) recyclerView.getAdapter();
                List<CommentChannelBean.DataBean> data1 = getCommnetData(data);
                if (commentChannelAdapter != null && data1 != null){
                    commentChannelAdapter.setDatas(data1);
                    commentChannelAdapter.notifyDataSetChanged();
                    // After the data is replaced, the list returns to its first item.
                    recyclerView.scrollToPosition(0);
                }
            }else if (recyclerView.getAdapter() instanceof DiscountAdapter){//区分折扣
                DiscountAdapter discountAdapter = (DiscountAdapter) recyclerView.getAdapter();
                List<DiscountBean.DataBean> data1 = getDiacountData(data);
                if (discountAdapter != null && data1 != null){
                    discountAdapter.setDatas(data1);
                    discountAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
                }
            }else {
                // Any other adapter is handled as the generic map-based adapter and receives the
                // flattened maps.
                OgRcyclerView.MyAdapter adapter = (OgRcyclerView.MyAdapter) recyclerView.getAdapter();
                EncapsulationItemData encapsulationItemData = getWorkExhitionData(dataLayoutId,data);
                if (adapter != null){
                    adapter.setDatas(encapsulationItemData.getHashMaps());
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
                }
            }
        }

    }

    /**
     * Order of work: fetch data, attach the click handler, apply more or ellipsis mode, then watch
     * the bound sibling.
     */
    @Override
    public void setListener(final View view){
        if (view instanceof TextView){
            final TextView textView = (TextView) view;
            if (!TextUtils.isEmpty(dataUrl)){
                requestData();
            }

            if (!TextUtils.isEmpty(onclick)){
                view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // onclick is comma-separated. Without a comma nothing happens.
                            // "control_rb,<parent>,<group id>" needs exactly three parts, and any
                            // other form goes whole to OnClickUtils.
                            String[] click = onclick.split(",");
                            if (click.length <= 1){
                                return ;
                            }
                            if (TextUtils.equals(click[0],"control_rb")){
                                if (click.length != 3){
                                    return ;
                                }
                                // 返回一个父控件
                                View topView = CMSControlConstant.getPViewRe(v,click[1]);
                                if (topView == null){
                                    return ;
                                }
                                RadioGroup radioGroup = (RadioGroup) topView.findViewById(CMSControlConstant.getLayoutId(click[2]));
                                // 找到这个里面选中的控件并触发点击
                                int childNumber = radioGroup.getChildCount();
                                // Re-fires the click of the checked RadioButton, so its handler
                                // runs again. callOnClick exists only from API 15.
                                for (int i = 0 ; i < childNumber ; i++){
                                    View temView = radioGroup.getChildAt(i);
                                    if (temView instanceof RadioButton){
                                        boolean isCheck = ((RadioButton)temView).isChecked();
                                        if (isCheck){
                                            if (Build.VERSION.SDK_INT >= 15){
                                                temView.callOnClick();
                                            }
                                        }
                                    }
                                }
                            }else {
                                OnClickUtils.onClickEvent(onclick,v.getContext(),profileName,view,((TextView)view).getText().toString());
                            }
                        }
                    }
                );
            }

            // Any other moreMode value leaves the text untruncated.
            if (TextUtils.equals(moreMode,"more")){//更多模式
                setMoreMode(textView);
            }else if (TextUtils.equals(moreMode,"ellipsis")){//省略号模式
                setEllipsisMode(textView);
            }

            if (!TextUtils.isEmpty(moreBindId)){
                if (parentView != null){
                    // 绑定的文本控件，内容超出时显示当前控件
                    final TextView view2 = (TextView) parentView.findViewById(CMSControlConstant.getLayoutId(moreBindId)) ;
                    if (view2 == null){
                        return ;
                    }
                    view2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (isReturn){
                                return ;
                            }
                            if (view2 == null){
                                return ;
                            }

                            // Visible lines equal measured height divided by line height with
                            // integer division; for example, 100px / 24px gives 4.
                            int count = view2.getMeasuredHeight() / view2.getLineHeight(); //得到行数
                            String strContent = view2.getText().toString();
                            if (TextUtils.isEmpty(strContent)){
                                return ;
                            }
                            // Wrapping uses this control's configured width, not the bound view's.
                            int maxLen = getShowTextLen(strContent,view2,count , AttriBute.getWeightDistance(width,widthWeight));

                            // When the sibling overflows, this control becomes visible and the
                            // sibling's text is cut to maxLen characters plus "..."; with 200
                            // characters and a maxLen of 60, 63 characters remain.
                            if (maxLen < strContent.length()){


                                view.setVisibility(View.VISIBLE);

                                final String s = strContent.substring(0, maxLen) + "...";
                                view2.setText(s);
                            }else {
                                view.setVisibility(View.GONE);
                            }

                            // The flag is set before removal, so on API levels below 16, where the
                            // listener stays registered, later passes return at once.
                            isReturn = true ;

                            // 移除监听器
                            if (Build.VERSION.SDK_INT >= 16) {
                                view2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Waits for layout, then cuts the field text to the lines that fit and adds the ellipsis
     * resource.
     */
    private void setEllipsisMode(final TextView textView) {
        if (textView == null){
            return ;
        }

        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (isFirst){
                    return ;
                }
                int count = textView.getMeasuredHeight() / textView.getLineHeight(); //得到行数

                // When everything fits, the text is reset, and isFirst stops later passes even
                // though the listener is not removed in this branch.
                if (textView.getLineCount() <= count){
                    textView.setText(text);
                }else {
                    Layout layout = textView.getLayout();
                    // getLineEnd gives the offset just past the last visible line, and one more
                    // character is dropped for the ellipsis; with a line end of 45, 44 characters
                    // are kept.
                    int maxLen = layout.getLineEnd(count -1 );

                    CharSequence charSequence = text.subSequence(0,maxLen-1);
                    CharSequence charSequence1 = new StringBuilder(charSequence).append(OrgUtils.getString(R.string.ellipsis)).toString();
                    textView.setText(charSequence1);
                    // 移除监听器
                    if (Build.VERSION.SDK_INT >= 16) {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
                isFirst = true ;
            }
        });
    }

    /**
     * Works out how many lines fit the configured height, cuts the content with getShowTextLen and
     * appends "...  " plus a clickable more label.
     */
    private void setMoreMode(TextView textView){
        if (textView == null){
            return ;
        }
        // Lines that fit equal height1 divided by the font's recommended line spacing plus
        // lineacingExtra in px; for example, 300 / (20 + 4) gives 12.
        int height1 = AttriBute.getWeightDistance(height,heightWeight);
        int width1 = AttriBute.getWeightDistance(width,widthWeight) ;
        // 一行文字的高度：字体行高加行间距
        int seeAllCount = height1/Math.round(getTextPaint(textView,"mTextPaint").getFontMetrics(null)
                + OrgUtils.dpToPx(lineacingExtra)) ;

        final String content = textView.getText().toString();

        if (TextUtils.isEmpty(content)){
            return ;
        }
        final int maxLen = getShowTextLen(content,textView, seeAllCount ,width1 );

        if (maxLen < content.length()){
            // The suffix is "...  " followed by the more label string resource.
            final String s = content.substring(0, maxLen)+"...  "+OrgUtils.getString(R.string.cms_more) ;
            SpannableString spannableString = new SpannableString(s);
            ClickableSpan clickableSpan = new ClickableSpan () {
                @Override
                public void onClick(View widget) {//点击的事件
                    // A tap opens a dialog titled with tName plus the introduction suffix, showing
                    // the full uncut content.
                    String title = tName + OrgUtils.getString(R.string.cms_channel_introduce) ;
                    GameDetailDialog dialog = new GameDetailDialog(widget.getContext(), title, content,
                            "", true);
                    dialog.ShowDialog();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);

                    Typeface typeFace = AttriBute.getTypeFace(moreIconfont);
                    if (typeFace != null){
                        ds.setTypeface(typeFace);
                    }
                    int textSizes = NumUtils.getIntValue(moreTextSize);
                    if (textSizes == 0){
                        textSizes = 12 ;
                    }

                    ds.setTextSize(OrgUtils.dpToPx(
                            textSizes
                    ));
                    if (!TextUtils.isEmpty(moreTextColor)){
                        ds.setColor(AttriBute.getColor(moreTextColor));
                    }

                    ds.setUnderlineText(false);//去除超链接的下划线
                }
            };
            // The span covers the last three characters of s, which are the end of the more label.
            int moreStartIndex = s.length()-3 ;
            spannableString.setSpan(clickableSpan, moreStartIndex, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

        }else {
            // Content that fits is shown unchanged.
            textView.setText(content);
        }
    }

    /**
     * Builds a fresh TextView inside the container view2 and lets the base class apply the shared
     * attributes first. The second argument is not used.
     */
    @Override
    public View viewBuild(final View view2,View view){
        parentView = view2 ;
        TextView textView = new TextView(view2.getContext());
        // 初始化控件属性
        super.viewBuild(view2,textView);

        //字体图标
        if (!TextUtils.isEmpty(iconfont)) {
            Typeface typeFace = AttriBute.getTypeFace(iconfont);
            if (typeFace != null) {
                textView.setTypeface(typeFace);
            }
        }

        //对齐方式
        if (!TextUtils.isEmpty(gravity)) {
            textView.setGravity(AttriBute.getGravity(gravity));
        }

        //控件的字体大小
        if (!TextUtils.isEmpty(textSize)) {
            // Sizes are in dip, so "14" gives 14dp and "0" or unparsable text gives 12dp.
            int textSizes = NumUtils.getIntValue(textSize) ;
            if (textSizes == 0){
                textSizes = 12 ;
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizes);
        }

        //最多显示行数
        if (maxLines >= 1){
            // Text beyond the limit is cut with an ellipsis at the end.
            textView.setMaxLines(maxLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);

        }

        // 字体内容
        if (!TextUtils.isEmpty(text)){
            CharSequence charSequence = AttriBute.getIconFont(text);
            textView.setText(charSequence);
        }

        //行间距
        if (lineacingExtra != 0){
            int extrValue = 0 ;
            if (lineacingExtra > 0){
                // A positive spacing is converted from dp to px and added to the line height with
                // a multiplier of 1.0.
                extrValue = OrgUtils.dpToPx(lineacingExtra);
            }else {
                extrValue = 0 - OrgUtils.dpToPx(lineacingExtra);
            }
            textView.setLineSpacing(extrValue,1.0f);
        }

        // 文字颜色
        if (!TextUtils.isEmpty(textColor)){
            textView.setTextColor(AttriBute.getColor(textColor));
        }

        // 圆角
        if (!TextUtils.isEmpty(connor)){
            // Rounded corners apply only to numeric values and use backGroundColor, which
            // getStyleAttribute may have filled from the style.
            if (AttriBute.isNumber(connor)){//是数字
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(AttriBute.getColor(backGroundColor));
                float connorValue = Float.valueOf(connor);
                gradientDrawable.setCornerRadius(OrgUtils.dpToPx(connorValue));
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.setBackground(gradientDrawable);
                }else {
                    textView.setBackgroundDrawable(gradientDrawable);
                }
            }
        }

        // 默认取消字体距离上下的边距
        textView.setIncludeFontPadding(false);
        /**
         * 从这里开始创建数据
         */

        //创建数据
        mRefreshPresenter = new ChannelRefreshPresenter();
        // Attached before setListener because requestData, called there, needs the presenter.
        mRefreshPresenter.attachView(this);
        /** 请追加在此处之前的实现*/
        // 设置监听器
        setListener(textView);

        //删除线
        if(needDelLine.equals("true")){
            // The strike-through flag is added to the paint's existing flags.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }
        // The caller places the returned TextView; the strike-through flag set just above affects
        // only this view's paint.
        return textView ;
    }


}
