package app.settings.info;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.m_2;

import app.support.AppResources;
import app.util.LanriLorLogger;

import com.lanrilor.ui.activity.LegalActivity;

public class AboutFragment extends m_2
{
    public static final String TAG = AboutFragment.class.getSimpleName();

    @Override
    public void l0(Bundle savedInstanceState, String rootKey)
    {
        X(AppResources.Xml.awsdk_preferences_about);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A missing version row would fail here, so the layout loaded for this screen must define
        // "key_app_version".
        Preference versionPreference = F("key_app_version");

        String versionName;
        try
        {
            PackageManager pm = b().getPackageManager();
            versionName = pm.getPackageInfo(b().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            LanriLorLogger.errorWithThrowable(TAG, "Unable to retrieve version.", e);
            // A failed lookup is logged with its cause and shown as "-", so the version row gets a
            // value on both paths.
            versionName = "-";
        }
        versionPreference.m1(versionName);

        Preference legalPreference = F("key_legal");
        legalPreference.e1(this::openLegal);
    }

    /**
     * Starts the legal screen for every click and always returns true.
     */
    private boolean openLegal(Preference preference)
    {
        startActivity(new Intent(b(), LegalActivity.class));
        return true;
    }
}
