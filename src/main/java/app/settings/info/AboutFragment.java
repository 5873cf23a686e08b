/*
 * Shows an about screen from a preference XML resource, setting the version entry's summary to the
 * installed package's version name and opening the legal screen when the legal entry is tapped.
 * The lookups in onCreate find entries by key in that resource, so both keys must exist there or
 * the calls on the result fail.
 */
package app.settings.info;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.support.AppResources;
import app.util.Logger;

import com.lanrilor.ui.activity.LegalActivity;

public class AboutFragment extends PreferenceFragmentCompat
{
    public static final String TAG = AboutFragment.class.getSimpleName();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        addPreferencesFromResource(AppResources.Xml.awsdk_preferences_about);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate runs onCreatePreferences, so it must come before the findPreference
        // lookups below.
        super.onCreate(savedInstanceState);

        Preference versionPreference = findPreference("key_app_version");

        String versionName;
        try
        {
            PackageManager pm = requireActivity().getPackageManager();
            versionName = pm.getPackageInfo(requireActivity().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.errorWithThrowable(TAG, "Unable to retrieve version.", e);
            // A dash is shown as the summary when the package lookup fails.
            versionName = "-";
        }
        versionPreference.setSummary(versionName);

        Preference legalPreference = findPreference("key_legal");
        legalPreference.setOnPreferenceClickListener(this::openLegal);
    }

    private boolean openLegal(Preference preference)
    {
        startActivity(new Intent(requireActivity(), LegalActivity.class));
        // Returning true marks the click as handled.
        return true;
    }
}
