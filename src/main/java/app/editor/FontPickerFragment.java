/*
 * Shows a font picker view built in code and preselects the font named in the arguments. The click
 * listener can be set before or after the view exists: it is stored, and if the picker is already
 * built it is attached at once.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.lormevio.solrodor.view.FontPickerView;

public class FontPickerFragment extends Fragment {
	public static final String fontArgumentKey = "extra_font";

	public AdapterView.OnItemClickListener itemClickListener;
	public FontPickerView fontPicker;

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
		if (fontPicker != null) {
			fontPicker.setOnItemClickListener(itemClickListener);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// If the key is missing, getString returns null and that null is passed to the picker as
		// the chosen font.
		String font = getArguments().getString(fontArgumentKey);

		// Create and configure the FontPickerView.
		fontPicker = new FontPickerView(requireActivity());
		fontPicker.setChooseNameFont(font);
		fontPicker.setOnItemClickListener(itemClickListener);
		return fontPicker;
	}

	public FontPickerView getFontPicker() {
		return fontPicker;
	}

	public AdapterView.OnItemClickListener getItemClickListener() {
		return itemClickListener;
	}
}
