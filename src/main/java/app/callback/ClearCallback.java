package app.callback;

import com.lanrilor.sdk.shareddevice.ClearReasonCode;

/**
 * Receives the outcome of a clear: completion with a reason, a request, or a titled message.
 */
public interface ClearCallback
{
    void onCleared( final ClearReasonCode clearReasonCode );


    void onClearRequested();


    void showTitledMessage( final String reason, final String errorMessage );
}
