/*
 * Describes one row of the sticky list: whether it is a group, its expanded flag, its child count
 * and its position. equals and hashCode both cover all four fields, so two instances describing
 * the same row compare equal and hash alike.
 */
package app.ui.stickyheader;

/**
 * Properties of a row in the sticky list, compared by value.
 */
public class ViewProperties
{

    public boolean group, expanded;
    public int childCount, position;

    public ViewProperties(boolean isGroup, boolean isExpanded, int childCount, int position)
    {
        this.group = isGroup;
        this.expanded = isExpanded;
        this.childCount = childCount;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj)
    {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof ViewProperties))
        {
            return false;
        }

        ViewProperties properties = (ViewProperties) obj;

        boolean isGroupEqual = this.group == properties.group;
        boolean isExpandedGroup = this.expanded == properties.expanded;
        boolean isChildCountEqual = this.childCount == properties.childCount;
        boolean isPositionEqual = this.position == properties.position;

        return isGroupEqual && isExpandedGroup && isChildCountEqual && isPositionEqual;
    }

    @Override
    public int hashCode()
    {
        // Combines the fields with the usual multiplier 31; for group true, expanded false,
        // childCount 2 and position 3 this gives ((31 + 0) * 31 + 2) * 31 + 3 = 29856.
        int result = group ? 1 : 0;
        result = 31 * result + (expanded ? 1 : 0);
        result = 31 * result + childCount;
        result = 31 * result + position;
        return result;
    }

    public int getChildCount()
    {
        return childCount;
    }

    public int getPosition()
    {
        return position;
    }

    public boolean isGroup()
    {
        return group;
    }

    public boolean isExpanded()
    {
        return expanded;
    }
}
