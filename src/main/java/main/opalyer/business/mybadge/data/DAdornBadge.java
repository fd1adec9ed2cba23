package main.opalyer.business.mybadge.data;

import main.opalyer.Data.DataBase;

/**
 * The badges a user wears (adorn_list of get_adorn_badge_list): one system badge and one game
 * badge, each null when none is worn.
 */
public class DAdornBadge extends DataBase {
    public DBadgeInfo system;
    public DBadgeInfo game;

    @Override
    public void check() {
        super.check();
    }
}
