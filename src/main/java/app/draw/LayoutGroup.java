/*
 * Lays out a row of TextRun items left to right from an origin, moving a cursor by each item's
 * width. Items at level 2 or 1 get a reduced font size and are shifted by a fraction of baseSize
 * toward smaller or larger y. Items at other levels use baseSize on the baseline. addItem sizes
 * and places a new item, placeItems re-places all items after a move, and getExtent reports the
 * vertical span they cover.
 */
package app.draw;

import java.util.ArrayList;
import java.util.List;

public class LayoutGroup implements Drawable2
{
    public static final int POSITION_CENTER = 0;
    public static final int POSITION_BELOW = 1;

    public List<TextRun> items = new ArrayList<TextRun>();

    public float[] origin = new float[2];
    public float[] cursor = new float[2];

    /**
     * belowScale sizes level 1 items and aboveScale sizes level 2 items, as multiples of baseSize;
     * with baseSize 12 both give 6.996.
     */
    public float belowScale = 0.583f;
    public float aboveScale = 0.583f;

    /**
     * Vertical shifts as fractions of baseSize: at the defaults, level 2 moves to smaller y by
     * 12*0.35=4.2 and level 1 to larger y by 12*0.141=1.692.
     */
    public float aboveOffset = 0.35f;
    public float belowOffset = 0.141f;
    public float baseSize = 12f;


    public LayoutGroup(float _x, float _y)
    {
        origin[0] = _x;
        origin[1] = _y;
        cursor[0] = _x;
        cursor[1] = _y;

    }

    @Override
    public void draw(Canvas2 canvas) throws Exception
    {
        for (TextRun item : items)
        {
            item.draw(canvas);
        }
    }

    public float getBaseSize()
    {
        return this.baseSize;
    }

    public int getItemCount()
    {
        return items.size();
    }

    public float[] getOrigin()
    {
        return this.origin;
    }

    /**
     * The font size is set before getWidth is read, and the item is placed at the current cursor
     * before the cursor advances by its width, so consecutive items abut.
     */
    public void addItem(TextRun item)
    {
        if (item.getLevel() == 2)
        {
            item.getDocument().setFontSize(this.baseSize * aboveScale);
            item.setLocation(this.cursor[0], this.cursor[1] - this.baseSize * this.aboveOffset);
        }
        else if (item.getLevel() == 1)
        {
            item.getDocument().setFontSize(this.baseSize * belowScale);
            item.setLocation(this.cursor[0], this.cursor[1] + this.baseSize * this.belowOffset);
        }
        else
        {
            item.getDocument().setFontSize(this.baseSize);
            item.setLocation(this.cursor[0], this.cursor[1]);
        }
        cursor[0] += item.getWidth();
        items.add(item);
    }

    public float getHeight()
    {
        float[] e = this.getExtent();
        return e[1] - e[0];
    }

    /**
     * Returns {top, bottom} as the smallest and largest y reached: level 2 items can only raise
     * the top, level 1 items can only lower the bottom, and other items can do both; an empty
     * group gives {origin y, origin y}. Offsets are measured from origin[1], not from each item's
     * own location.
     */
    public float[] getExtent()
    {
        float[] ret = {this.origin[1], this.origin[1]};
        for (TextRun item : items)
        {
            if (item.getLevel() == 2)
            {
                float h = this.origin[1] - item.getDocument().ascent - this.baseSize * this.aboveOffset;
                if (h < ret[0])
                {
                    ret[0] = h;
                }
            }
            else if (item.getLevel() == 1)
            {
                float h = this.origin[1] - item.getDocument().descent + this.baseSize * this.belowOffset;
                if (h > ret[1])
                {
                    ret[1] = h;
                }
            }
            else
            {
                float h = this.origin[1] - item.getDocument().ascent;
                if (h < ret[0])
                {
                    ret[0] = h;
                }
                h = this.origin[1] - item.getDocument().descent;
                if (h > ret[1])
                {
                    ret[1] = h;
                }
            }
        }
        return ret;
    }

    /**
     * Returns null rather than throwing for a null or empty list or for an index outside
     * 0..size-1.
     */
    public TextRun getItem(int intOffset)
    {
        if (this.items == null)
        {
            return null;
        }
        int l = this.items.size();
        if (l == 0)
        {
            return null;
        }
        if (intOffset < 0 || intOffset > (l - 1))
        {
            return null;
        }
        return this.items.get(intOffset);
    }

    public void setPosition(double the_x, double the_y)
    {
        this.setPosition((float) the_x, (float) the_y);
    }

    public void setPosition(float _x, float _y)
    {
        this.placeItems(_x, _y);
    }

    /**
     * Re-places existing items with the same level offsets as addItem but leaves their font sizes
     * alone, so changing baseSize or the scales after adding items does not resize them.
     */
    public void placeItems(float _x, float _y)
    {

        this.origin[0] = _x;
        this.origin[1] = _y;
        this.cursor[0] = _x;
        this.cursor[1] = _y;

        if (this.items == null)
        {
            return;
        }
        if (this.items.size() == 0)
        {
            return;
        }
        for (TextRun item : items)
        {
            if (item.getLevel() == 2)
            {
                item.setLocation(this.cursor[0], this.cursor[1] - this.baseSize * this.aboveOffset);
            }
            else if (item.getLevel() == 1)
            {
                item.setLocation(this.cursor[0], this.cursor[1] + this.baseSize * this.belowOffset);
            }
            else
            {
                item.setLocation(this.cursor[0], this.cursor[1]);
            }

            cursor[0] += item.getWidth();
        }
    }

    public float getBelowScale()
    {
        return this.belowScale;
    }

    public float getBelowOffset()
    {
        return this.belowOffset;
    }

    public float getAboveScale()
    {
        return this.aboveScale;
    }

    public float getAboveOffset()
    {
        return this.aboveOffset;
    }

    /**
     * Equals the summed widths of the items placed since the origin was last reset.
     */
    public float getWidth()
    {
        return cursor[0] - origin[0];
    }

    public void setBaseSize(float size)
    {
        this.baseSize = size;
    }

    public void setBelowScale(float scale)
    {
        this.belowScale = scale;
    }

    public void setBelowOffset(float offset)
    {
        this.belowOffset = offset;
    }

    public void setAboveScale(float scale)
    {
        this.aboveScale = scale;
    }

    public void setAboveOffset(float offset)
    {
        this.aboveOffset = offset;
    }

}
