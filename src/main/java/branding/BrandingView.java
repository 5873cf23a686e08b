package branding;

import android.app.Activity;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.lanrilor.simplifiedenrollment.views.AWInputField;
import com.lanrilor.simplifiedenrollment.views.AWNextActionView;

/**
 * Classes implementing this can apply the branding to our primary activities.
 */

public interface BrandingView {
    //region primary core methods

    @ColorInt
    @Nullable
    Integer getPrimaryColor();

    void loadInputScreen(BitmapCallback callback);

    void applyInputField(AWInputField inputView);

    void applyBackground(Activity activity);

    void applyNextAction(AWNextActionView actionView);

    void loadSplashScreen(BitmapCallback callback);
    //endregion

    //region helper methods
    default void loadInputScreenSized(BitmapCallback callback, int width, int height) {
        loadInputScreen(callback);
    }

    default void loadSplashScreenSized(BitmapCallback callback, int width, int height) {
        loadSplashScreen(callback);
    }
    //endregion
}
