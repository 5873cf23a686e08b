/*
 * Hands out per element type counters held in static state shared by all callers: each generate
 * call returns the next number from 1, e.g. P gives 1 then 2, and reset starts all counts over.
 */
package com.sytevel.richtexteditor.converter.builder;

import com.sytevel.richtexteditor.converter.HtmlElement;

import java.util.HashMap;

public class ClassIndexGenerator {
    private static HashMap<HtmlElement, Integer> mMap = new HashMap<>();

    public static int generate(HtmlElement htmlElement) {
        if(mMap.isEmpty()) {
            init();
        }
        int index = mMap.get(htmlElement) + 1;
        mMap.put(htmlElement, index);
        return index;
    }

    private static void init() {
        for (HtmlElement klass : HtmlElement.values()) {
            mMap.put(klass, 0);
        }
    }

    public static void reset() {
        mMap.clear();
    }
}
