/*
 * Turns two typed spaces into a period and a space. onTextChanged moves a small state machine on
 * each single typed space, from nothing to first space to second space. Once the second state is
 * reached, handleDoubleSpacePeriod replaces the first of the two spaces before the cursor with a
 * period and resets the state.
 */
package com.sytevel.richtexteditor.editor;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

public class DoubleSpacePeriodController {

	public enum DoubleSpacePeriodState {
		STATE_NOTHING, STATE_FIRST_SPACE, STATE_SECOND_SPACE
	}

	private DoubleSpacePeriodState mDspState = DoubleSpacePeriodState.STATE_NOTHING;

	private final EditText mWatchingView;

	public DoubleSpacePeriodController(EditText watchingView) {
		mWatchingView = watchingView;
	}

	public void handleDoubleSpacePeriod(Editable editable) {

		int selectionStart = Selection.getSelectionStart(mWatchingView.getText());

		if (mDspState == DoubleSpacePeriodState.STATE_SECOND_SPACE) {
			mDspState = DoubleSpacePeriodState.STATE_NOTHING;
			// With text "word  " and the cursor at 6, index 4 becomes a period, giving "word. ".
			editable.replace(selectionStart - 2, selectionStart - 1, ".");
		}
	}

	public void onTextChanged(CharSequence charSeq, int firstPosition, int before, int howmuchAfter) {

		if (firstPosition < charSeq.length()) {
			char lastChar = charSeq.charAt(firstPosition);

			// Only a single inserted space after at least one character counts, and a space after
			// another space, a period or a line break does not start a sequence.
			if (howmuchAfter == 1 && lastChar == ' ' && firstPosition > 0) {
				char charBeforeSpace = charSeq.charAt(firstPosition - 1);

				switch (mDspState) {
				case STATE_NOTHING: {
					if (charBeforeSpace != ' ' && charBeforeSpace != '.' && charBeforeSpace != '\n'
							&& charBeforeSpace != '\r') {
						mDspState = DoubleSpacePeriodState.STATE_FIRST_SPACE;
					}
					break;
				}
				case STATE_FIRST_SPACE: {
					if (charBeforeSpace == ' ') {
						mDspState = DoubleSpacePeriodState.STATE_SECOND_SPACE;
					}

					if (charBeforeSpace == '.' || charBeforeSpace == '\n' || charBeforeSpace == '\r') {
						mDspState = DoubleSpacePeriodState.STATE_NOTHING;
					}
					break;
				}
				default: {
					break;
				}
				}
			}

		}

	}

}
