/*
 * Broadcast receiver that turns style action intents into formatting calls on one rich-text editor
 * view. createIntentFilter registers an action for each ActionStyle constant. onReceive maps the
 * incoming action back to its constant and applies the matching span, list style, indent or size
 * change, reading any value from an extra named after that action. Many paths pair the edit with
 * the SelectionRestorer: they either restore a saved selection first, or save the selection and
 * restore it 10 ms later through scheduleRefresh. Every received action ends with checkSpanStates.
 */
package editor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.Layout;

import com.lanrilor.notebook.R;
import com.commonsware.cwac.richedit.EffectController.Formatting;
import com.lormevio.solrodor.fragment.ActionStyle;
import com.lormevio.solrodor.fragment.ExtraStyle;
import com.lormevio.solrodor.receiver.BaseReceiver;
import com.lormevio.solrodor.view.MyCustomEditText;

import androidx.core.content.ContextCompat;
import notes.editor.SelectionRestorer;

/**
 * The {@link android.content.BroadcastReceiver} that receives action intents related to style.
 */
public class StyleActionReceiver extends BaseReceiver {

	public final MyCustomEditText editor;
	public final int defaultFontSize;
	public final SelectionRestorer hostController;

	public StyleActionReceiver(Context context, MyCustomEditText editor, SelectionRestorer hostController) {
		this.editor = editor;
		this.hostController = hostController;
		// getDimension returns the resource size in pixels as a float, and the cast truncates it.
		// This value is the fallback for ACTION_SET_FONT_SIZE.
		this.defaultFontSize = (int) context.getResources().getDimension(R.dimen.editor_default_font_size);
	}

	@Override
	public IntentFilter createIntentFilter() {
		IntentFilter filter = new IntentFilter();
		for (ActionStyle action : ActionStyle.values()) {
			filter.addAction(ActionStyle.getQualifiedName(action));
		}
		return filter;
	}

