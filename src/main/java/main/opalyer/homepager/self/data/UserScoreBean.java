/*
 * Mutable holder of six text fields; scoreInfo1 is read from a string resource each time an
 * instance is built, and the rest start empty.
 */
package main.opalyer.homepager.self.data;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

public class UserScoreBean {

    public String msgInfo = "";

    public String scoreInfo1 = OrgUtils.getString(R.string.score_now);
    public String scoreInfo2 = "";
    public String scoreInfo3 = "";

    public String Score1 = "";
    public String Score2 = "";
    public String Score3 = "";

    public UserScoreBean() {

    }
}
