/*
 * Explanation dialog for a shop item, shown immediately on construction. goodsType picks the title
 * string, des is rendered as HTML below it, and the acknowledge button dismisses the dialog.
 * Construction order matters: the title is resolved first, the views are looked up next, and only
 * then are the texts and the listener set.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

/**
 * 七彩钻使用说明弹框
 */

public class PopRainbowPrompt{

    private Dialog mDialog;
    private View mView;

    private TextView mGoosType;
    private TextView mDes;
    private TextView mDetail;
    private TextView mDetail3;
    private TextView mDetail4;
    private TextView mknow;

    /**
     * des is parsed as HTML, so a null here would fail in setPromptData.
     */
    public PopRainbowPrompt(Context context,int goodsType,String des) {
        mView = LayoutInflater.from(context).inflate(R.layout.pop_rainbow_prompt_layout, null);
        getPromptName(goodsType);
        initView();
        setPromptData(des);
        setListener();
        mDialog = new Dialog(context, R.style.Theme_dialog);
        mDialog.addContentView(mView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * Set by getPromptName and read by setPromptData, so it must be resolved first.
     */
    private String mPromptName;

    /**
     * 0 maps to the rainbow text, 1 to flower, and 2 to basket.
     */
    private void getPromptName(int goodsType) {
        int name = 0;
        switch (goodsType){
            case 0:
                name = R.string.rainbow_description;
                break;
            case 1:
                name = R.string.flower_description;
                break;
            case 2:
                name = R.string.basket_description;
                break;
        }

        mPromptName = OrgUtils.getString(name);

    }

    private void initView() {
        mGoosType = (TextView) mView.findViewById(R.id.tv_goods_type);
        mDes = (TextView) mView.findViewById(R.id.tv_goods_des);
        mknow = (TextView) mView.findViewById(R.id.tv_shop_know);
    }

    /**
     * Must run after initView, since it uses mknow.
     */
    private void setListener() {
        mknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
            }
        });
    }

    private void setPromptData(String des) {
        mGoosType.setText(mPromptName);
        // Html.fromHtml turns tags in des into styled text instead of showing them literally.
        mDes.setText(Html.fromHtml(des));
    }
}
