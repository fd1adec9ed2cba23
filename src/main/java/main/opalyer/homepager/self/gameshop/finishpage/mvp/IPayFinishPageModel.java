/*
 * Model contract for the payment-success page: one call that returns the ads and recommended games
 * together.
 */
package main.opalyer.homepager.self.gameshop.finishpage.mvp;

import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessGame;

/**
 * @PackageName:main.opalyer.homepager.self.gameshop.finishpage.mvp
 * @ClassName:IPayFinishPageModel
 */
public interface IPayFinishPageModel {
    PaySucessGame getAllGameInfo();
}
