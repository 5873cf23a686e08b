/*
 * Base popup for the editor toolbar: the window is focusable and closes on an outside touch, and
 * it reaches the editor only through local broadcasts, one to store the current selection and one
 * per style change. Subclasses supply showAnchored and onItemPicked, and an optional anchor view
 * is tinted while shown and reset to transparent on dismiss.
 */
package editor.popup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.fragment.ActionStyle;
import com.lormevio.solrodor.fragment.ExtraStyle;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment.ActionEditor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class EditorPopup extends PopupWindow {
	
	public static final String HIGHLIGHT_COLOR = "#FFCC99";
	public View anchorView;
	public LocalBroadcastManager localBroadcast;
	public int xOffset = 0;
	public EditorPopup(View view, int width, int height) {
		super(view, width, height);
		// On older Android versions a PopupWindow dismisses on an outside touch only if it has a
		// background, hence the empty drawable.
		this.setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setFocusable(true);
		localBroadcast = LocalBroadcastManager.getInstance(
				view.getContext().getApplicationContext());
	}
	
	public void storeSelection() {
		String intentAction = ActionEditor.toIntentAction
				(ActionEditor.ACTION_STORE_SELECTION);
		Intent intent = new Intent(intentAction);

		localBroadcast.sendBroadcast(intent);
	}
	
	/**
	 * Broadcasts the action's qualified name; a non-null value is attached under the action's
	 * extra name only if it is an Integer or String, and any other type is sent with no extra.
	 */
	public void sendStyle(ActionStyle action, Object value) {
        String intentAction = ActionStyle.getQualifiedName(action);
        Intent intent = new Intent(intentAction);
        if (value != null) {
        	String extraName = ExtraStyle.getExtraStyleName(action);
            if (value instanceof Integer) {
                intent.putExtra(extraName, ((Integer)value).intValue());
            } else if (value instanceof String) {
            	intent.putExtra(extraName, (String)value);
            }
        }
        localBroadcast.sendBroadcast(intent);
    }
	@Override
	public void dismiss() {
		super.dismiss();
		// Runs for every dismissal that goes through dismiss(), including the outside touch, so
		// the anchor tint never outlives the window that way.
		clearHighlight();
	}
	public abstract void showAnchored(View anchor);
	
	public abstract void onItemPicked(View v, int position, long id);
		
	public void setAnchorView(View v) {
		anchorView = v;
	}
	public void highlightAnchor() {
		if (anchorView != null) {
			anchorView.setBackgroundColor(anchorView.getResources().
					getColor(R.color.control_checked));
		}
	}
	
	public void clearHighlight() {
		if (anchorView != null) {
			anchorView.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * With BOTTOM gravity the y value is a distance up from the screen bottom: screen height plus
	 * padding plus half the anchor height minus its centre y. For a 2000 px screen, an anchor from
	 * 100 to 160 and padding 8: 2000+8+30-130 = 1908, so the popup's bottom sits at 92, the anchor
	 * top minus the padding; x is the anchor centre minus offsetX.
	 */
	public void showAtAnchor(View anchor, int offsetX) {
		Rect r = new Rect();
		anchor.getGlobalVisibleRect(r);
		int parentPaddingBottom = anchor.getResources().
				getDimensionPixelOffset(R.dimen.editor_contents_padding);
		DisplayMetrics dm = anchor.getResources().getDisplayMetrics();
		
		
		this.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 
				r.centerX() - offsetX, 
				dm.heightPixels + parentPaddingBottom + 
				(r.bottom - r.top)/2 - r.centerY());
	}
	
}
