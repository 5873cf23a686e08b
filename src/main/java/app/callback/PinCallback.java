/*
 * Declares the PIN screen contract: changing and verifying a PIN with value callbacks, lock, hint
 * and entry events, and queries for passcode type, maximum length and mode.
 */
package app.callback;

public interface PinCallback extends Callback, ClearCallback
{

    void changePin( final char[] oldPin, final char[] newPin, final ValueCallback callback );


    void verifyPin( final char[] oldPin, final ValueCallback callback );


    void onLocked();


    void showHint( final String hint );


    void onPinEntered( final char[] value );


    int getPasscodeType();


    int getMaxPasscodeLength();


    int getPasscodeMode();

}
