package com.lanrilor.core.security.cdd.rules;

import java.util.Map;

/**
 * Results of the compromise rules run on the device, by rule name. A rule mapped to false failed.
 */
public class LocalRules {

    private final Map<String, Boolean> results;

    public LocalRules(Map<String, Boolean> results) {
        this.results = results;
    }

    public Map<String, Boolean> getResults() {
        return results;
    }
}
