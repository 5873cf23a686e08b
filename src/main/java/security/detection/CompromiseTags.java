package security.detection;

import a00.g_2;

/**
 * Compromise detection tag.
 */

public final class CompromiseTags {
    /**
     * Keep this exact text, since any code matching on the tag depends on it.
     */
    @g_2
    public static final String detectionTag = "DynCompromiseDetection";
}
