/*
 * Builds and shows the editor toolbar's color, font and alignment popups, keeping one popup at a
 * time in the shared popup field. show() dismisses whatever is open, records the pressed button as
 * the anchor, then dispatches by PopupType to a builder. Each builder seeds a picker view from the
 * button's tag and wraps it in an EditorPopup subclass. That subclass's onItemPicked applies the
 * choice through ToolbarStyles and then closes the popup via getPopup. FONT_SIZE has no builder.
 */
package com.lormevio.solrodor.popup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.bitmap.ActionBroadcaster;
import app.bitmap.AndroidUtils;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.view.ColorPickerView;
import com.lormevio.solrodor.view.FontPickerView;

import editor.popup.AlignPopup;
import editor.popup.ColorPickerPopup;
import editor.popup.EditorPopup;
import editor.popup.FontPickerPopup;
import editor.popup.ToolbarStyles;

/**
 * Класс для создания нужных всплывающих окон.
 */
public class FactoryPopup {

  /**
   * Overwritten by every builder, so dismissPopup, updatePopup and the pick handlers always act on
   * the most recently built popup.
   */
  public EditorPopup popup;
  /**
   * Set by show() before building and reused by updatePopup to re-show at the same button.
   */
  public View anchorView;

  /**
   * Убираем видимость всплывающего окна
   */
  public void dismissPopup() {
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
    }
  }

  /**
   * Only the text-color button id gives MODE_TEXT; any other view, whatever its id, gets
   * MODE_HIGHLIGHT.
   */
  public final ColorPickerView.Mode modeFor(View button) {
    return button.getId() == R.id.btn_text_color ? ColorPickerView.Mode.MODE_TEXT
        : ColorPickerView.Mode.MODE_HIGHLIGHT;
  }

  public final void showColorPopup(Activity context, View button, View customView) {
    ActionBroadcaster.broadcastSelectionStored(button.getContext());

    final ColorPickerView.Mode mode = modeFor(button);

    final ColorPickerView colorPickerView = new ColorPickerView(context);
    colorPickerView.setMode(mode);

    // 360 dp is converted once so the picker view and the popup window get the same pixel width.
    int sizePx = AndroidUtils.dpToPx(context, 360);
    colorPickerView.setWidth(sizePx);

    // The tag must be an Integer index or null; a tag of another type makes this cast throw, and
    // null leaves nothing checked.
    Integer index = (Integer) button.getTag();
    if (index != null) {
      colorPickerView.setCheckedIndex(index);
    }

    // The anonymous subclass captures mode, so the pick is applied in the same mode the picker was
    // opened with.
    this.popup = new ColorPickerPopup(colorPickerView, sizePx, ViewGroup.LayoutParams.WRAP_CONTENT) {
      @Override
      public void onItemPicked(View view, int position, long id) {
        ToolbarStyles.applyColor(view.getContext(), mode, position, id);
        getPopup(FactoryPopup.this).dismiss();
      }
    };

    popup.setAnchorView(customView);
    popup.showAnchored(button);
  }

  public final void showFontPopup(Activity context, View button, View customView) {
    ActionBroadcaster.broadcastSelectionStored(button.getContext());

    final FontPickerView fontPickerView = new FontPickerView(context);
    fontPickerView.setBackgroundColor(Color.WHITE);
    // The tag carries the current font name, which the picker marks as chosen.
    String font = (String) button.getTag();
    fontPickerView.setChooseNameFont(font);

    int sizePx = AndroidUtils.dpToPx(context, 250);

    this.popup = new FontPickerPopup(fontPickerView, sizePx, ViewGroup.LayoutParams.WRAP_CONTENT) {
      @Override
      public void onItemPicked(View view, int position, long id) {
        // The applied name comes from the adapter item at the picked position, not from the
        // button's tag.
        String font = fontPickerView.getAdapter().getItem(position).toString();
        ToolbarStyles.applyFontFace(view.getContext(), font, position);
        getPopup(FactoryPopup.this).dismiss();
      }
    };

    popup.setAnchorView(customView);
    popup.showAnchored(button);
  }

  /**
   * Всплывающее окно для выбора выравнивания
   */
  public final View showAlignPopup(final View button, final Activity activity, final View customView) {

    final View content = View.inflate(button.getContext(), R.layout.popup_allign, null);
    button.getHeight();
    // Height is the button's height at this moment; the local and the field hold the same
    // AlignPopup, and the local is cast for highlighting.
    EditorPopup alignPopup = this.popup = new AlignPopup(content, button.getHeight()) {
      @Override
      public void onItemPicked(View view, int position, long id) {
        ToolbarStyles.setAlignmentIcon(position, (ImageView) button);
        getPopup(FactoryPopup.this).dismiss();
      }
    };

    // The tag must hold an int array of drawables, which are passed to the popup to highlight the
    // alignment options.
    int[] drawables = (int[]) button.getTag();
    ((AlignPopup) alignPopup).highlightAlignments(drawables);
    popup.setAnchorView(customView);
    popup.showAnchored(button);

    // After 400 ms the popup is resized to the inflated content's height, because a view reports
    // height 0 until it has been laid out.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        getPopup(FactoryPopup.this).update(button, getPopup(FactoryPopup.this).getWidth(), content.getHeight());
      }
    }, 400L);

    return content;
  }

  /**
   * Обновляет всплывающее окно.
   */
  public void updatePopup() {
    // Dismissing and re-showing at anchorView repositions an open popup; nothing happens when none
    // is showing.
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
      popup.showAnchored(anchorView);
    }
  }

  public void show(PopupType popupType, Activity context, View button, View customView) {
    dismissPopup();
    anchorView = button;
    switch (popupType) {
      case COLOR:
        showColorPopup(context, button, customView);
        break;
      case FONT:
        showFontPopup(context, button, customView);
        break;
      case ALIGN:
        showAlignPopup(button, context, customView);
        break;
      // FONT_SIZE ends here: the old popup is dismissed and no new one appears.
      default:
        break;
    }
  }

  public enum PopupType {
    ALIGN, COLOR, FONT, FONT_SIZE
  }

  /**
   * Lets the anonymous popup subclasses reach the outer field.
   */
  public static EditorPopup getPopup(FactoryPopup factoryPopup) {
    return factoryPopup.popup;
  }
}
