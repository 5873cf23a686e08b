/*
 * Small helpers that read device and package data through a Context: a dp to pixel conversion, an
 * identifier built from the secure ANDROID_ID setting, and a multi-line block with the app
 * version, Android release and device model.
 */
package app.bitmap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AndroidUtils {

    public static int dpToPx(Context context, int dp) {
        // applyDimension returns a float that the cast truncates toward zero, so 1 dp at a density
        // of 2.625 becomes 2 pixels, not 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Nullable
    @SuppressLint("HardwareIds")
    public static String getDeviceId(@NonNull Context context) {
        String deviceIdUnique;

        String devInfo = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID yields null rather than a bare prefix; otherwise the fixed
        // prefix is put in front of the setting's value.
        if (TextUtils.isEmpty(devInfo)) {
            deviceIdUnique = null;

        } else
            deviceIdUnique = "notebookrc" + devInfo;

        return deviceIdUnique;
    }

    @NonNull
    public static String getAppInfo(@NonNull Context context) {
        StringBuilder sb = new StringBuilder();
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The block starts with three newlines, so any text placed before it is separated by
            // two blank lines.
            sb.append("\n\n\n");
            sb.append(context.getString(R.string.app_version)).append(": ").append(packageInfo.versionName);
            sb.append("\n");
            sb.append(context.getString(R.string.android_version)).append(": ").append(Build.VERSION.RELEASE);
            sb.append("\n");
            sb.append(context.getString(R.string.device_type)).append(": ").append(Build.MODEL);

        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the result is only the error string, with none of the
            // leading newlines.
            sb.append(context.getString(R.string.error_during_fetch_info_about_device));
        }

        return sb.toString();
    }
}
