/*
 * Wraps a FontPickerView in an editor popup that forwards taps to onItemPicked and shows centred
 * on the anchor via xOffset, without highlighting the anchor.
 */
package editor.popup;

import android.view.View;
import android.widget.AdapterView;

import com.lormevio.solrodor.view.FontPickerView;

public abstract class FontPickerPopup extends EditorPopup {

	public FontPickerPopup(FontPickerView view, int width, int height) {
		super(view, width, height);
		xOffset = width/2;
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				onItemPicked(itemView, position, id);

			}
		});
	}

	@Override
	public void showAnchored(View anchor) {
		showAtAnchor(anchor, xOffset);		
	}
	
}