	/**
	 * Saves the selection now and restores it shortly afterwards, once the editor has been updated.
	 */
	public final void scheduleRefresh() {
		hostController.saveSelection();
		// The restore is posted with a 10 ms delay so that it runs on a later pass of the view's
		// message queue, after onReceive has finished its remaining calls.
		editor.postDelayed(new Runnable() {
			@Override
			public void run() {
				getController(StyleActionReceiver.this).restoreSelection();
			}
		}, 10);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Boolean booleanExtra;
		int intExtra;
		final ActionStyle action = ActionStyle.fromQualifiedName(intent.getAction());
		switch (action) {
			case ACTION_TOGGLE_BOLD:
				editor.applySpan(Formatting.STYLE_BOLD, null);
				break;
			case ACTION_TOGGLE_ITALIC:
				editor.applySpan(Formatting.STYLE_ITALIC, null);
				break;
			case ACTION_TOGGLE_UNDERLINED:
				editor.applySpan(Formatting.STYLE_UNDERLINED, null);
				break;
			// The face name is passed only through the editor's tag, because applySpan receives
			// null here, so the tag is set first.
			case ACTION_SET_FONT_FACE:
				hostController.restoreSelection();
				String extraStyle = intent.getStringExtra(ExtraStyle.getExtraStyleName(ActionStyle.ACTION_SET_FONT_FACE));
				editor.setTag(extraStyle);
				editor.applySpan(Formatting.STYLE_TYPEFACE, null);
				break;
			case ACTION_DECREASE_FONT_SIZE:
				// The boolean extra defaults to true when it is absent.
				booleanExtra = intent.getBooleanExtra(ExtraStyle.getExtraStyleName(ActionStyle.ACTION_DECREASE_FONT_SIZE), true);
				editor.decreaseFontSize(booleanExtra);
				scheduleRefresh();
				editor.showHidedPins();
				break;
			case ACTION_INCREASE_FONT_SIZE:
				booleanExtra = intent.getBooleanExtra(ExtraStyle.getExtraStyleName(ActionStyle.ACTION_INCREASE_FONT_SIZE), true);
				editor.increaseFontSize(booleanExtra);
				scheduleRefresh();
				editor.showHidedPins();
				break;
			case ACTION_SET_FONT_SIZE:
				// Restores the saved selection so that the new size covers it. The size extra
				// falls back to defaultFontSize.
				hostController.restoreSelection();
				intExtra = intent.getIntExtra(ExtraStyle.getExtraStyleName(action), defaultFontSize);
				// Sizes outside 6 to 128 inclusive are ignored: 200 applies nothing, while 6 and
				// 128 are accepted. checkSpanStates still runs afterwards.
				if (intExtra >= 6 && intExtra <= 128) {
					editor.applySpan(com.commonsware.cwac.richedit.EffectController.Formatting.STYLE_TEXT_SIZE, intExtra);
					editor.redraw(true);
					scheduleRefresh();
					editor.showHidedPins();
				}
				break;
			case ACTION_SET_FONT_COLOR:
				hostController.restoreSelection();
				// The fallback color is read from a color resource using the receiving context.
				int defaultColor = ContextCompat.getColor(context, com.vmware.ws1.wha.R.color.textPrimary);
				intExtra = intent.getIntExtra(ExtraStyle.getExtraStyleName(action), defaultColor);
				editor.applySpan(Formatting.STYLE_TEXT_COLOR, intExtra);
				editor.showHidedPins();
				break;
			case ACTION_SET_HIGHLIGHT_COLOR:
				hostController.restoreSelection();
				// Without the extra, the highlight value is Color.TRANSPARENT.
				intExtra = intent.getIntExtra(ExtraStyle.getExtraStyleName(action), Color.TRANSPARENT);
				editor.applySpan(Formatting.STYLE_TEXT_HIGHLIGHT, intExtra);
				editor.showHidedPins();
				editor.checkSpanStates();
				break;
			case ACTION_SET_ALIGNMENT:
				hostController.restoreSelection();
				// The alignment arrives as a Layout.Alignment ordinal, and a missing extra
				// defaults to ALIGN_NORMAL's ordinal, 0.
				intExtra = intent.getIntExtra(ExtraStyle.getExtraStyleName(action), Layout.Alignment.ALIGN_NORMAL.ordinal());
				editor.applySpan(Formatting.STYLE_ALIGNMENT, intExtra);
				scheduleRefresh();
				editor.hideTwoPins();
				editor.showHidedPins();
				break;
			case ACTION_INDENT_INCREASE:
				// Indent changes save the current selection before editing instead of restoring an
				// older one, and scheduleRefresh brings it back after the change.
				hostController.saveSelection();
				editor.increaseIndent();
				scheduleRefresh();
				editor.hideTwoPins();
				editor.showHidedPins();
				break;
			case ACTION_INDENT_DECREASE:
				hostController.saveSelection();
				editor.decreaseIndent();
				scheduleRefresh();
				editor.hideTwoPins();
				editor.showHidedPins();
				break;
			case ACTION_LIST_BULLET:
				editor.applyListStyle(Formatting.STYLE_LIST_BULLET);
				scheduleRefresh();
				editor.hideTwoPins();
				editor.showHidedPins();
				break;
			case ACTION_LIST_CHECKBOXES:
				editor.applyListStyle(Formatting.STYLE_LIST_CHECKBOXES);
				scheduleRefresh();
				editor.hideTwoPins();
				editor.showHidedPins();
				break;
			case ACTION_LIST_ORDERED:
				editor.applyListStyle(Formatting.STYLE_LIST_ORDERED);
				scheduleRefresh();
				editor.hideTwoPins();
				editor.showHidedPins();
				break;
		}
		// Sits outside the switch, so it follows every action, including constants that have no
		// case here.
		editor.checkSpanStates();
	}

	/**
	 * Static accessor that the Runnable posted in scheduleRefresh uses to reach hostController.
	 */
	public static SelectionRestorer getController(StyleActionReceiver receiver) {
		return receiver.hostController;
	}
}
