/*
 * Shows the privacy settings screen as a non-scrolling list. It always has an entry leading to the
 * privacy details, plus a data sharing entry showing the stored opt-in state as on or off when the
 * config enables it. Like the main screen, it casts the host activity to PrivacyActionListener in
 * onAttach and hands it to the shared list adapter. Taps on either entry therefore reach the
 * activity with that entry's fragment type. The config is read from the arguments in onCreateView,
 * before setupViews runs.
 */
package app.devicemanagement;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.privacy.AppResources;
import app.privacy.PrivacyManager;

import com.lanrilor.privacy.AWPrivacyConfig;
import com.lanrilor.privacy.ui.AWPrivacyData;
import com.lanrilor.privacy.ui.AWPrivacyFragmentsType;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class PrivacySettingsFragment  extends Fragment
{
    public AWPrivacyConfig config = null;
    public View rootView;
    public PrivacyActionListener listener;
    /**
     * Points at the same singleton the main screen holds statically. Here it is used only to read
     * the opt-in preference.
     */
    public PrivacyManager featureFlags = PrivacyManager.instance;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host that does not implement PrivacyActionListener fails here with ClassCastException.
        listener = (PrivacyActionListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(AppResources.Layouts.gdpr_privacy_setting_fragment, container, false);
        config = getArguments().getParcelable("privacyconfigdata");

        setupViews();
        setHasOptionsMenu(true);
        return rootView;
    }

    public final void setupViews()
    {
        RecyclerView recyclerView = rootView.findViewById(AppResources.Ids.gdpr_privacy_setting_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity())
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        });
        // The adapter decides row layout from the descriptions: the details entry has none, so
        // only its title shows.
        recyclerView.setAdapter(new PrivacyListAdapter(getActivity(), buildSettingItems(), listener));

        Toolbar toolbar = (Toolbar) rootView.findViewById(AppResources.Ids.gdpr_privacy_toolbar);
        toolbar.setTitle(getString(AppResources.Strings.gdpr_header));

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public final ArrayList<AWPrivacyData> buildSettingItems()
    {
        ArrayList<AWPrivacyData> settingItems = new ArrayList<>();

        AWPrivacyData privacyView = new AWPrivacyData();
        privacyView.setTitle(getString(AppResources.Strings.gdpr_privacy_details));
        // A null description makes the adapter hide the details view for this row.
        privacyView.setDescription(null);
        privacyView.setFragmentType(AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT);
        // The entry is added before its typeface is set. The list holds the same object, so the
        // later setTypeface still applies.
        settingItems.add(privacyView);

        // Plain-weight titles here, unlike the bold titles on the main screen. Both settings
        // entries share this typeface.
        Typeface titleTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        privacyView.setTypeface(titleTypeface);

        if (config.getDataSharingShow())
        {
            AWPrivacyData awPrivacyData = new AWPrivacyData();
            awPrivacyData.setTitle(getString(AppResources.Strings.gdpr_data_sharing));

            // Read once while the list is built, defaulting to false when the preference was never
            // written. The on/off text stays as it is until the list is built again in a later
            // onCreateView.
            boolean optInStatus = featureFlags.getBooleanPref("datasharingoptinstatus", false);

            if (optInStatus)
            {
                awPrivacyData.setDescription(getString(AppResources.Strings.gdpr_on));
            }
            else
            {
                awPrivacyData.setDescription(getString(AppResources.Strings.gdpr_off));
            }

            awPrivacyData.setFragmentType(AWPrivacyFragmentsType.DATA_SHARING_FRAGMENT);
            awPrivacyData.setTypeface(titleTypeface);

            settingItems.add(awPrivacyData);
        }

        return settingItems;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home)
        {
            if (getActivity() != null)
            {
                getActivity().onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
