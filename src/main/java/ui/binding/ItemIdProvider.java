package ui.binding;

/**
 * Provides an id for an item.
 */

public interface ItemIdProvider {

  /**
   * Returns this item's id as a long.
   */
  long getItemId();
}
