/*
 * Serves branding colors and images from BrandingSettings and refreshes cached images when the
 * configuration changes. Image loads go through fetchImage, which submits a BrandingImageTask to
 * TaskQueueManager. On success it hands the bitmap to the callback and saves the returned etag
 * under the screen's preference name. The constructor registers the manager as a configuration
 * listener, so onKeysChanged can force fresh downloads of the splash background or the input logo.
 * The four screen loads also need inputLogoBrandable and the settings flag; color application
 * checks only the settings flag.
 */
package branding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.simplifiedenrollment.views.AWInputField;
import com.lanrilor.simplifiedenrollment.views.AWNextActionView;

import sdk.config.CustomConfiguration;
import sdk.config.SettingsChangeListener;

import app.concurrent.TaskCallback;
import app.concurrent.TaskQueueManager;
import app.util.Logger;

import java.util.Set;

/**
 * Responsible for the brandable elements of this SDK: is branding enabled, what are the colors,
 * which images to show. This should not be tightly-coupled to UI elements.
 */
public class BrandingManager implements BrandingView, SettingsChangeListener {
    /**
     * Key passed to TaskQueueManager for every branding image task this class submits.
     */
    public static final String BRANDING_THREAD_KEY = "brandingThreads";

    public BrandingSettings settings;
    /**
     * Gates the four screen image loads only; the refreshes from onKeysChanged and the color
     * methods do not check it.
     */
    public boolean inputLogoBrandable;

    public BrandingManager(CustomConfiguration sdkConfiguration, SDKDataModel dataModel,
                           Context context, boolean inputLogoBrandable) {
        this.settings = new BrandingSettings(sdkConfiguration, dataModel, context);
        sdkConfiguration.addListener(this);
        this.inputLogoBrandable = inputLogoBrandable;
    }

    @Override
    public void  loadInputScreenSized(BitmapCallback callback, int width, int height) {
        // The sized forms pass the requested bounds to the task and never force a refresh, so an
        // existing file at the input screen path is decoded instead of downloaded.
        if (inputLogoBrandable && settings.refreshBrandingEnabled()) {
            fetchImage(callback, new BrandingImageTask(settings.getInputLogoUrl(), width, height, settings.getInputScreenFilePath(),
                    settings.getInputScreenEtag(), false),
                    BrandingSettings.INPUT_SCREEN_ETAG);
        }

    }

    @Override
    public void loadSplashScreenSized(BitmapCallback callback, int width, int height) {
        if (inputLogoBrandable && settings.refreshBrandingEnabled()) {
            fetchImage(callback, new BrandingImageTask(settings.getBackgroundUrl(), width, height, settings.getSplashScreenFilePath(),
                    settings.getSplashScreenEtag(), false),
                    BrandingSettings.SPLASH_SCREEN_ETAG);
        }
    }

    @Override
    @Nullable
    public Integer getPrimaryColor() {
        return settings.getPrimaryColor();
    }

    @Override
    public void loadInputScreen(BitmapCallback callback) {
        if (inputLogoBrandable && settings.refreshBrandingEnabled()) {
            // Uses the unsized task, whose decode bounds stay 0, with refresh off.
            refreshInputLogo(callback, false);
        }

    }

    @Override
    public void applyInputField(AWInputField inputView) {
        // no branding is applied to input fields
    }

    @Override
    public void onKeysChanged(Set<String> keys) {

        // Background and logo images are each refreshed at most once per change.
        String[] backgroundKeys = new String[]{
                "BackgroundSmall",
                "BackgroundMedium",
                "BackgroundLarge",
                "BackgroundXLarge"
        };

        String[] logoKeys = new String[]{
                "CompanyLogoPhone",
                "CompanyLogoPhoneHighRes",
                "CompanyLogoTablet",
                "CompanyLogoTabletHighRes"
        };

        // Keys arrive prefixed with the group, for example BrandingSettingsV2.BackgroundLarge. Any
        // changed background key forces one splash download. With a null callback the task still
        // writes the new file, but onSuccess skips both the callback and the etag save.
        if (containsAnyKey(keys, backgroundKeys)) {
            refreshSplashLogo(null, true);
        }

        if (containsAnyKey(keys, logoKeys)) {
            refreshInputLogo(null, true);
        }
    }

