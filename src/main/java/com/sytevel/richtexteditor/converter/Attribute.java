package com.sytevel.richtexteditor.converter;

import android.util.Pair;

/**
 * An HTML Attribute
 */

public class Attribute extends Pair<String, String> {

    /**
     * Constructor for a Pair.
     *
     * @param first The first object in the Pair
     * @param second The second object in the pair
     */
    public Attribute(String first, String second) {
        super(first, second);
    }
}
