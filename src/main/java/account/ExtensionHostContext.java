/*
 * Builds the account page in code rather than from a layout. Each time the view is created, it
 * reads four values from a new SDK data model and adds one TextView per value to a vertical
 * LinearLayout. The settings host gets the page title from getTitleResId.
 */
package account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.settings.ui2.TitleResProvider;
import app.support.AppResources;

/**
 * The account entry of the settings screen: the enrolled user's name, email address, server and
 * group id, one a line; a missing value reads as not available.
 */
public class ExtensionHostContext extends Fragment implements TitleResProvider {

    @Override
    public int getTitleResId() {
        return AppResources.StringRes.awsdk_workspace_one_account;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new data model is made on every onCreateView, so the lines show the values read when
        // the view is built. requireContext throws if the fragment is not attached.
        SDKDataModel dataModel = new AwSdkDataModelImpl(requireContext());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String value : new String[]{dataModel.getUsername(), dataModel.getEmail(), dataModel.getServerUrl(), dataModel.getGroupId()}) {
            TextView line = new TextView(requireContext());
            // TextUtils.isEmpty is true for both null and "", so either one shows the
            // not-available string instead of a blank line.
            line.setText(TextUtils.isEmpty(value) ? getString(AppResources.StringRes.awsdk_info_not_available) : value);
            layout.addView(line);
        }
        return layout;
    }
}
