/*
 * Holds int type codes for cards and layout rows as constants only, with no fields or methods, so
 * the values take meaning only where other code compares against them.
 */
package main.opalyer.business.friendly.usercard.data;

public class MyCardInfoBean {
    /**
     * The nine codes run 0 to 8 with each value used once, so no two constants collide.
     */
    public static final int TOTAL_TYPE_0=0;     //通用的
    public static final int CARD_TYPE_1=1;      //角色卡
    public static final int CARD_TYPE_2=2;      //亲密关系
    public static final int CARD_COUNT_LOVE_TYPE_7 =7;
    public static final int CARD_COUNT_SLIVER_TYPE_6 =6;     //银卡
    public static final int CARD_COUNT_GOLD_TYPE_5 =5;
    public static final int BOTTOM_TYPE_8=8;    //底部的
    public static final int CARD_COUNT_RED_TYPE_4 =4;   //红卡
    public static final int CARD_COUNT_ORANGE_TYPE_3 =3;     //橙卡

}
