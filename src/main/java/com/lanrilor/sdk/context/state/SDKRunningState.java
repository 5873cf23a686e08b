/*
 * Four running states, plus a listener that receives both the old and the new state.
 */
package com.lanrilor.sdk.context.state;

public enum SDKRunningState {

    REFRESH_HMAC,
    USER_LOGIN,
    NORMAL,
    INVALID_SYSTEM_TIME;

    public interface StateChangeListener {
        public void onStateChanged(SDKRunningState oldState, SDKRunningState newState);
    }
}
