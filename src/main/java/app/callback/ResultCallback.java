/*
 * Declares events for a list or result view: range, count, code, index and toggle changes,
 * received bundles, logged events, success and alerts, plus two mode constants.
 */
package app.callback;

import android.os.Bundle;

public interface ResultCallback extends Callback {

    int MODE_SINGLE = 1, MODE_MULTI = 2;


    void onRangeChanged( final int startIndex, final int endIndex );


    void onCountChanged( final int listSize );


    void onCodeSelected( final int code );


    void onToggled( final int position, final boolean isChecked );


    void onIndexSelected( final int index );


    void onDataReceived( final Bundle data );


    void onEventLogged( final long eventId, final String logMessage );


    void onSuccess();


    void onAlert(String title );
}
