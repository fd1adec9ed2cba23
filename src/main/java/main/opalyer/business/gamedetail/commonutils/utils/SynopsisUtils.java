/*
 * Static helpers for the game detail screen. They format download progress, render a flower count
 * with an orange number, test for digit strings, drop a game from the logged-in user's favourites,
 * and decorate a game title with badge images. The title and flower helpers build a
 * SpannableStringBuilder and set it on the given TextView. removeFavGame changes the shared list
 * MyApplication.userData.login.FavGame in place.
 */
package main.opalyer.business.gamedetail.commonutils.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.CustomControl.VerticalImageSpan;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.detail.data.GameDetailBean;
import main.opalyer.rbrs.utils.ConvertUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class SynopsisUtils {
    /**
     * 拼接进度字符串：已完成大小 / 总大小 + 后缀
     * @param cont 百分比进度
     * @param size 总大小（字节）
     * @param unit 追加在末尾的文本
     * @return
     */
    public  static  String getSynopsisProcress(int cont,long size,String unit){
        // cont is a percentage: cont 50 with size 2000 gives 1000, shown as done / total. The done
        // part is computed as a long in integer arithmetic, so large sizes are not clamped.
        long progressf=size*cont/100;
        // Both sizes are formatted by ConvertUtils.byteToStringSize, and unit follows after two
        // spaces.
        return ConvertUtils.byteToStringSize(progressf)+" / "+ConvertUtils.byteToStringSize(size)+"  "+unit;
    }
    /**
     * 拼接鲜花数（按100换算）的字符串并设置给mTvwildeFlower，数字部分标为橙色
     * @param flowerCount
     */
    public static void setSynpsisWideFlower(TextView mTvwildeFlower,String flowerCount){
        String finalStr="";
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(OrgUtils.getString(R.string.game_detail_wilde_flower));
        // Throws NumberFormatException when flowerCount is not a plain integer; isChangeNmber can
        // check that first.
        int mfalwerCout=Integer.parseInt(flowerCount);
        // The count is shown in hundreds. 300 gives "3", while 250 takes the float branch and
        // gives "2.5".
        if (mfalwerCout%100==0){
            finalStr =String.valueOf(mfalwerCout/100);
        }else {
            finalStr =String.valueOf(mfalwerCout*1.0f/100.0f);

        }
        stringBuilder.append(finalStr);
        stringBuilder.append(" ");
        stringBuilder.append(OrgUtils.getString(R.string.synopsis_wilde_flower_tip));
        String flowerStr=stringBuilder.toString();

        SpannableStringBuilder wideFlower=new SpannableStringBuilder(flowerStr);
        // The orange span starts at index 3, so it covers exactly the number only when the
        // game_detail_wilde_flower prefix is three characters long.
        wideFlower.setSpan(new ForegroundColorSpan(Color.rgb(255, 102, 0)),3,finalStr.length()+3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvwildeFlower.setText(wideFlower);
    }
    /***
     * 判断数字
     */
    public  static boolean isChangeNmber(String cont){
        // True only for one or more ASCII digits. An empty string gives false, and a matching
        // string may still be too large for Integer.parseInt.
        if (cont.matches("[0-9]+")){
            return true;
        }else {

            return false;
        }
    }
    /*
     * 从收藏记录中移除该游戏
     */
    public static void removeFavGame(int gindex) {
        for (int i = 0; i < MyApplication.userData.login.FavGame.size(); i++) {
            if (gindex == MyApplication.userData.login.FavGame.get(i)) {
                MyApplication.userData.login.FavGame.remove(i);
                // Stepping back after a removal rechecks the element that shifted into this index,
                // so every copy of gindex is removed.
                i--;
            }
        }
    }
    /**
     * 设置游戏名字体，根据checklevel，complate_flag的不同来设置名字的不同样式
     * @param mGameNameName
     * @param gameDetailBean
     */
    public static void setTitleName(TextView mGameNameName, GameDetailBean gameDetailBean,Context context) {
        // Any exception, such as a drawable that cannot be loaded, is printed and the TextView
        // keeps its previous text.
        try {

            //检测中
            String mcheckTing= OrgUtils.getString(R.string.game_title_pcheck)+" ";
            //完结
            String mcheckEnd=OrgUtils.getString(R.string.game_title_finish)+" ";
            //推荐
            String mtuijian=OrgUtils.getString(R.string.game_title_push)+" ";
            String tilteName;
            //如果checkLevel==2，completeFalg==0，进行检测中
            if (gameDetailBean.checkLevel==2&&gameDetailBean.completeFlag==0){
                tilteName=mcheckTing+gameDetailBean.gameName;
            }else if (gameDetailBean.checkLevel==2&&gameDetailBean.completeFlag==1){
                tilteName=mcheckTing+mcheckEnd+gameDetailBean.gameName;
            }else if (gameDetailBean.checkLevel==3&&gameDetailBean.completeFlag==0){
                tilteName=mcheckTing+mtuijian+gameDetailBean.gameName;
            }else if (gameDetailBean.checkLevel==3&&gameDetailBean.completeFlag==1){
                tilteName=mcheckTing+mcheckEnd+mtuijian+gameDetailBean.gameName;
            }else {
                mGameNameName.setText(gameDetailBean.gameName);
                return;
            }
            SpannableStringBuilder  builder=new SpannableStringBuilder(tilteName);
            //设置图片
            if (tilteName.contains(mcheckTing)){
                Drawable d;
                // The markers are placed before the name, so indexOf finds each marker ahead of
                // any matching text inside the game name.
                int index = tilteName.indexOf(mcheckTing);
                //生成对应Drawable对象
                d= ContextCompat.getDrawable(context,R.drawable.game_pcheck);
                //对图片进行测量以及大小设置
                d.setBounds(0, 0, SizeUtils.dp2px(context, 30), SizeUtils.dp2px(context,15));
                //依据Drawable对象生成对应的ImageSpan
                VerticalImageSpan imageSpan= new VerticalImageSpan(d);
                //替换成相应图片
                builder.setSpan(imageSpan, index,index + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            if (tilteName.contains(mcheckEnd)){
                int index = tilteName.indexOf(mcheckEnd);
                Drawable d;
                //生成对应Drawable对象
                d=ContextCompat.getDrawable(context,R.drawable.game_finish);
                //对图片进行测量以及大小设置
                d.setBounds(0, 0, SizeUtils.dp2px(context,30), SizeUtils.dp2px(context,15));
                //依据Drawable对象生成对应的ImageSpan
                VerticalImageSpan imageSpan= new VerticalImageSpan(d);
                //替换成相应图片
                builder.setSpan(imageSpan, index,index + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The push marker is present only for checkLevel 3 and always comes after the other
            // markers used.
            if (tilteName.contains(mtuijian)){
                Drawable d;
                int index = tilteName.indexOf(mtuijian);
                //生成对应Drawable对象
                d=ContextCompat.getDrawable(context,R.drawable.game_push);
                //对图片进行测量以及大小设置
                d.setBounds(0, 0, SizeUtils.dp2px(context,30), SizeUtils.dp2px(context,15));
                //依据Drawable对象生成对应的ImageSpan
                VerticalImageSpan imageSpan= new VerticalImageSpan(d);
                //替换成相应图片
                builder.setSpan(imageSpan, index,index + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mGameNameName.setText(builder);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
