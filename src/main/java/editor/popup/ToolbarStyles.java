/*
 * Static helpers that turn toolbar picks into editor style broadcasts through ActionBroadcaster.
 * applyColor also sends a span-state broadcast with the matching FormattingToolboxFragment action,
 * and setAlignmentIcon first broadcasts that the selection is stored, then the alignment, then
 * swaps the toolbar icon to match.
 */
package editor.popup;

import android.content.Context;
import android.widget.ImageView;

import com.lanrilor.notebook.R;
import com.sytevel.richtexteditor.span.SpanStateBroadcaster;
import com.lormevio.solrodor.fragment.ActionStyle;
import com.lormevio.solrodor.view.ColorPickerView;

import app.bitmap.ActionBroadcaster;
import app.editor.FormattingToolboxFragment;

public class ToolbarStyles {
	public static void applyColor(Context context, ColorPickerView.Mode colorMode, int containerId, long id) {
        ActionStyle action = ActionStyle.ACTION_SET_FONT_COLOR;
        String bkgAction = FormattingToolboxFragment.FONT_COLOR_CHANGE_ACTION;
        // Font color is the default; only highlight mode switches both the style action and the
        // state action, so any other mode acts as font color.
        if (colorMode == ColorPickerView.Mode.MODE_HIGHLIGHT) {
            action = ActionStyle.ACTION_SET_HIGHLIGHT_COLOR;
            bkgAction = FormattingToolboxFragment.HIGHLIGHT_COLOR_CHANGE_ACTION;
        }
        // The picked id itself is the color value, narrowed to int; a long beyond the int range
        // would wrap.
        Integer colorId = (int)id;
        ActionBroadcaster.broadcastAction(context, action, colorId);
        SpanStateBroadcaster.sendStyleStateBroadcast(context, bkgAction, colorId);
    }
    
    public static void applyFontSize(Context context, int size) {
        ActionBroadcaster.broadcastAction(context, ActionStyle.ACTION_SET_FONT_SIZE, size);
    }    
    
    public static void applyFontFace(Context context, String face, int containerId) {
        ActionBroadcaster.broadcastAction(context, ActionStyle.ACTION_SET_FONT_FACE, face);
    }

	// alignment codes: 0 = left, 1 = center, 2 = right, 3 = justify
	public static void setAlignmentIcon(int align, ImageView alignImage) {
		ActionBroadcaster.broadcastSelectionStored(alignImage.getContext());
		ActionBroadcaster.broadcastAction(alignImage.getContext(), 
				ActionStyle.ACTION_SET_ALIGNMENT, align);
		// Codes outside 0 to 3 still broadcast the alignment but leave the icon as it was.
		switch(align) {
		case 1:
			alignImage.setImageResource(R.drawable.ic_editor_alignment_middle);
			break;
		case 0:
			alignImage.setImageResource(R.drawable.ic_editor_alignment_left);
			break;
		case 3:
			alignImage.setImageResource(R.drawable.ic_editor_alignment_width);
			break;
		case 2:
			alignImage.setImageResource(R.drawable.ic_editor_alignment_right);
			break;
		}
	}
}
