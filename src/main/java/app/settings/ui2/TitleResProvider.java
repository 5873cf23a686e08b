package app.settings.ui2;

import androidx.annotation.StringRes;

/**
 * Provides title resource of the given fragment
 */
public interface TitleResProvider {
    /**
     * Must return a string resource id, which lint checks through the annotation.
     */
    @StringRes
    int getTitleResId();
}
