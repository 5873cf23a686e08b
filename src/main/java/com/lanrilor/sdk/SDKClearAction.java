package com.lanrilor.sdk;

/**
 * Clear actions, typed by the data they apply to.
 */
public interface SDKClearAction {

    /**
     * Scope of data passed to each clear call.
     */
    enum Type {
        ALL,
        SDK,
        APP,
        OG_USER
    }

    void clear(Type clearAction);

    void clearAll();

    void clearConfiguration(Type clearAction);

    void clearSecurePreference(Type clearAction);

}
