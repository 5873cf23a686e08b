/*
 * Holds the string tag used by dynamic compromise detection.
 */
package security.detection;

import org.jetbrains.annotations.NotNull;

/**
 * Compromise detection tag.
 */

public final class CompromiseTags {
    @NotNull
    public static final String detectionTag = "DynCompromiseDetection";
}
