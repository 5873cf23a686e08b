package app.databinding.listeners;

import android.view.View;

/**
 * Adapts an {@link ClickHandler} callback to an {@link View.OnClickListener},
 * partially applied the position.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final ClickHandler handler;
    /**
     * Captured once; a moved or rebound view keeps reporting this value until a new listener is
     * set.
     */
    public final int position;

    public PositionClickListener(final ClickHandler handler, final int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        handler.onItemClick(position, v);
    }

    public interface ClickHandler {
        void onItemClick(int position, View view);
    }
}
