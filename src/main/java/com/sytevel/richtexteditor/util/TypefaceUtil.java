package com.sytevel.richtexteditor.util;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves font family names, as the editor and its font picker show them, to typefaces.
 */
public class TypefaceUtil {
    public static final String DEFAULT_FAMILY = "Default";

    private static final Map<String, Typeface> sCache = new HashMap<>();

    /**
     * "Default", null or an empty name give the default typeface; any other name is looked up as a
     * system family. Each name is resolved once.
     */
    public static synchronized Typeface getTypeFace(String family) {
        if (family == null || family.isEmpty() || DEFAULT_FAMILY.equalsIgnoreCase(family)) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = sCache.get(family);
        if (typeface == null) {
            typeface = Typeface.create(family, Typeface.NORMAL);
            sCache.put(family, typeface);
        }
        return typeface;
    }
}
