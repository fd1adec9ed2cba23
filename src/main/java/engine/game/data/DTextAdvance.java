/*
 * Parses a '|'-separated tag string into text-box display options: background image, custom
 * coordinates, talking character, window position, name-box background and name-box position. Each
 * section is a comma list whose first item "1" turns the option on, and numbers go through
 * CMessage.getNum. An exception is printed and stops parsing, so fields keep whatever was set
 * before it.
 */
package engine.game.data;

import engine.game.canvas.CMessage;

public class DTextAdvance {

    public boolean bGShow;
    public boolean coordinateCust;
    public boolean talkingMan;
    public boolean douTalkingWin;
    public boolean changeNameBG;

    public int position;
    public int x, y;
    public int talkIndex;
    public int talkType;
    public int talkingType;
    public int nameBoxManualPosX;
    public int nameBoxManualPosY;

    public String bGPath;
    public String nameBoxBGPath;
    public boolean isNameBoxManualPosition = false;
    public DLifelineNewDate dLifelineNewDate;
    public DTextAdvance(String tagNum) {

        // The pipe is escaped because split takes a regular expression.
        String[] tag = tagNum.split("\\|");
        try {

            bGShow = false;
            coordinateCust = false;
            talkingMan = false;
            douTalkingWin = false;
            position = 0;

            // The first four sections are parsed only together. With fewer than four, bGPath stays
            // null and x, y, talkIndex and the other fields stay at 0.
            if (tag.length >= 4) {
                String[] bgArr = tag[0].split(",");
                String[] posArr = tag[1].split(",");
                String[] handArr = tag[2].split(",");
                String[] wArr = tag[3].split(",");
                // A section with too few items leaves its fields at their defaults instead of the
                // -999 disabled values.
                if (bgArr.length >= 2) {
                    bGShow = bgArr[0].equals("1") ? true : false;
                    if (bGShow) {
                        bGPath = bgArr[1];
                    } else {
                        bGPath = "";
                    }
                }
                if (posArr.length >= 3) {
                    coordinateCust = posArr[0].equals("1") ? true : false;
                    if (coordinateCust) {
                        x = CMessage.getNum(posArr[1]);
                        y = CMessage.getNum(posArr[2]);
                    } else {
                        // -999 is the value used when the option is off.
                        x = -999;
                        y = -999;
                    }
                }
                if (handArr.length >= 2) {
                    talkingMan = handArr[0].equals("1") ? true : false;
                    if (talkingMan) {
                        talkIndex = CMessage.getNum(handArr[1]);
                        // With only two items, handArr[2] throws ArrayIndexOutOfBoundsException.
                        // It is caught here, so talkIndex is kept and talkType stays 0.
                        try {
                            talkType = CMessage.getNum(handArr[2]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        talkIndex = -999;
                        talkType = -999;
                    }
                } else {
                    talkingMan = false;
                    talkIndex = -999;
                    talkType = -999;
                }

                if (wArr.length >= 3) {
                    douTalkingWin = wArr[0].equals("1") ? true : false;
                    if (douTalkingWin) {
                        // One is added to the parsed value, so position 0 stays free for the
                        // disabled case. For example, "1,2,0" gives position 3 and talkingType 0.
                        position = CMessage.getNum(wArr[1]) + 1;
                        talkingType = CMessage.getNum(wArr[2]);
                    } else {
                        position = 0;
                        talkingType = -999;
                    }
                }
            }

            changeNameBG = false;
            nameBoxBGPath = "";

            // The fifth and sixth sections are optional and are read only when present.
            if (tag.length > 4) {
                String[] nameBoxArr = tag[4].split(",");
                changeNameBG = nameBoxArr.length > 0 ? nameBoxArr[0].equals("1") ? true : false : false;
                if (changeNameBG && nameBoxArr.length > 1) {
                    nameBoxBGPath = nameBoxArr[1];
                }
            }

            isNameBoxManualPosition = false;

            if (tag.length > 5) {
                String[] nameBoxPosArr = tag[5].split(",");
                isNameBoxManualPosition = nameBoxPosArr.length > 0 ? nameBoxPosArr[0].equals("1") ? true : false : false;
                // The flag can be true with fewer than three items; the coordinates then stay 0.
                if (isNameBoxManualPosition && nameBoxPosArr.length > 2) {
                    nameBoxManualPosX = CMessage.getNum(nameBoxPosArr[1]);
                    nameBoxManualPosY = CMessage.getNum(nameBoxPosArr[2]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
