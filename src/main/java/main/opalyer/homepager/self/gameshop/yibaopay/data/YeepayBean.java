package main.opalyer.homepager.self.gameshop.yibaopay.data;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * One prepaid-card channel of the Yeepay payment, built from its config: the card's name, its
 * channel code (MOBILE, UNICOM, QQ ...), the tips text of the config and the card amounts (choiceType) that
 * may be chosen.
 */
public class YeepayBean extends DataBase {
    public String channelName;
    public String channelCode;
    public String tips;
    public List<Integer> choiceType;

    public YeepayBean(String channelName, String channelCode, String tips, List<Integer> choiceType) {
        this.channelName = channelName;
        this.channelCode = channelCode;
        this.tips = tips;
        this.choiceType = choiceType;
    }
}
