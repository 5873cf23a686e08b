/*
 * Binds one list position to a SelectionHandler, so a SearchState source that reports only the new
 * state still tells the handler which row changed.
 */
package app.databinding.listeners;

import app.model.folder.SearchState;
import app.model.folder.SearchStateListener;

/**
 * Adapts an {@link SelectionHandler} callback to an {@link SearchStateListener},
 * partially applied the position.
 */
public final class PositionChangeListener implements SearchStateListener {
    public final SelectionHandler handler;
    public final int position;

    public PositionChangeListener(final SelectionHandler handler, final int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onStateChanged(final SearchState newState) {
        // newState is forwarded unchanged; a null handler fails here, not in the constructor.
        handler.onSelectionChanged(position, newState);
    }

    public interface SelectionHandler {
        void onSelectionChanged(int position, SearchState newState);
    }
}
