/*
 * One row of the amount-selection list: type picks the row kind from COUNT_TYPE to FULI_ITEM_TYPE,
 * count holds the number and content the row's text. CUSTOM_INPUT_NUM is a plain number, not a row
 * kind.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

/**
 * Class: 第1步界面数据
 */

public class CountData {
    //充值金额
    public static final int CUSTOM_INPUT_NUM = 18;
    //数量
    public static final int COUNT_TYPE = 1;
    //自定义输入数量item
    public static final int INPUT_TYPE = 2;
    //主题item
    public static final int TITLE_TYPE = 3;
    //福利item
    public static final int FULI_ITEM_TYPE = 4;

    public int type;
    public int count;
    public String content;

    public CountData(int type, int count, String content){
        this.type = type;
        this.count = count;
        this.content = content;
    }
}
