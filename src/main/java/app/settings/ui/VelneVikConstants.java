/*
 * Holds one shared string constant; the final class cannot be subclassed.
 */
package app.settings.ui;

import androidx.annotation.NonNull;

public final class VelneVikConstants
{
    @NonNull
    public static final String HEADER_VIEW_END_TEXT = "VelneVikViewWEndText";
}
