package com.lanrilor.proxy.littleproxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utility to check if a URL needs to be accessed directly without any tunnelling to the internet by
 * the Proxy.
 */
public class DirectAccessUrlChecker {

    /**
     * Mutable and shared by all instances, so a change here affects every checker.
     */
    public static final List<String> directAccessUrls
            = new ArrayList<String>(Arrays.asList("www.fleetguard.example/downloads",
            "www.cloudcorp.example/go/patents", "www.cloudcorp.example/download/patents", "decide.mixpanel.com",
            "api.mixpanel.com", "ingest.crittercism.com", "racetrack.eng.cloudcorp.example",
            "racetrack-dev.eng.cloudcorp.example")) ;

    /**
     * True if any entry occurs anywhere in the URI, path and query included. An empty list always
     * gives false.
     */
    public boolean shouldUseDirect(String requestUri){
        for (String directUrl : directAccessUrls) {
            if (requestUri.contains(directUrl)) {
                return true;
            }
        }

        return false;
    }
}
