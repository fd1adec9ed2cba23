/*
 * Reads the message box layout: a discarded int, the face style and the choice button index, then
 * a talk window record and a name window record. Each of the two window records starts with its
 * own discarded int. All reads share one file position, so their order is the record layout.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DMessageBox
{
    public class TalkWin
    {
        public int backX;
        public int backY;
        public DFileName backImage;
        public DFileName FaceBorderImage;
        public int FaceBorderX;
        public int FaceBorderY;
        public int textX;
        public int textY;
        public int textWidth;
        public int textHeight;
        public DButtonIndex[] buttons;
        public TalkWin(OWRFile file)
        {
            file.read_int32();
            backX = file.read_int32();
            backY = file.read_int32();
            backImage = new DFileName(file);
            FaceBorderImage = new DFileName(file);
            FaceBorderX = file.read_int32();
            FaceBorderY = file.read_int32();
            textX = file.read_int32();
            // The file stores textX, textWidth, textY and textHeight in this order, which differs
            // from the field declarations. The reads must keep this order.
            textWidth = file.read_int32();
            textY = file.read_int32();
            textHeight = file.read_int32();
            // A button count, followed by that many button records.
            int buttonsC = file.read_int32();
            buttons = new DButtonIndex[buttonsC];
            for (int i = 0; i < buttons.length; i++)
            {
            	buttons[i] = new DButtonIndex(file);
            }
        }
    }
    public class NameWin
    {
        public int backX;
        public int backY;
        public DFileName backImage;
        public boolean isCenter;
        public int textX;
        public int textY;
        public NameWin(OWRFile file)
        {
            file.read_int32();
            backX = file.read_int32();
            backY = file.read_int32();
            backImage = new DFileName(file);
            isCenter = file.read_bool();
            textX = file.read_int32();
            textY = file.read_int32();
        }
    }

    public TalkWin Talk;
    public NameWin Name;

    public int FaceStyle;
    public int ChoiceButtonIndex;
    /**
     * Only FaceStyle 1 places the face inside the box; every other value gives false.
     */
    public boolean FaceInMessageBox()
    {
        return FaceStyle == 1;
    }
    public DMessageBox(OWRFile file)
    {
        file.read_int32();
        FaceStyle = file.read_int32();
        ChoiceButtonIndex = file.read_int32();
        Talk = new TalkWin(file);
        Name = new NameWin(file);
    }
}
