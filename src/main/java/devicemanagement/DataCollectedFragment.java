/*
 * Shows the data collection entries of a privacy config as a list with its own toolbar.
 * onCreateView inflates the layout, reads the config from the arguments and then calls setupViews,
 * which needs both rootView and config to be set. setupViews fills the list from
 * buildDataCollectionItems and installs the toolbar as the host activity's action bar, with an Up
 * button. setHasOptionsMenu lets onOptionsItemSelected receive that Up press, which it turns into
 * a back press.
 */
package devicemanagement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lanrilor.privacy.AWPrivacyConfig;
import com.lanrilor.privacy.AWPrivacyContent;
import com.lanrilor.privacy.ui.AWPrivacyFragmentListView;

import java.util.ArrayList;
import java.util.List;

import app.devicemanagement.AWPrivacyFragmentListItemDetail;
import app.devicemanagement.PrivacyItemAdapter;
import app.privacy.AppResources;

/**
 * Lists the data collection entries of the privacy config, titled like the data collection row of
 * the main privacy screen. The arguments hold the config under "privacyconfigdata".
 */
public class DataCollectedFragment extends Fragment {

    /**
     * Both fields are set in onCreateView and are null before it runs, so setupViews and
     * buildDataCollectionItems must not be called earlier.
     */
    public AWPrivacyConfig config = null;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.Layouts.gdpr_data_collection_fragment, container, false);
        // This must come before setupViews, which reads config. The arguments must be present and
        // must hold the config under this key.
        config = getArguments().getParcelable("privacyconfigdata");
        setupViews();
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * The host must be an AppCompatActivity, because the toolbar becomes its support action bar.
     * Once setSupportActionBar has run, getSupportActionBar returns the bar for this toolbar, so
     * the two calls after it see a non-null bar.
     */
    public final void setupViews() {
        AWPrivacyFragmentListView privacyListView = rootView.findViewById(AppResources.Ids.gdpr_data_collection_list);
        privacyListView.setAdapter(new PrivacyItemAdapter(getActivity(), buildDataCollectionItems()));

        Toolbar toolbar = rootView.findViewById(AppResources.Ids.gdpr_privacy_toolbar);
        // When this title is null or empty, the toolbar shows the gdpr_data_collected_by string
        // instead, formatted with the config's application name.
        String title = config.getDataCollectionTitle();
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(getString(AppResources.Strings.gdpr_data_collected_by, config.getApplicationName()));
        }
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public final ArrayList<AWPrivacyFragmentListItemDetail> buildDataCollectionItems() {
        // Returns an empty list, never null, when the config has no entries, so the adapter always
        // gets a list. Each content item keeps its order and passes on its title, summary and id.
        ArrayList<AWPrivacyFragmentListItemDetail> items = new ArrayList<>();
        List<AWPrivacyContent> dataCollection = config.getDataCollectionItems();
        if (dataCollection != null) {
            for (AWPrivacyContent item : dataCollection) {
                items.add(new AWPrivacyFragmentListItemDetail(item.getTitle(), item.getSummary(), item.getId()));
            }
        }
        return items;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as back.
        if (item.getItemId() == android.R.id.home) {
            // If the fragment is already detached there is no activity to go back in, but the Up
            // press is still reported as handled.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
