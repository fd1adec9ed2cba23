/*
 * Plain holder for a profile message, label and label state; the fields are public and the setters
 * only assign them, so callers may use either route.
 */
package main.opalyer.business.selfprofile.data;

public  class SelfProfileBean {
    public String profileMsg;
    public String profileLabel;
    public String laberState;

    public void setLaberState(String laberState) {
        this.laberState = laberState;
    }

    public void setProfileLabel(String profileLabel) {
        this.profileLabel = profileLabel;
    }

    public void setProfileMsg(String profileMsg) {
        this.profileMsg = profileMsg;
    }
}
