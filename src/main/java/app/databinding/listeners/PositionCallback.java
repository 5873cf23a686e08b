/*
 * Binds one list position to an ItemHandler, so a click source that reports only the item still
 * tells the handler which row fired.
 */
package app.databinding.listeners;

import app.model.resource.ItemClickable;

/**
 * Adapts an {@link ItemHandler} callback to an {@link ItemClickable.OnItemClickListener},
 * partially applied the position.
 */
public final class PositionCallback implements ItemClickable.OnItemClickListener<Object> {
    public final ItemHandler callback;
    public final int position;

    public PositionCallback(final ItemHandler callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onItemClick(final Object item) {
        // A null callback fails here, on click, since the constructor does not check it.
        callback.onItemSelected(position, item);
    }

    public interface ItemHandler {
        void onItemSelected(int position, Object item);
    }
}
