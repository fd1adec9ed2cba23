/*
 * Gathers what the payment-success page shows: a recommended-game title, the recommended games and
 * the ad-strip items. Each starts empty, so PayFinishPageModel can return it even when both
 * requests fail.
 */
package main.opalyer.homepager.self.gameshop.finishpage.data;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * @PackageName:main.opalyer.homepager.self.gameshop.finishpage.data
 * @ClassName:PaySucessGame
 * @all:支付成功页数据的封装
 */
public class PaySucessGame extends DataBase {
    public String gamaTitle;
    public List<PaySucessGameInfo> paySucessGames;
    public List<PaySucessGameInfo> paySucessGameAdv;
    public int type;

    public PaySucessGame() {
        this.gamaTitle = "";
        this.paySucessGames = new ArrayList<>();
        this.paySucessGameAdv = new ArrayList<>();
    }
}
