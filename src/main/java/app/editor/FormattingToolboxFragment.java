/*
 * Implements the rich-text formatting toolbar as a Fragment that talks to the editor only through
 * LocalBroadcastManager intents. Button clicks become style intents through broadcastStyle, or
 * toolbar-state intents through broadcastToolbarState for the color and size pickers. Two inner
 * receivers listen for span-state intents and redraw the buttons to match the text at the cursor.
 * The span receiver also forwards size and color values to resultListener. onCreate must run
 * before onCreateView, because the click handlers and receivers use broadcastHelper, fontSizeUnits
 * and defaultFontSize. The receivers are registered only between onStart and onStop.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrilor.notebook.R;
import com.sytevel.richtexteditor.DarkModePalette;
import com.sytevel.richtexteditor.PaletteKey;
import com.sytevel.richtexteditor.span.SpanStateBroadcaster;
import com.lormevio.solrodor.fragment.ActionStyle;
import com.lormevio.solrodor.fragment.ExtraStyle;
import com.lormevio.solrodor.popup.FactoryPopup;
import com.lormevio.solrodor.receiver.BaseReceiver;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment;
import com.lormevio.solrodor.view.ColorPickerView;
import com.lormevio.solrodor.view.CustomLongPresButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import backup.BackupListener;
import logging.Logger2;
import androidx.core.content.ContextCompat;

public class FormattingToolboxFragment extends Fragment {

  /**
   * The action string is the SpanStateBroadcaster class name plus a fixed suffix, so it sits in
   * that class's namespace. ColorStateReceiver matches it exactly.
   */
  public static final String FONT_COLOR_CHANGE_ACTION =
      SpanStateBroadcaster.class.getName() + ".ACTION_CHANGE_FONT_COLOR_ACTIVE";
  public static final String HIGHLIGHT_COLOR_CHANGE_ACTION =
      SpanStateBroadcaster.class.getName() + ".ACTION_CHANGE_HIGHLIGHT_COLOR_ACTIVE";
  /**
   * Called by dismissPopup before either picker request is broadcast. It may be null, in which
   * case nothing happens.
   */
  public BackupListener dismissListener;

  public LocalBroadcastManager broadcastHelper;
  public BaseReceiver spanStateReceiver;
  public BaseReceiver colorStateReceiver;

  public FactoryPopup popup;

  public int checkedColor;
  public String fontSizeUnits;

  public View rootView;
  public View boldButton;
  public View italicButton;
  public View underlineButton;
  public View rightIndentButton;
  public View leftIndentButton;

  public View alignLeftButton;
  public View alignCenterButton;
  public View alignRightButton;
  public View alignJustifyButton;

  public CustomLongPresButton decreaseSizeButton;
  public CustomLongPresButton increaseSizeButton;
  public int defaultFontSize;
  public TextView fontSizeText;

  public View textColorButton;
  public ImageView highlightButton;
  public View checklistButton;
  public View bulletedListButton;
  public View numberedListButton;
  public FrameLayout textPickerContainer;
  public FrameLayout highlightPickerContainer;

  /**
   * While set, it receives each span-reported font size and color as a picker result keyed
   * "fr_size_picker" or "fr_color_picker", so an open picker can follow the cursor.
   */
  public EditorToolbarFragment.PickerResultListener resultListener;

  /**
   * The intent action is the state's toString(). The optional payload is stored under that same
   * string, but only when it is an Integer or a String; any other type is sent without it. A
   * non-null color goes under the key "color".
   */
  public void broadcastToolbarState(EditorActivity.ToolbarState state, Object o, Integer color) {
    Intent intent = new Intent(state.toString());
    if (o != null) {
      String name = state.toString();
      if (o instanceof Integer) {
        intent.putExtra(name, ((Integer) o).intValue());
      } else if (o instanceof String) {
        intent.putExtra(name, (String) o);
      }
    }
    if (color != null) {
      intent.putExtra("color", color);
    }
    broadcastHelper.sendBroadcast(intent);
  }

  /**
   * Mirrors the editor's span state onto the toolbar. It covers the clear action plus one action
   * per style, and it only ever activates buttons; deactivation happens through ACTION_CLEAR_STATE
   * and refreshState.
   */
  public class SpanStateReceiver extends BaseReceiver {

    @Override
    public IntentFilter createIntentFilter() {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(SpanStateBroadcaster.ACTION_CLEAR_STATE);
      intentFilter.addAction(SpanStateBroadcaster.ACTION_BOLD_ACTIVE);
      intentFilter.addAction(SpanStateBroadcaster.ACTION_ITALIC_ACTIVE);
      intentFilter.addAction(SpanStateBroadcaster.ACTION_UNDERLINED_ACTIVE);
      intentFilter.addAction(SpanStateBroadcaster.ACTION_FONT_SIZE_ACTIVE);
      intentFilter.addAction(SpanStateBroadcaster.ACTION_FONT_COLOR_ACTIVE);
      intentFilter.addAction(SpanStateBroadcaster.ACTION_HIGHLIGHT_COLOR_ACTIVE);
      intentFilter.addAction(SpanStateBroadcaster.ACTION_ALIGNMENT_ACTIVE);
      intentFilter.addAction(SpanStateBroadcaster.ACTION_LIST_CHECKBOXES_ACTIVE);
      intentFilter.addAction(SpanStateBroadcaster.ACTION_LIST_BULLET_ACTIVE);
      intentFilter.addAction(SpanStateBroadcaster.ACTION_LIST_ORDERED_ACTIVE);
      // Font-face actions pass this filter, but onReceive has no branch for them, so they cause no
      // change.
      intentFilter.addAction(SpanStateBroadcaster.ACTION_FONT_FACE_ACTIVE);
      return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // The tests are separate ifs rather than an else chain. An intent carries a single action,
      // so at most one branch runs.
      if (action.equals(SpanStateBroadcaster.ACTION_CLEAR_STATE)) refreshState();
      if (action.equals(SpanStateBroadcaster.ACTION_BOLD_ACTIVE)) activate(boldButton);
      if (action.equals(SpanStateBroadcaster.ACTION_ITALIC_ACTIVE)) activate(italicButton);
      if (action.equals(SpanStateBroadcaster.ACTION_UNDERLINED_ACTIVE)) activate(underlineButton);
      if (action.equals(SpanStateBroadcaster.ACTION_ALIGNMENT_ACTIVE)) {
        int[] value = intent.getIntArrayExtra(SpanStateBroadcaster.EXTRA_SPAN_VALUE);
        updateAlignment(value);
      }
      if (action.equals(SpanStateBroadcaster.ACTION_FONT_SIZE_ACTIVE)) {
        String value = intent.getStringExtra(SpanStateBroadcaster.EXTRA_SPAN_VALUE);
        // The size arrives as a string and is shown as value, space, units, the same format
        // readFontSize later parses back.
        StringBuilder b = new StringBuilder(value).append(" ").append(fontSizeUnits);
        fontSizeText.setText(b);

        if (resultListener != null) {
          Bundle bundle = new Bundle(1);
          try {
            // Integer.decode also accepts forms such as "0x10" or "-5". Text it cannot parse is
            // logged, and -1 is sent as the size so the listener still gets a result.
            Integer intValue = Integer.decode(value);
            bundle.putInt(FontSizeFragment.Companion.getSizeArgKey(), intValue);
          } catch (NumberFormatException e) {
            Logger2.logException(e);
            bundle.putInt(FontSizeFragment.Companion.getSizeArgKey(), -1);
          }
          resultListener.onPickerResult("fr_size_picker", bundle);
        }
      }

      if (action.equals(SpanStateBroadcaster.ACTION_FONT_COLOR_ACTIVE)) {
        int defaultColor = ContextCompat.getColor(context, com.vmware.ws1.wha.R.color.textPrimary);
        // If the extra is missing, the textPrimary color from resources is used instead.
        int value = intent.getIntExtra(SpanStateBroadcaster.EXTRA_SPAN_VALUE, defaultColor);

        // The tag keeps the raw span color, and showColorPicker reads it. The background shows the
        // color remapped for the current light or dark mode.
        textColorButton.setTag(new Integer(value));
        textColorButton.setBackgroundColor(
            DarkModePalette.INSTANCE.mapColorToCurrentMode(PaletteKey.Text, value));

        if (resultListener != null) {
          Bundle bundle = new Bundle(1);
          bundle.putInt("color", value);
          bundle.putInt("id", ColorPickerView.Mode.MODE_TEXT.getValue());
          resultListener.onPickerResult("fr_color_picker", bundle);
        }
      }
      if (action.equals(SpanStateBroadcaster.ACTION_HIGHLIGHT_COLOR_ACTIVE)) {
        int value = intent.getIntExtra(SpanStateBroadcaster.EXTRA_SPAN_VALUE, 0);
        // A value of 0, from a missing extra or an explicit 0, is treated as no highlight and
        // shown as opaque white.
        if (value == 0) {
          value = Color.parseColor("#ffffffff");
        }
        highlightButton.setTag(new Integer(value));
        setHighlightColor(
            highlightButton,
            DarkModePalette.INSTANCE.mapColorToCurrentMode(PaletteKey.Highlight, value));

        if (resultListener != null) {
          Bundle bundle = new Bundle(1);
          bundle.putInt("color", value);
          bundle.putInt("id", ColorPickerView.Mode.MODE_HIGHLIGHT.getValue());
          resultListener.onPickerResult("fr_color_picker", bundle);
        }
      }

      if (action.equals(SpanStateBroadcaster.ACTION_LIST_CHECKBOXES_ACTIVE))
        activate(checklistButton);
      if (action.equals(SpanStateBroadcaster.ACTION_LIST_BULLET_ACTIVE))
        activate(bulletedListButton);
      if (action.equals(SpanStateBroadcaster.ACTION_LIST_ORDERED_ACTIVE))
        activate(numberedListButton);
    }
  }

  /**
   * Updates only the background of the two color buttons. Unlike SpanStateReceiver it leaves their
   * tags and resultListener alone, and a highlight value of 0 is passed on unchanged.
   */
  public class ColorStateReceiver extends BaseReceiver {

    @Override
    public IntentFilter createIntentFilter() {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(FONT_COLOR_CHANGE_ACTION);
      intentFilter.addAction(HIGHLIGHT_COLOR_CHANGE_ACTION);
      return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      int defaultColor = ContextCompat.getColor(context, com.vmware.ws1.wha.R.color.textPrimary);
      if (action.equals(FONT_COLOR_CHANGE_ACTION)) {
        int value = intent.getIntExtra(SpanStateBroadcaster.EXTRA_SPAN_VALUE, defaultColor);
        textColorButton.setBackgroundColor(
            DarkModePalette.INSTANCE.mapColorToCurrentMode(PaletteKey.Text, value));
      }
      if (action.equals(HIGHLIGHT_COLOR_CHANGE_ACTION)) {
        int value = intent.getIntExtra(SpanStateBroadcaster.EXTRA_SPAN_VALUE, 0);
        setHighlightColor(
            highlightButton,
            DarkModePalette.INSTANCE.mapColorToCurrentMode(PaletteKey.Highlight, value));
      }
    }
  }

  /**
   * Each click stores the selection first, so the store request is queued ahead of the alignment
   * intent. The integers 0 to 3 (left, center, right, justify) match the mapping updateAlignment
   * uses for incoming alignment state.
   */
  public final void bindAlignmentClicks() {
    alignLeftButton = rootView.findViewById(R.id.btn_align_left);
    alignLeftButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            storeSelection();
            broadcastStyle(ActionStyle.ACTION_SET_ALIGNMENT, 0);
          }
        });

    alignCenterButton = rootView.findViewById(R.id.btn_align_center);
    alignCenterButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            storeSelection();
            broadcastStyle(ActionStyle.ACTION_SET_ALIGNMENT, 1);
          }
        });

    alignRightButton = rootView.findViewById(R.id.btn_align_right);
    alignRightButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            storeSelection();
            broadcastStyle(ActionStyle.ACTION_SET_ALIGNMENT, 2);
          }
        });

    alignJustifyButton = rootView.findViewById(R.id.btn_align_justify);
    alignJustifyButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            storeSelection();
            broadcastStyle(ActionStyle.ACTION_SET_ALIGNMENT, 3);
          }
        });
  }

  /**
   * Sends a bare intent with no extras, asking the editor area to remember its current selection.
   */
  public final void storeSelection() {
    String action =
        EditorAreaFragment.ActionEditor.toIntentAction(
            EditorAreaFragment.ActionEditor.ACTION_STORE_SELECTION);
    Intent intent = new Intent(action);
    broadcastHelper.sendBroadcast(intent);
  }

  /**
   * The action comes from ActionStyle's qualified name and the extra key from ExtraStyle for the
   * same style. Integer, String and Boolean values are sent as extras; a null or other-typed value
   * gives an intent with no extra.
   */
  public final void broadcastStyle(ActionStyle style, Object value) {
    String action = ActionStyle.getQualifiedName(style);
    Intent intent = new Intent(action);
    if (value != null) {
      String name = ExtraStyle.getExtraStyleName(style);
      if (value instanceof Integer) {
        intent.putExtra(name, ((Integer) value).intValue());
      } else if (value instanceof String) {
        intent.putExtra(name, (String) value);
      } else if (value instanceof Boolean) {
        intent.putExtra(name, (Boolean) value);
      }
    }
    broadcastHelper.sendBroadcast(intent);
  }

  /**
   * Resets every toggle to off and the alignment to left, then sets both color buttons to their
   * default resources and the size label to defaultFontSize.
   */
  public final void refreshState() {
    deactivate(boldButton);
    deactivate(italicButton);
    deactivate(underlineButton);
    clearAlignmentStates();
    // updateAlignment clears all four alignment buttons again before activating left, so the call
    // above it has no extra effect on the result.
    updateAlignment(new int[] {0});
    try {
      // Fragment.getResources throws IllegalStateException when the fragment is not attached. The
      // catch logs it and goes on, so the size label and list buttons are still reset; only the
      // color defaults are skipped.
      int defaultTextColor = getResources().getColor(R.color.default_popup_background_text_color);
      textColorButton.setBackgroundColor(
          DarkModePalette.INSTANCE.mapColorToCurrentMode(PaletteKey.Text, defaultTextColor));
      // As in the receivers, the tag holds the unmapped color while the background shows the
      // mode-mapped one.
      textColorButton.setTag(Integer.valueOf(defaultTextColor));

      int defaultHighlightTextColor =
          getResources().getColor(R.color.default_popup_highlight_text_color);
      highlightButton.setTag(Integer.valueOf(defaultHighlightTextColor));
      setHighlightColor(
          highlightButton,
          DarkModePalette.INSTANCE.mapColorToCurrentMode(
              PaletteKey.Highlight, defaultHighlightTextColor));
    } catch (IllegalStateException e) {
      Logger2.logMessage(
          "java.lang.IllegalStateException: Fragment EditorStyleControlsFragment{42369870} not attached to Activity\n"
              + "            at androidx.fragment.app.Fragment.getResources(Fragment.java:601)");
    }

    StringBuilder b = new StringBuilder().append(defaultFontSize).append(" ").append(fontSizeUnits);
    fontSizeText.setText(b);

    deactivate(numberedListButton);
    deactivate(bulletedListButton);
    deactivate(checklistButton);
  }

  public final void clearAlignmentStates() {
    deactivate(alignLeftButton);
    deactivate(alignCenterButton);
    deactivate(alignRightButton);
    deactivate(alignJustifyButton);
  }

  /**
   * Every value in the array activates its button, so several can be active at once. Values
   * outside 0 to 3 are ignored, and an empty array leaves all four cleared. For example {1, 3}
   * activates center and justify.
   */
  public final void updateAlignment(int[] values) {
    clearAlignmentStates();
    int len = values.length;
    for (int i = 0; i < len; i++) {
      // 0 = left, 1 = center, 2 = right, 3 = justify
      switch (values[i]) {
        case 2:
          activate(alignRightButton);
          break;
        case 1:
          activate(alignCenterButton);
          break;
        case 0:
          activate(alignLeftButton);
          break;
        case 3:
          activate(alignJustifyButton);
          break;
        default:
          break;
      }
    }
  }

  public final void activate(View view) {
    view.setActivated(true);
  }

  public final void deactivate(View view) {
    view.setActivated(false);
  }

  /**
   * Only delta 1 increases the size; any other delta, including 0, sends a decrease. isActionDown
   * travels as a Boolean extra.
   */
  public final void changeFontSize(int delta, Boolean isActionDown) {
    if (delta == 1) {
      broadcastStyle(ActionStyle.ACTION_INCREASE_FONT_SIZE, isActionDown);
      return;
    }
    broadcastStyle(ActionStyle.ACTION_DECREASE_FONT_SIZE, isActionDown);
  }

  public final void showPopup(FactoryPopup.PopupType type, View anchor, View anchoredView) {
    popup.show(type, getActivity(), anchor, anchoredView);
  }

  public final void showColorPicker(View anchor, FrameLayout container) {
    dismissPopup();
    // Two tags are read: the one keyed by the button's own id holds the picker mode set in
    // onCreateView, and the default tag holds the button's current raw color.
    broadcastToolbarState(EditorActivity.ToolbarState.STATE_COLOR_PICKER, anchor.getTag(anchor.getId()), (Integer) anchor.getTag());
  }

  public final void showFontSizePicker(View anchor) {
    dismissPopup();
    broadcastToolbarState(EditorActivity.ToolbarState.STATE_FONT_SIZE_PICKER, anchor.getTag(), null);
  }

  /**
   * This is the inverse of the label format. It removes the last three characters, which assumes a
   * space plus a two-character unit string; "14 xx" would give 14. If parsing fails, it logs and
   * returns -1.
   */
  public final int readFontSize() {
    // Strip the trailing units suffix before parsing the number
    StringBuilder str = new StringBuilder(fontSizeText.getText());
    str.delete(str.length() - 3, str.length());
    int size = -1;
    try {
      String str2 = str.toString();
      size = Integer.decode(str2);
    } catch (NumberFormatException e) {
      Logger2.logException(e);
    }
    return size;
  }

  public void dismissPopup() {
    if (dismissListener != null) dismissListener.onDismiss();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Orientation changes to landscape or portrait close the popup. An undefined orientation
    // leaves it open.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      popup.dismissPopup();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getContext() and getResources() need the fragment to be attached, which holds during
    // onCreate. Every field set here is used later by onCreateView and the receivers.
    broadcastHelper = LocalBroadcastManager.getInstance(getContext());
    spanStateReceiver = new SpanStateReceiver();
    colorStateReceiver = new ColorStateReceiver();

    Resources res = getResources();
    checkedColor = res.getColor(R.color.control_checked);
    fontSizeUnits = getString(R.string.editor_font_size_units);
    popup = new FactoryPopup();
    // getDimension returns pixels as a float, and the cast truncates it, so 14.6 becomes 14.
    defaultFontSize = (int) getContext().getResources().getDimension(R.dimen.editor_default_font_size);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated with no parent, so layout params are not resolved against the
    // container.
    rootView = inflater.inflate(R.layout.fragment_formatting_toolbox, null);

    boldButton = rootView.findViewById(R.id.btn_bold);
    boldButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            broadcastStyle(ActionStyle.ACTION_TOGGLE_BOLD, null);
            // The button is marked active at once, before any span-state broadcast arrives. A
            // later ACTION_CLEAR_STATE can turn it off again.
            activate(view);
          }
        });
    italicButton = rootView.findViewById(R.id.btn_italic);
    italicButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            broadcastStyle(ActionStyle.ACTION_TOGGLE_ITALIC, null);
            activate(view);
          }
        });
    underlineButton = rootView.findViewById(R.id.btn_underlined);
    underlineButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            broadcastStyle(ActionStyle.ACTION_TOGGLE_UNDERLINED, null);
            activate(view);
          }
        });

    // The indent buttons only send their style intent; they have no active state to show.
    rightIndentButton = rootView.findViewById(R.id.btn_right_indent);
    rightIndentButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            broadcastStyle(ActionStyle.ACTION_INDENT_INCREASE, null);
          }
        });

    leftIndentButton = rootView.findViewById(R.id.btn_left_indent);
    leftIndentButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            broadcastStyle(ActionStyle.ACTION_INDENT_DECREASE, null);
          }
        });

    setupAlignmentButtons();

    // Font Size
    increaseSizeButton = rootView.findViewById(R.id.btn_text_size_increase);
    // getInterval returns the currently displayed font size (or -1 if unreadable). onPressed
    // forwards the press direction as the Boolean extra.
    increaseSizeButton.setActionCallback(
        new CustomLongPresButton.ActionCallback() {
          @Override
          public int getInterval() {
            return readFontSize();
          }

          @Override
          public void onPressed(boolean isActionDown) {
            changeFontSize(1, isActionDown);
          }
        });

    decreaseSizeButton = rootView.findViewById(R.id.btn_text_size_decrease);
    decreaseSizeButton.setActionCallback(
        new CustomLongPresButton.ActionCallback() {
          @Override
          public int getInterval() {
            return readFontSize();
          }

          @Override
          public void onPressed(boolean isActionDown) {
            changeFontSize(-1, isActionDown);
          }
        });

    fontSizeText = rootView.findViewById(R.id.btn_text_size);
    fontSizeText.setText(defaultFontSize + " " + fontSizeUnits);
    fontSizeText.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The size is parsed from the label into the tag just before the picker request,
            // because showFontSizePicker sends the tag as the payload.
            fontSizeText.setTag(Integer.valueOf(readFontSize()));
            showFontSizePicker(fontSizeText);
          }
        });

    // Font Color
    textColorButton = rootView.findViewById(R.id.btn_text_color);
    // The picker mode is stored under a key equal to the button's id, apart from the default tag
    // that holds the color.
    textColorButton.setTag(textColorButton.getId(), Integer.valueOf(ColorPickerView.Mode.MODE_TEXT.getValue()));
    textColorButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            showColorPicker(textColorButton, textPickerContainer);
          }
        });

    // Highlight
    highlightButton = rootView.findViewById(R.id.btn_text_highlight);
    highlightButton.setTag(highlightButton.getId(), Integer.valueOf(ColorPickerView.Mode.MODE_HIGHLIGHT.getValue()));
    highlightButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The highlight button is made focusable only once it has been clicked.
            highlightButton.setFocusable(true);
            showColorPicker(highlightButton, highlightPickerContainer);
          }
        });

    checklistButton = rootView.findViewById(R.id.btn_checklist);
    checklistButton.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View view) {
            broadcastStyle(ActionStyle.ACTION_LIST_CHECKBOXES, null);
          }
        });

    bulletedListButton = rootView.findViewById(R.id.btn_bulleted_list);
    bulletedListButton.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View view) {
            broadcastStyle(ActionStyle.ACTION_LIST_BULLET, null);
          }
        });

    numberedListButton = rootView.findViewById(R.id.btn_numbered_list);
    numberedListButton.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View view) {
            broadcastStyle(ActionStyle.ACTION_LIST_ORDERED, null);
          }
        });

    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();

    // The receivers register with the filters their getIntentFilter returns. Registration here is
    // paired with unregistration in onStop, so no span updates reach the views while the fragment
    // is stopped.
    IntentFilter spanIntentfilter = spanStateReceiver.getIntentFilter();
    broadcastHelper.registerReceiver(spanStateReceiver, spanIntentfilter);
    broadcastHelper.registerReceiver(colorStateReceiver, colorStateReceiver.getIntentFilter());
  }

  @Override
  public void onStop() {
    super.onStop();

    broadcastHelper.unregisterReceiver(spanStateReceiver);
    broadcastHelper.unregisterReceiver(colorStateReceiver);
  }

  public EditorToolbarFragment.PickerResultListener getResultListener() {
    return resultListener;
  }

  public final void setupAlignmentButtons() {
    bindAlignmentClicks();
  }

  /**
   * Brightness is the plain average of the RGB channels, and alpha is ignored. Yellow (255, 255,
   * 0) averages 170, which is above 127, so the icon is tinted black; pure blue averages 85 and
   * gets a white icon.
   */
  public void setHighlightColor(ImageView button, int color) {
    // Dark icon on light backgrounds, light icon on dark ones
    int brightness = (Color.blue(color) + Color.red(color) + Color.green(color)) / 3;
    button.setBackgroundColor(color);
    button.setImageTintList(ColorStateList.valueOf(brightness > 127 ? Color.BLACK : Color.WHITE));
  }

  public void setResultListener(EditorToolbarFragment.PickerResultListener resultListener) {
    this.resultListener = resultListener;
  }

  public void setDismissListener(BackupListener listener) {
    this.dismissListener = listener;
  }
}
