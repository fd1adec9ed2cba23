/*
 * Model contract: fetch one user's card data by uid.
 */
package main.opalyer.business.friendly.usercard.mvp;

import main.opalyer.business.friendly.usercard.data.UserCardBean;

public interface IUserCardModel {
    UserCardBean getUserCardInfo(String uid);
}
