/*
 * Keeps a list of distinct screen positions, an index to the selected one, and a highlight sprite,
 * so a TV remote can step through choices. addSelection appends a position unless it is already
 * listed, then selects the first entry. update moves the highlight onto the selected position and
 * then calls onUpDateKeyBoard. There, up/left steps backward and right/down steps forward,
 * wrapping at both ends. finish clears the positions and hides the highlight; dispose releases the
 * sprite.
 */
package engine.game.canvas;

import android.graphics.Bitmap;

import engine.game.scene.IKeyBoardEvent;
import engine.rbrs.OBitmap;

import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgLog.OLog;

public class CMouseMove implements IKeyBoardEvent {

    private String TAG = "CMouseMove";
    /**
     * Plain coordinate pair. Duplicates are detected by comparing left and top values, not by
     * object identity.
     */
    public  class Location
    {
        public int left;
        public int top;

        public  Location( int l,int t)
        {
            left = l;
            top  = t;
        }
    }

    private   List<Location> locations;
    /**
     * Index into locations of the highlighted entry, or -1 when nothing is selected. Every reader
     * treats an out-of-range value as no selection.
     */
    private int select;
    private XSprite border;

    public CMouseMove() {
        // The highlight bitmap is copied into a mutable ARGB_8888 bitmap and drawn at Z 10000. It
        // stays hidden until the first position is added.
        border = new XSprite(OBitmap.LoadBitmapAssets(XVal.context.getResources(),"system/select.png").copy(Bitmap.Config.ARGB_8888, true));
        border.visible = false;
        border.setZ(10000);
        locations = new ArrayList<Location>();
        select = -1;
    }


    //向前选择
    private Location FindLastPos()
    {

        // Returns null with no selection (select -1). Otherwise it moves back one entry, wrapping
        // to the end: with 3 entries and select 0, select becomes 2.
        if (select < 0 || select >= locations.size()) return null;

        int left = select - 1;
        if (left < 0)
        {
            select = locations.size() - 1;
            return locations.get(select);
        }
        select--;
        return locations.get(select);
    }

    //向后选择
    private Location FindNextPos()
    {
        if (select < 0 || select >= locations.size()) return null;
        // Wraps from the last entry to the first: with 3 entries and select 2, select becomes 0.
        if (select +1 >= locations.size()) {
            select = 0;
            return locations.get(select);
        }
        select++;
        return locations.get(select);
    }

    private  boolean isContain(int left,int top)
    {
        boolean result = false;
        if(locations ==null || locations.size() ==0)
        {
            return  result;
        }
        // Linear scan for an exact left/top match; an empty list never matches.
        for(int i=0;i< locations.size();i++)
        {
            if(locations.get(i).left ==  left && locations.get(i).top == top)
            {
                result = true;
                break;
            }
        }
        return  result;
    }

    public boolean addSelection(int left, int top)
    {
        // A position already in the list is rejected and leaves the selection unchanged.
        if(isContain(left, top))
        {
            return  false;
        }
        OLog.d(TAG, "  left" + left + "_top" + top);

        locations.add(new Location(left, top));
        if (locations.size() >= 0)
        {
            // Each accepted add resets the cursor to the first entry, even if the user had moved
            // it.
            select = 0;
            border.visible = true;
        }
        return  true;
    }

    public void dispose()
    {
        if (border != null)
        {
            border.dispose();
            border = null;
        }
    }

    public void finish()
    {
        select = -1;
        locations.clear();
        border.visible = false;
    }

    public Location getSelect()
    {
        if (select >= 0 && select < locations.size()) {
            return locations.get(select);
        }
        return null;
    }

    @Override
    public boolean onUpDateKeyBoard() {
        // Handles keys only on TV builds and only once there is at least one position.
        if(!XVal.isTV)return false;
        if(locations.size()<= 0 )return false;
        // Backward keys are checked first, so if a backward and a forward key are both set,
        // backward wins. clearAllKey consumes the press so it is not handled again.
        if (XInput.OnTouchUpKey || XInput.OnTouchLeftKey)
        {
            XInput.clearAllKey();
            Location location = FindLastPos();
            if (location != null)
            {
                border.x = location.left;
                border.y = location.top;
                OLog.d(TAG, "  border.x   y:" + border.x + "_" + border.y);
            }
            // Reports the key as handled even when nothing was selected and the border did not
            // move.
            return true;
        }
        if (XInput.OnTouchRightKey || XInput.OnTouchDownKey)
        {
            XInput.clearAllKey();
            Location location = FindNextPos();
            if (location !=null)
            {
                border.x = location.left;
                border.y = location.top;
                OLog.d(TAG, "  border.x   y:" + border.x + "_" + border.y);
            }
            return true;
        }
        return false;
    }

    public void update()
    {

        if (select < 0 || select >= locations.size()) return;

        // Re-syncs the border to the selection before reading keys, so a key step this frame moves
        // the border again immediately.
        border.x = locations.get(select).left;
        border.y = locations.get(select).top;
        onUpDateKeyBoard();
    }


}
