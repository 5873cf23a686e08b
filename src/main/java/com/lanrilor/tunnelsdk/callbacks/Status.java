package com.lanrilor.tunnelsdk.callbacks;

/**
 * The tunnel connection states the native tunnel reports; UNKNOWN stands for any code it does not
 * name.
 */
public enum Status {
    UNKNOWN,
    STARTING,
    START_FAILED,
    STARTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED
}
