package com.lanrilor.gateway.clients.utils;

import android.webkit.HttpAuthHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is used to get duplicate handlers for the same host name with protocol.
 * This is used when the auth request comes for the same proxy url or url with protocol.
 */
public class DuplicateAuthHandler {

    public static DuplicateAuthHandler instance;

    public static synchronized DuplicateAuthHandler getInstance(){
        if(instance == null){
            instance = new DuplicateAuthHandler();
        }
        return instance;
    }
    /**
     * Static, so every instance shares one map; getInstance is only a shared entry point.
     */
    public static Map<String, List<HttpAuthHandler>> handlersByHost  = new HashMap<>();

    /**
     * Tries to finds the duplicate host handlers list for the host.
     * If there are no handlers found for the given host, it will return empty list.
     * @return List of duplicate handlers.
     */
    public List<HttpAuthHandler> get(String host){
        List<HttpAuthHandler> duplicateHosts = handlersByHost.get(host);
        if (duplicateHosts == null){
            // The empty list is immutable, so callers must not add to what get returns.
            duplicateHosts = Collections.emptyList();
        }
        return duplicateHosts;
    }

    /**
     * adds the duplicate handler list with host.
     */
    public void add(String host, List<HttpAuthHandler> handlers){
        // Replaces any list already stored for the host.
        handlersByHost.put(host, handlers);
    }

    /**
     * clears all the duplicates handlers.
     */
    public void clearAll(){
        handlersByHost.clear();
    }

    /**
     * removes the list of handlers for the host
     */
    public void remove(String host){
        handlersByHost.remove(host);
    }
}
