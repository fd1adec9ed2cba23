/*
 * Base class for overlay menu scenes made of sprites and buttons. They fade and slide as a group
 * above a black shade, and each click on a tagged element is passed to the subclass through
 * whichClick. Init must run before update, FadeScene or dispose, because it creates the lists, the
 * tips box and the shade. Each update first advances the tips box, then takes one of three paths.
 * A back press starts a 5-frame exit fade. A pending wait counts down and disposes the scene when
 * exiting. Otherwise buttons, tagged sprites and the shade are polled for clicks.
 */
package engine.game.menu;

import engine.game.scene.XSLoadingInGame;
import engine.rbrs.XGameValue;

import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import java.util.ArrayList;
import java.util.List;

public abstract class XSOrgSceneBase extends SBase
{

    protected List<XButton> buttons;

    protected List<XSprite> sprites;

    protected XSprite backShade;

    protected int zBase, xw;

    protected boolean isLandscape, isExit;

    private void getScreen()
    {
        // A square screen counts as portrait because the comparison is strict.
        isLandscape = XVal.GWidth > XVal.GHeight;
    }

    protected XSTips tips;

    private void initBackShade()
    {
        // 255 * 60 / 100 = 153 in integer arithmetic, so the shade is black at 60% alpha and sits
        // at zBase under the menu elements.
        backShade = new XSprite(XVal.GWidth, XVal.GHeight, new XColor(0, 0, 0, 255 * 60 / 100));
        backShade.x = 0;
        backShade.y = 0;
        backShade.setZ(zBase);
        backShade.visible = true;
        backShade.opacity = 1;
        // An empty tag makes update skip the shade entirely. A subclass sets a tag to make a tap
        // on the shade reach whichClick.
        backShade.tag = "";
    }

    protected int CUIIndex;

    protected int xBase, yBase;

    protected String[] tags;

    protected String[] sTags;

    protected int wait;

    private boolean tipsWasShown;

    /**
     * Clicks are ignored while the tips box is showing or was showing at the start of the frame.
     */
    private boolean isRecieceClisk()
    {

        return !tips.isShow && !tipsWasShown;

    }

    protected XSLoadingInGame loading2;

    @Override
    public void Bulid(Object obj)
    {
        super.Bulid(obj);
    }

    /**
     * Both branches slide every element xw pixels (20 after Init) to the right. Entry fades to
     * opacity 1, exit fades to 0. Only exit stores wait, so input is blocked during the exit
     * animation but not during the entry one.
     */
    protected void FadeScene(boolean isExit, int wait)
    {
        this.isExit = isExit;
        if (!isExit)
        {
            for (XSprite sprite : sprites)
            {
                sprite.fadeTo(1, wait);
            }
            for (XButton button : buttons)
            {
                button.setFade(1, wait);
            }


            for (XSprite sprite : sprites)
            {
                sprite.slideTo(sprite.x + xw, sprite.y, wait);
            }

            for (XButton button : buttons)
            {
                button.setSlide(button.getX() + xw, button.getY(), wait);
            }
        } else
        {
            this.wait = wait;

            for (XSprite sprite : sprites)
            {
                sprite.fadeTo(0, wait);
            }


            for (XButton button : buttons)
            {
                button.setFade(0, wait);
            }

            for (XSprite sprite : sprites)
            {
                sprite.slideTo(sprite.x + xw, sprite.y, wait);
            }
            for (XButton button : buttons)
            {
                button.setSlide(button.getX() + xw, button.getY(), wait);
            }
        }
    }

    public XSOrgSceneBase()
    {

    }

    public XSOrgSceneBase(boolean ison)
    {
        super(ison);
    }

    public XSOrgSceneBase(Boolean... values)
    {
        super(values);
    }

    @Override
    public void Init()
    {
        getScreen();
        // CUIIndex is a copy of XGameValue.CUIFromIndex taken at Init. Later changes to the global
        // are not seen.
        CUIIndex = XGameValue.CUIFromIndex;
        // Menu layers start at 12000. The tips box uses its own base of 20000 and therefore draws
        // above them.
        zBase = 12000;
        xw = 20;

        sprites = new ArrayList<XSprite>();
        buttons = new ArrayList<XButton>();
        tips = new XSTips();


        initBackShade();
    }

    protected void disposeXSprite(XSprite sprite)
    {
        if (sprite != null)
        {
            sprite.dispose();
        }
    }

    protected void disposeXButton(XButton button)
    {
        if (button != null)
        {
            button.dispose();
        }
    }

    /**
     * Elements are disposed but the lists keep their references. The tips box and loading2 are
     * also nulled so a repeated dispose skips them.
     */
    public void dispose()
    {
        disposeXSprite(backShade);

        for (XSprite sprite : sprites)
        {
            disposeXSprite(sprite);
        }

        for (XButton button : buttons)
        {
            disposeXButton(button);
        }

        if (tips != null)
        {
            tips.dispose();
            tips = null;
        }


        if (loading2 != null)
        {
            loading2.dispose();

            loading2 = null;
        }
    }

    protected String tag;

    @Override
    public void update()
    {
        // The tips state is sampled before tips.update(). Pressing its OK button hides the box
        // within that same update, and this flag keeps that press from also counting as a click on
        // the scene underneath.
        tipsWasShown = tips != null && tips.isShow;
        if (tips != null)
        {
            tips.update();

        }


        if (XInput.BackButton)
        {
            // Clearing the global flag consumes the back press so it triggers the exit only once.
            // The shade's tag is kept in tag for the subclass.
            XInput.BackButton = false;
            isExit = true;

            FadeScene(true, 5);
            tag = (String) backShade.tag;

        } else if (wait > 0)
        {
            // Example: FadeScene(true, 5) sets wait to 5. The following five updates take it
            // 5→4→3→2→1→0, and the fifth one disposes the scene. Clicks are ignored throughout.
            wait--;

            if (isExit && wait == 0)
            {
                this.dispose();
            }
        } else
        {
            // Buttons are polled from the last index to the first and null entries are skipped.
            // Each button is updated before its click is read.
            for (int i = buttons.size() - 1; i >= 0; i--)
            {
                XButton button = buttons.get(i);
                if (button != null)
                {
                    button.update();
                    if (button.isClick() && isRecieceClisk())
                    {
                        whichClick((String) button.tag, 1);
                    }
                }
            }

            for (XSprite sprite : sprites)
            {
                // Sprites with an empty tag are neither refreshed nor clickable, so decorative
                // sprites stay inert.
                if (sprite != null && !sprite.tag.equals(""))
                {
                    sprite.updateBitmap();

                    if (sprite.isClick() && isRecieceClisk())
                    {
                        whichClick((String) sprite.tag, 0);
                    }
                }
            }

            if (backShade != null && !backShade.tag.equals(""))
            {
                backShade.updateBitmap();
                if (backShade.isClick() && isRecieceClisk())
                {
                    whichClick((String) backShade.tag, 0);
                }
            }

        }
    }


    /**
     * opType is 1 when the click came from a button and 0 when it came from a sprite or the shade.
     */
    public abstract void whichClick(String backTag, int opType);

}
