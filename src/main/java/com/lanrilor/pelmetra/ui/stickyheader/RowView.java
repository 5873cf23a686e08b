package com.lanrilor.pelmetra.ui.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.ui.stickyheader.ViewProperties;

/**
 * Represents the base view that contains row properties.
 */
public class RowView extends RelativeLayout {

  /**
   * Holds the properties for the view.
   */
  public ViewProperties properties;

  /**
   * @see {@link RelativeLayout#RelativeLayout(android.content.Context)}
   */
  public RowView(Context context) {
    super(context);
  }

  /**
   * @see {@link RelativeLayout#RelativeLayout(android.content.Context, android.util.AttributeSet)}
   */
  public RowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * @see {@link RelativeLayout#RelativeLayout(android.content.Context, android.util.AttributeSet, int)}
   */
  public RowView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Retrieves the properties associated with the view
   *
   * @return {@link ViewProperties}
   */
  public @NonNull ViewProperties getProperties() {
    // Null until setProperties is called. The sticky list treats a row without properties as one
    // it cannot place.
    return properties;
  }

  /**
   * Sets {@link ViewProperties} on the view.
   *
   * @param properties the properties to associate with the view
   */
  public void setProperties(@NonNull ViewProperties properties) {
    // Keeps the given reference. The sticky list reads isGroup and isExpanded from it while
    // scrolling.
    this.properties = properties;
  }
}
