/*
 * Wraps a ColorPickerView in an editor popup that forwards tapped cells to onItemPicked and, when
 * shown, highlights the anchor.
 */
package editor.popup;

import android.view.View;
import android.widget.AdapterView;

import com.lormevio.solrodor.view.ColorPickerView;

public abstract class ColorPickerPopup extends EditorPopup {

	public ColorPickerPopup(ColorPickerView view, int width, int height) {
		super(view, width, height);
		// Half the width, so showAtAnchor centres the popup on the anchor.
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
		highlightAnchor();
		showAtAnchor(anchor, xOffset);
	}
}
