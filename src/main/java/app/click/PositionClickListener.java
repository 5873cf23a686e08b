/*
 * Turns an item click into a callback that also gets the item's index. Each listener stores one
 * fixed position when it is built.
 */
package app.click;

import android.view.View;

/**
 * Proxy class for passing item`s index to onClick listener
 */
public final class PositionClickListener implements View.OnClickListener {

    public final PositionClickCallback callback;

    public final int position;

    public PositionClickListener(PositionClickCallback onItemClick, int position) {
        this.callback = onItemClick;
        this.position = position;
    }

    @Override
    public void onClick(View itemView) {
        // On every click the stored position is passed along with the clicked view.
        callback.onItemClick(position, itemView);
    }

    public interface PositionClickCallback {
        void onItemClick(int position, View itemView);
    }
}
