package app.fontsize;

import com.lormevio.solrodor.view.ObservableScrollView;

/**
 * Told each time an ObservableScrollView scrolls. Written from its users (DorteRelDialogFragment,
 * SmartNotebookDialogFragment): the type exists nowhere else in the tree.
 */
public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}
