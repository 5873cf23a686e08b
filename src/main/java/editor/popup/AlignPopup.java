/*
 * A drop-down popup of four alignment buttons whose clicks all go to onItemPicked with an
 * alignment code as the position and zero as the id, leaving the handling to subclasses. The
 * constructor sizes the popup three tiles wide by one tile tall and wires the buttons from the
 * given view, so that view must contain all four button ids. highlightAlignments paints the
 * buttons for whichever codes it is given.
 */
package editor.popup;

import android.graphics.Color;
import android.view.View;

import com.lanrilor.notebook.R;

public abstract class AlignPopup extends EditorPopup {

	public View alignLeftButton;
	public View alignRightButton;
	public View alignCenterButton;
	public View alignJustifyButton;
	public class AlignClickListener implements View.OnClickListener {

		public int alignment;

		public AlignClickListener(int alignment) {
			super();
			this.alignment = alignment;
		}

		@Override
		public void onClick(View v) {
			// Passes the fixed code given in initButtons, not anything read from v, so each button
			// always reports the same alignment.
			onItemPicked(v, alignment, 0);
			
		}
		
		
	}
	public AlignPopup(View v, int tileSize) {
		super(v, tileSize*3, tileSize);
		initButtons(v);
		
	}

	@Override
	public void showAnchored(View anchor) {
		highlightAnchor();
		this.showAsDropDown(anchor);
		
	}

	// alignment codes: 0 = left, 1 = center, 2 = right, 3 = justify
	public final void initButtons(View v) {
		alignLeftButton = v.findViewById(R.id.btn_align_left);
		alignLeftButton.setOnClickListener(new AlignClickListener(0));

		alignRightButton = v.findViewById(R.id.btn_align_right);
		alignRightButton.setOnClickListener(new AlignClickListener(2));

		alignCenterButton = v.findViewById(R.id.btn_align_center);
		alignCenterButton.setOnClickListener(new AlignClickListener(1));

		alignJustifyButton = v.findViewById(R.id.btn_align_justify);
		alignJustifyButton.setOnClickListener(new AlignClickListener(3));
		
	}
	public void highlightAlignments(int[] alignments) {
		// Codes outside 0 to 3 match no case and are ignored, a repeated code just repaints the
		// same button, and an empty array changes nothing.
		for(int a : alignments) {
			switch(a) {
			case 1:
				alignCenterButton.setBackgroundColor(Color.parseColor(HIGHLIGHT_COLOR));
				break;
			case 0:
				alignLeftButton.setBackgroundColor(Color.parseColor(HIGHLIGHT_COLOR));
				break;
			case 2:
				alignRightButton.setBackgroundColor(Color.parseColor(HIGHLIGHT_COLOR));
				break;
			case 3:
				alignJustifyButton.setBackgroundColor(Color.parseColor(HIGHLIGHT_COLOR));
				break;
			}
		}
		
	}

}