    public final boolean containsAnyKey(Set<String> keys, String[] backgroundKeys) {
        for (String backgroundKey : backgroundKeys) {
            // Matching is exact and case-sensitive against group, dot and key.
            if (keys.contains("BrandingSettingsV2".concat(".").concat(backgroundKey))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void applyBackground(Activity activity) {
        // Unlike the image loads, this ignores inputLogoBrandable; a null color, meaning none
        // configured or cached, leaves the background unchanged.
        if (settings.refreshBrandingEnabled()) {
            Integer brandingColor = settings.getPrimaryColor();
            if (brandingColor != null) {
                activity.getWindow().getDecorView().setBackgroundColor(brandingColor);
            }
        }
    }

    @Override
    public void applyNextAction(AWNextActionView actionView) {
        if (settings.refreshBrandingEnabled()) {
            Integer brandingColor = settings.getPrimaryColor();
            if (brandingColor != null) {
                actionView.setBackgroundColor(brandingColor);
            }
        }
    }

    @Override
    public void loadSplashScreen(BitmapCallback callback) {
        if (inputLogoBrandable && settings.refreshBrandingEnabled()) {
            refreshSplashLogo(callback, false);
        }
    }

    public void refreshInputLogo(@Nullable BitmapCallback callback, boolean isNewLoad) {
        loadBranding(callback, settings.getInputLogoUrl(),
                settings.getInputScreenFilePath(),
                settings.getInputScreenEtag(),
                BrandingSettings.INPUT_SCREEN_ETAG, isNewLoad);
    }

    public void refreshSplashLogo(@Nullable BitmapCallback callback, boolean isNewLoad) {
        loadBranding(callback, settings.getBackgroundUrl(),
                settings.getSplashScreenFilePath(),
                settings.getSplashScreenEtag(),
                BrandingSettings.SPLASH_SCREEN_ETAG, isNewLoad);
    }

    /**
     * brandingDirectory becomes the task's file path and isNewLoad its refresh flag, so true
     * downloads whenever a url is set.
     */
    public void loadBranding(@Nullable BitmapCallback callback, String brandingUrl,
                             String brandingDirectory, String etag, String prefName, boolean isNewLoad) {
        //Unless isNewLoad is set, an existing image at the file path is used

        BrandingImageTask brandingImageTask = new BrandingImageTask(brandingUrl,
                brandingDirectory, etag, isNewLoad);

        fetchImage(callback, brandingImageTask, prefName);
    }



    public final void fetchImage(@Nullable final BitmapCallback callback, BrandingImageTask brandingImageTask, final String prefName) {
        TaskQueueManager.getInstance().submitCallable(BRANDING_THREAD_KEY,
                brandingImageTask)
                .whenComplete(new TaskCallback<Pair<Bitmap, String>>() {
                    @Override
                    public void onSuccess(Pair<Bitmap, String> result) {
                        // A result with no bitmap, from no url or a download without a file, is
                        // dropped with no callback and no etag change. savePref also ignores an
                        // empty etag, so a decode from cache keeps the old stored etag.
                        if (callback != null && result.first != null) {
                            callback.onBitmapLoaded(result.first);
                            getSettings(BrandingManager.this).savePref(prefName, result.second);
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // Failures are only logged, and the callback is not called.
                        Logger.errorNoTagWithThrowable("getting branding failed", exception);
                    }
                });
    }

    /**
     * Static accessor the anonymous callback uses to reach settings.
     */
    public static BrandingSettings getSettings(BrandingManager brandingManager) {
        return brandingManager.settings;
    }
}
