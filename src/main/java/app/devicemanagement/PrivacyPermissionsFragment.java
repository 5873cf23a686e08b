/*
 * Lists the app permissions from the parceled privacy config under a toolbar titled with the
 * configured permission title, or a default built from the application name. onCreateView reads
 * the config from the arguments before setupViews builds the list and the toolbar. Up navigation
 * is always enabled, and the home item acts as back.
 */
package app.devicemanagement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.privacy.AppResources;

import com.lanrilor.privacy.AWPrivacyConfig;
import com.lanrilor.privacy.AWPrivacyContent;
import com.lanrilor.privacy.ui.AWPrivacyFragmentListView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPermissionsFragment  extends Fragment
{
    public AWPrivacyConfig config = null;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(AppResources.Layouts.gdpr_data_collection_fragment, container, false);
        // The arguments must be present and hold the config, since nothing below checks it for
        // null.
        config = getArguments().getParcelable("privacyconfigdata");

        setupViews();
        setHasOptionsMenu(true);
        return rootView;
    }

    public final void setupViews()
    {
        AWPrivacyFragmentListView privacyListView = rootView.findViewById(AppResources.Ids.gdpr_data_collection_list);
        // Reuses the data collection layout and list id, filled with permission rows instead.
        privacyListView.setAdapter(new PrivacyItemAdapter(getActivity(), buildPermissionItems()));

        Toolbar toolbar = (Toolbar) rootView.findViewById(AppResources.Ids.gdpr_privacy_toolbar);


        String title = config.getAppPermissionTitle();

        if(title != null && !TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        } else {
            // This is the same default title the main screen gives its permissions section, so the
            // list entry and this toolbar match.
            String appName = config.getApplicationName();
            toolbar.setTitle(getString(AppResources.Strings.gdpr_permissions,appName));
        }

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Builds one row per permission item, in config order, carrying its title, summary and id. The
     * permission list must be non-null here, because the loop dereferences it. The main screen, by
     * contrast, checks for null before adding its permissions entry.
     */
    public final ArrayList<AWPrivacyFragmentListItemDetail> buildPermissionItems()
    {
        ArrayList<AWPrivacyFragmentListItemDetail> permissionItems = new ArrayList<>();

        List<AWPrivacyContent> permission = config.getAppPermissionItems();

        for(AWPrivacyContent permissionsItem : permission)
        {
            permissionItems.add(new AWPrivacyFragmentListItemDetail(
                    permissionsItem.getTitle(),
                    permissionsItem.getSummary(),
                    permissionsItem.getId()));
        }

        return permissionItems;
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
