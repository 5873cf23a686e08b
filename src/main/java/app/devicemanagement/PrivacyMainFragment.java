/*
 * Shows the main privacy screen: a summary title and text, a non-scrolling list of privacy
 * sections built from the parceled config, an accept button and a toolbar. The host activity must
 * implement PrivacyActionListener, because onAttach casts it. Both the list adapter and the accept
 * button report through that listener. onCreateView reads the config and preview flag from the
 * arguments, then calls setupViews, which builds every view in one pass and takes the list
 * contents from buildPrivacyItems. Whether the accept button and the up arrow appear depends on
 * the consent flag from PrivacyManager, the preview flag and the config's reject setting.
 */
package app.devicemanagement;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.privacy.AppResources;
import app.privacy.PrivacyManager;

import com.lanrilor.privacy.AWPrivacyConfig;
import com.lanrilor.privacy.datamodels.AdditionalConfig;
import com.lanrilor.privacy.ui.AWPrivacyData;
import com.lanrilor.privacy.ui.AWPrivacyFragmentsType;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PrivacyMainFragment extends Fragment
{
    /**
     * Shared PrivacyManager singleton. Its consent requirement decides whether the accept button
     * and the up arrow are shown.
     */
    public static final PrivacyManager FEATURE_FLAGS = PrivacyManager.instance;

    public AWPrivacyConfig config = null;
    public View rootView;
    /**
     * Boxed Boolean that setupViews unboxes. It is set from the arguments in onCreateView, where a
     * missing key yields false.
     */
    public Boolean isPreview = false;
    public PrivacyActionListener listener;
    /**
     * Bold default typeface, applied to every section title this fragment builds.
     */
    public final Typeface titleTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host activity that does not implement PrivacyActionListener fails here with
        // ClassCastException, at attach time rather than on the first tap.
        listener = (PrivacyActionListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(AppResources.Layouts.gdpr_privacy_main_fragment, container, false);
        // getArguments must be non-null and must carry the config under this key. setupViews
        // dereferences config without checking it.
        config = getArguments().getParcelable("privacyconfigdata");

        isPreview = getArguments().getBoolean("PREVIEW_PRIVACY_POLICY");

        // setupViews reads rootView, config and isPreview, so it must run after all three are
        // assigned.
        setupViews();
        setHasOptionsMenu(true);
        return rootView;
    }

    public final void setupViews()
    {
        TextView aboutPrivacyTitle = rootView.findViewById(AppResources.Ids.gdpr_privacy_text_title);

        String aboutTitle = config.getAboutPrivacyTitle();

        // A null or empty configured title falls back to the built-in summary title.
        if (aboutTitle != null && !TextUtils.isEmpty(aboutTitle))
        {
            aboutPrivacyTitle.setText(aboutTitle);
        }
        else
        {
            aboutPrivacyTitle.setText(getString(AppResources.Strings.gdpr_main_privacy_summay_title));
        }

        TextView aboutPrivacyDetails = rootView.findViewById(AppResources.Ids.gdpr_privacy_text);

        String aboutDetails = config.getAboutPrivacyDescription();

        if (aboutDetails != null && !TextUtils.isEmpty(aboutDetails))
        {
            aboutPrivacyDetails.setText(aboutDetails);
        }
        else
        {
            // The fallback summary text is formatted with the application name from the config.
            aboutPrivacyDetails.setText(getString(AppResources.Strings.gdpr_main_privacy_summay, config.getApplicationName()));
        }

        RecyclerView recyclerView = rootView.findViewById(AppResources.Ids.gdpr_privacy_list);
        // Vertical scrolling is disabled, so drags on the list do not scroll its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity())
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        });
        // The listener passed here is the activity captured in onAttach, so row taps go straight
        // to it.
        recyclerView.setAdapter(new PrivacyListAdapter(getActivity(), buildPrivacyItems(), listener));

        Button acceptButton = (Button) rootView.findViewById(AppResources.Ids.gdpr_accept_button);

        // The button shows only when consent is required and the screen is not a preview. For
        // example, a preview of a consent-required policy hides it. The click listener below is
        // attached either way.
        if (FEATURE_FLAGS.isConsentRequired() && !isPreview)
        {

            acceptButton.setVisibility(View.VISIBLE);
        }
        else
        {
            acceptButton.setVisibility(View.GONE);
        }

        acceptButton.setOnClickListener(this::onAcceptClicked);

        // The button colour is overridden only when the config has a theme and that theme sets a
        // background colour.
        if (config.getTheme() != null && config.getTheme().getButtonBackgroundColor() != null)
        {
            acceptButton.setBackgroundColor(config.getTheme().getButtonBackgroundColor());
        }

        Toolbar toolbar = (Toolbar) rootView.findViewById(AppResources.Ids.gdpr_privacy_toolbar);

        // In preview mode the toolbar uses the privacy-details title, the same text the settings
        // screen gives its entry for the landing fragment.
        if(isPreview)
        {
            toolbar.setTitle(AppResources.Strings.gdpr_privacy_details);
        }
        else
        {
            toolbar.setTitle(getString(AppResources.Strings.gdpr_header));
        }

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // The up arrow is enabled when rejection is shown, when consent is not required, or when
        // this is a preview. With consent required, no reject option and no preview, no up arrow
        // is set here.
        if (config.getPrivacyRejectShow() || !FEATURE_FLAGS.isConsentRequired() || isPreview)
        {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }


    private void onAcceptClicked(View view)
    {
        // Accepting reports true and names the landing fragment as both parent and child. The
        // activity decides what is shown next.
        listener.navigateToFragment(true,AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT,AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT);
    }

    /**
     * Builds the sections in a fixed order: device management, then each additional config entry,
     * then data collection, app permissions and enterprise policy. Each section is added only when
     * its condition holds. Titles and descriptions fall back to resource strings when the config
     * leaves them null or empty. A config with no device management link, no additional entries,
     * no data or permission items and the enterprise policy hidden yields an empty list.
     */
    public final ArrayList<AWPrivacyData> buildPrivacyItems()
    {
        ArrayList<AWPrivacyData> privacyItems = new ArrayList<AWPrivacyData>();

        // The device management section requires a non-empty link, but the link itself is not
        // stored on the entry. The entry only carries the device management fragment type.
        if (!TextUtils.isEmpty(config.getDeviceManagementLink()))
        {
            AWPrivacyData awPrivacyData = new AWPrivacyData();

            if (config.getDeviceManagementTitle() != null && !TextUtils.isEmpty(config.getDeviceManagementTitle()))
            {
                awPrivacyData.setTitle(config.getDeviceManagementTitle());
            }
            else
            {
                awPrivacyData.setTitle(getString(AppResources.Strings.gdpr_mdm_data));
            }

            if (config.getDeviceManagementDescription() != null && !TextUtils.isEmpty(config.getDeviceManagementDescription()))
            {
                awPrivacyData.setDescription(config.getDeviceManagementDescription());
            }
            else
            {
                awPrivacyData.setDescription(getString(AppResources.Strings.gdpr_mdm_data_summary));
            }

            awPrivacyData.setFragmentType(AWPrivacyFragmentsType.DEVICE_MANAGEMENT_FRAGMENT);
            awPrivacyData.setTypeface(titleTypeface);

            privacyItems.add(awPrivacyData);
        }

        // Must not be null, because isEmpty is called on it directly. The entries keep their
        // config order and sit between device management and data collection.
        List<AdditionalConfig> additionalConfig = config.getAdditionalConfig();

        if (!additionalConfig.isEmpty())
        {
            List<AWPrivacyData> additionalData = toPrivacyData(additionalConfig);

            for (AWPrivacyData data : additionalData)
            {
                privacyItems.add(data);
            }
        }

        // Shown only when there is at least one data collection item. Only a header entry pointing
        // at the data-collected screen is added here, not the items themselves.
        if (config.getDataCollectionItems() != null && !config.getDataCollectionItems().isEmpty())
        {
            AWPrivacyData awPrivacyData = new AWPrivacyData();

            if (config.getDataCollectionTitle() != null && !TextUtils.isEmpty(config.getDataCollectionTitle()))
            {
                awPrivacyData.setTitle(config.getDataCollectionTitle());
            }
            else
            {
                awPrivacyData.setTitle(getString(AppResources.Strings.gdpr_data_collected_by, config.getApplicationName()));
            }

            if (config.getDataCollectionDescription() != null && !TextUtils.isEmpty(config.getDataCollectionDescription()))
            {
                awPrivacyData.setDescription(config.getDataCollectionDescription());
            }
            else
            {
                awPrivacyData.setDescription(getString(AppResources.Strings.gdpr_privacy_summary));
            }

            awPrivacyData.setFragmentType(AWPrivacyFragmentsType.DATA_COLLECTED_FRAGMENT);
            awPrivacyData.setTypeface(titleTypeface);

            privacyItems.add(awPrivacyData);
        }

        if (config.getAppPermissionItems() != null && !config.getAppPermissionItems().isEmpty())
        {
            AWPrivacyData awPrivacyData = new AWPrivacyData();

            // The default title is formatted even when a configured title replaces it. The
            // permissions screen uses the same default for its toolbar.
            String title = getString(AppResources.Strings.gdpr_permissions, config.getApplicationName());

            if (config.getAppPermissionTitle() != null && !TextUtils.isEmpty(config.getAppPermissionTitle()))
            {
                awPrivacyData.setTitle(config.getAppPermissionTitle());
            }
            else
            {
                awPrivacyData.setTitle(title);
            }

            if (config.getAppPermissionDescription() != null && !TextUtils.isEmpty(config.getAppPermissionDescription()))
            {
                awPrivacyData.setDescription(config.getAppPermissionDescription());
            }
            else
            {
                awPrivacyData.setDescription(getString(AppResources.Strings.gdpr_permissions_txt));
            }

            awPrivacyData.setFragmentType(AWPrivacyFragmentsType.APP_PERMISSION_FRAGMENT);
            awPrivacyData.setTypeface(titleTypeface);

            privacyItems.add(awPrivacyData);
        }

        // The enterprise policy becomes a webview entry. Without a link its URL stays unset, so
        // the adapter treats it as a link item, with the row disabled and the description links
        // tappable. A missing description becomes an empty string, which hides the details view.
        if (config.getEnterprisePolicyShow())
        {
            AWPrivacyData awPrivacyData = new AWPrivacyData();

            if (!TextUtils.isEmpty(config.getEnterprisePolicyLink()))
            {
                awPrivacyData.setUrl(config.getEnterprisePolicyLink());
            }

            if (config.getEnterprisePolicyTitle() != null && !TextUtils.isEmpty(config.getEnterprisePolicyTitle()))
            {
                awPrivacyData.setTitle(config.getEnterprisePolicyTitle());
            }
            else
            {
                awPrivacyData.setTitle(getString(AppResources.Strings.gdpr_customer_privacy));
            }

            if (config.getEnterprisePolicyDescription() != null && !TextUtils.isEmpty(config.getEnterprisePolicyDescription()))
            {
                awPrivacyData.setDescription(config.getEnterprisePolicyDescription());
            }
            else
            {
                awPrivacyData.setDescription("");
            }

            awPrivacyData.setFragmentType(AWPrivacyFragmentsType.WEBVIEW_FRAGMENT);
            awPrivacyData.setTypeface(titleTypeface);
            // The webview header is always the built-in string, even when a custom title is
            // configured.
            awPrivacyData.setWebviewHeader(getString(AppResources.Strings.gdpr_customer_privacy));

            privacyItems.add(awPrivacyData);
        }

        return privacyItems;
    }

    /**
     * Maps each additional config to a webview entry in list order, replacing a null title,
     * description or link with an empty string. For example, an entry with title "Terms", a
     * description and no link yields ("Terms", description, ""). The adapter then shows it as a
     * link item with its row disabled.
     */
    public final List<AWPrivacyData> toPrivacyData(List<AdditionalConfig> additionalConfigList) {
        List<AWPrivacyData> awPrivacyDataList = new ArrayList<>();

        for(AdditionalConfig data : additionalConfigList) {

            String title = data.getTitle();
            String description = data.getDescription();
            String link = data.getLink();

            if(title == null) {
                title = "";
            }

            if (description == null ){
                description = "";
            }

            if(link == null) {
                link = "";
            }

            awPrivacyDataList.add(AWPrivacyData.create(title, description, link, titleTypeface, AWPrivacyFragmentsType.WEBVIEW_FRAGMENT));
        }
        return awPrivacyDataList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key and
        // consumed. Any other item goes to the default handling.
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
