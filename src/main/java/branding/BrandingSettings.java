package branding;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.util.DeviceUtil;

import sdk.config.CustomConfiguration;

/**
 * Central location for branding settings. This class should not contain interaction with a UI
 * object.
 */
public class BrandingSettings {
    /**
     * File names inside the app's files directory. The etag keys name the preferences that hold
     * each image's last server etag.
     */
    public static final String SPLASH_SCREEN_FILE = "awsdk_splash_screen_file";
    public static final String SPLASH_SCREEN_ETAG = "etag_splash_screen";

    public static final String INPUT_SCREEN_FILE = "awsdk_input_screen_file";
    public static final String INPUT_SCREEN_ETAG = "etag_input_screen";

    public CustomConfiguration sdkConfiguration;
    public SDKDataModel dataModel;
    public Context context;

    public BrandingSettings(CustomConfiguration sdkConfiguration, SDKDataModel dataModel,
                            Context context) {
        this.sdkConfiguration = sdkConfiguration;
        this.dataModel = dataModel;
        this.context = context;
    }

    /**
     * Returns the last saved flag. It stays false until refreshBrandingEnabled or
     * saveBrandingEnabled stores a value.
     */
    public final boolean isBrandingEnabled() {
        return dataModel.getPreferences().getBoolean(
                "asdk_branding_enabled", false);
    }

    /**
     * The top byte is dropped and parseColor restores full alpha, so 0x00123456 and 0x80123456
     * both give 0xFF123456. -1 means no color and returns null.
     */
    public final Integer toHexColor(int value) {

        if (value != -1) {
            String brandingColorHex = String.format("#%06X", (value & 0xFFFFFF));
            return Color.parseColor(brandingColorHex);
        } else {
            return null;
        }

    }

    /**
     * A missing key reads back as an empty string, so the etag getters give "" rather than null.
     */
    public String getStringPref(String key) {
        return dataModel.getPreferences().getString(key, "");
    }

    @Nullable
    public String getInputScreenEtag() {
        return getStringPref(INPUT_SCREEN_ETAG);
    }

    /**
     * The full file path, not a directory. BrandingImageTask renames a downloaded file onto it.
     */
    public String getInputScreenFilePath() {
        return context.getFilesDir().getPath().concat("/").concat(INPUT_SCREEN_FILE);
    }

    /**
     * For branded input logo, we have two main aspects to consider - what type of device is being
     * used (tablet or phone) and the dpi.
     *
     * @return the logo URL configured under BrandingSettingsV2 for this device type and density
     */
    @Nullable
    public String getInputLogoUrl() {

        // 240 dpi is the hdpi bucket; this density and anything denser use the HighRes logo key.
        boolean hdpi = context.getResources().getDisplayMetrics().densityDpi >= 240;
        String key;

        if (DeviceUtil.isTablet(context)) {
            if (hdpi) {
                key = "CompanyLogoTabletHighRes";
            } else {
                key = "CompanyLogoTablet";
            }
        } else {
            if (hdpi) {
                key = "CompanyLogoPhoneHighRes";
            } else {
                key = "CompanyLogoPhone";
            }
        }

        // BrandingImageTask treats a null or empty URL as "nothing to download".
        return this.sdkConfiguration.getValue("BrandingSettingsV2", key);

    }

    @Nullable
    public String getSplashScreenEtag() {
        return getStringPref(SPLASH_SCREEN_ETAG);
    }

    public String getSplashScreenFilePath() {
        return context.getFilesDir().getPath().concat("/").concat(SPLASH_SCREEN_FILE);
    }

    /**
     * Picks the background size from the screen density and screen size.
     *
     * @return the background URL configured under BrandingSettingsV2
     */
    @Nullable
    public String getBackgroundUrl() {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // The mask isolates the screen size bits. XLARGE is the largest size value, so this holds
        // only for xlarge screens.
        boolean isLarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_XLARGE;

        String key;
        // For example, a 320 dpi phone gets BackgroundLarge, while any xlarge screen gets
        // BackgroundXLarge whatever its density.
        if (metrics.densityDpi >= 400 || isLarge) {
            key = "BackgroundXLarge";
        } else if (metrics.densityDpi >= 320) {
            key = "BackgroundLarge";
        } else if (metrics.densityDpi >= 240) {
            key = "BackgroundMedium";
        } else {
            key = "BackgroundSmall";
        }

        return this.sdkConfiguration.getValue("BrandingSettingsV2", key);

    }

    /**
     * Retrieve the primary color of the company's brand
     *
     * @return an integer value that can be used to set a color
     */

    @Nullable
    public Integer getPrimaryColor() {

        // The console value is a decimal integer string; anything else makes Integer.parseInt
        // throw NumberFormatException.
        String brandingColor = this.sdkConfiguration.getValue("BrandingSettingsV2",
                "PrimaryColor");
        // A console value wins and is cached. Without one, the last cached color is used, so
        // branding still works when the value is missing.
        if (!TextUtils.isEmpty(brandingColor)) {
            Integer hex = toHexColor(Integer.parseInt(brandingColor));
            if (hex != null) {
                // save the hex color to pref
                savePrimaryColor("" + hex);
                return hex;
            }
        }

        // get brandColor from pref
        String color = getCachedPrimaryColor();
        if (!TextUtils.isEmpty(color)) {
            // The cache holds the signed decimal ARGB value, so 0xFF123456 is stored as
            // "-15584170" and parses back to the same int.
            return Integer.parseInt(color);
        } else {
            return null;
        }
    }

    /**
     * Get the cached primary color from shared pref
     *
     * @return null if not found
     */
    @Nullable
    public final String getCachedPrimaryColor() {
        return dataModel.getPreferences().getString("asdk_app_primary_color", null);
    }

    /**
     * A console value is saved and returned. An empty one falls back to the saved flag. Anything
     * other than "true" in any case parses as false.
     */
    public boolean refreshBrandingEnabled() {

        String brandingEnabled = this.sdkConfiguration.getValue("BrandingSettingsV2", "EnableBranding");
        if (!TextUtils.isEmpty(brandingEnabled)) {
            boolean enabled = Boolean.parseBoolean(brandingEnabled);
            saveBrandingEnabled(enabled);
            return enabled;
        } else {
            return isBrandingEnabled();
        }
    }

    public final void saveBrandingEnabled(boolean isEnabled) {
        // commit() writes synchronously, so the caller waits for the disk write.
        dataModel.getPreferences().edit().putBoolean("asdk_branding_enabled", isEnabled).commit();
    }

    public void savePref(String key, String value) {
        // Null or empty values are skipped, so an empty etag never overwrites a stored one.
        if (!TextUtils.isEmpty(value)) {
            dataModel.getPreferences().edit().putString(key, value).commit();
        }
    }

    public final void savePrimaryColor(String color) {
        dataModel.getPreferences().edit().putString("asdk_app_primary_color", color).commit();
    }
}
