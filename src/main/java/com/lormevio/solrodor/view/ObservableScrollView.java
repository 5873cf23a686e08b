package com.lormevio.solrodor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.fontsize.ScrollViewListener;

/**
 * A ScrollView that reports its scroll changes to one listener (the filter dialogs use it to move
 * focus off their name field while scrolling). Written from its users (DorteRelDialogFragment,
 * SmartNotebookDialogFragment, their bindings and layouts): the class exists nowhere else in the
 * tree.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
