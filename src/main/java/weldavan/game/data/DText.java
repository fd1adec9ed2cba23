/*
 * Holds one string to draw, with its x and y position and its colour.
 */
package weldavan.game.data;

import meltera.rt.XColor;

public class DText
{
    public String textToShow;

    public int x;
    public int y;
    
    public XColor color;


    public DText(String strValue, int posX, int posY, XColor color)
    {
        this.textToShow = strValue;
        this.x = posX;
        this.y = posY;
        this.color = color;
    }
}
