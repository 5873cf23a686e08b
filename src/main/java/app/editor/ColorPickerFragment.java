/*
 * Hosts a color picker whose mode and initially checked index come from the fragment arguments. It
 * sets the picker's aspect ratio through its constraint layout: 7:3 in highlight mode and 7:5
 * otherwise. The click listener has to be set before onCreateView, since it is passed to the
 * picker only there, and restoreSelection needs the views to be bound first.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.view.ColorPickerView;

public class ColorPickerFragment extends Fragment {
	public static final String idArgumentKey = "id";
	public static final String colorArgumentKey = "color";

	public ConstraintLayout layout;
	public ColorPickerView colorPicker;
	public AdapterView.OnItemClickListener onColorClickListener;

	public final void updateLayoutForMode(ColorPickerView.Mode mode) {
		// Adjust the colorPickerView's aspect ratio to the mode.
		ConstraintSet set = new ConstraintSet();

		// Cloning copies the current constraints, so only the ratio changes when the set is
		// applied.
		set.clone(layout);
		set.setDimensionRatio(R.id.colorPickerView, mode == ColorPickerView.Mode.MODE_HIGHLIGHT ? "7:3" : "7:5");
		set.applyTo(layout);
	}

	public void restoreSelection(Bundle savedInstanceState) {
		// Check for intermediate updates to the color picker
		int selectedColor = savedInstanceState.getInt(colorArgumentKey, 0);
		// The mode is read from the id key and the checked index from the color key; both default
		// to 0 when absent.
		int selectedMode = savedInstanceState.getInt(idArgumentKey, 0);

		// Only restore selection if the mode is the same
		if (ColorPickerView.Mode.fromValue(selectedMode) == colorPicker.getMode() &&
				selectedColor != 0) {
			// A saved value of 0 counts as nothing saved; refresh redraws the picker with the
			// restored check.
			colorPicker.setCheckedIndex(selectedColor);
			colorPicker.refresh();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Parse the arguments for this fragment.
		Bundle args = getArguments();
		// Missing arguments read as 0 for both the mode value and the checked index.
		int id = args.getInt(idArgumentKey, 0);
		int initialColor = args.getInt(colorArgumentKey, 0);
		final ColorPickerView.Mode colorPickerMode = ColorPickerView.Mode.fromValue(id);

		View view = inflater.inflate(R.layout.fragment_color_picker, container, false);

		// Bind and configure the picker views
		layout = view.findViewById(R.id.constraintLayout);
		colorPicker = view.findViewById(R.id.colorPickerView);
		colorPicker.setMode(colorPickerMode);
		colorPicker.setCheckedIndex(initialColor);
		// The listener is handed over only here, so calling setOnColorClickListener later does not
		// reach a picker that already exists.
		colorPicker.setOnItemClickListener(onColorClickListener);
		updateLayoutForMode(colorPickerMode);

		return view;
	}

	public ColorPickerView.Mode getMode() {
		return colorPicker.getMode();
	}

	public void setOnColorClickListener(AdapterView.OnItemClickListener listener) {
		onColorClickListener = listener;
	}
}
