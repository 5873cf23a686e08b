/*
 * Shows an icon for a task's importance: low and high each show their own drawable, and normal
 * hides it. setImportance stores the value and updates the icon at once. Only the one-argument
 * constructor sets NORMAL as a default; with the others importance stays null until setImportance
 * is called.
 */
package com.lormevio.solrodor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.Importance;

public class TaskImportanceView extends FrameLayout {
    public View container;

    public Importance importance;
    public ImageView priorityIcon;

    public TaskImportanceView(Context context) {
        super(context);
        importance = Importance.NORMAL;
        inflateView(context);
    }

    public TaskImportanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public TaskImportanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateView(context);
    }

    /**
     * Inflates priority_view into this frame. Inflating with a root attaches to it and returns the
     * root, so container is this view and the icon is looked up inside it.
     */
    public final void inflateView(final Context context) {
        container = LayoutInflater.from(context).inflate(R.layout.priority_view, this);
        if (container != null) {
            priorityIcon = (ImageView)container.findViewById(R.id.image_priority);
        }
    }

    /**
     * Any other value leaves the icon as it was.
     */
    public final void updateIcon() {
        switch (importance) {
            case LOW:
                priorityIcon.setVisibility(VISIBLE);
                priorityIcon.setImageResource(R.drawable.task_priority_low);
                break;
            case NORMAL:
                priorityIcon.setVisibility(GONE);
                break;
            case HIGH:
                priorityIcon.setVisibility(VISIBLE);
                priorityIcon.setImageResource(R.drawable.task_priority_high);
                break;
            default:
                break;
        }
    }

    public void setImportance(Importance importance) {
        this.importance = importance;
        updateIcon();
    }


}
