/*
 * Builds a one-element list holding a single settings category view with two entries: one showing
 * the account email and one for the available apps screen. Each entry stores a fragment tag taken
 * from a class name.
 */
package velnevik;

import account.ExtensionHostContext;

import android.content.Context;
import android.text.TextUtils;

import com.lanrilor.login.ui.settings.model.CustomHeader;
import com.lanrilor.login.ui.settings.views.VelneVikCategoryView;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.settings.ui2.AvailableAppsFragment;

import app.support.AppResources;

/**
 * Generates the header list containing CustomHeaders for the SDK settings.
 */
public class VelneVikBuilder {

    @NonNull
    public static List<VelneVikCategoryView> buildHeaders(@NonNull Context context) {
        // The capacity of 1 matches the single category view added at the end.
        List<VelneVikCategoryView> sdkHeaders = new ArrayList<>(1);
        VelneVikCategoryView headerView = new VelneVikCategoryView(context);
        headerView.setBottomShadowVisibility(true);
        headerView.setTopShadowVisibility(false);

        headerView.setTitle(AppResources.StringRes.awsdk_workspace_one_account);

        List<CustomHeader> headerList = new ArrayList<>(2);
        CustomHeader header = new CustomHeader();
        SDKDataModel sdkDataModel = new AwSdkDataModelImpl(context);
        // An empty or null email is replaced by the not-available string, so the first entry
        // always has a visible title.
        header.setTitle(TextUtils.isEmpty(sdkDataModel.getEmail())? context.getString(AppResources.StringRes.awsdk_info_not_available):sdkDataModel.getEmail());
        header.iconResId = AppResources.DrawableRes.ic_social_contact;
        // The fragment tag is the class's fully qualified name.
        header.setFragmentTag(ExtensionHostContext.class.getName());
        headerList.add(header);

        // The header variable is reused for the second entry; the first is already in the list, so
        // it is not affected.
        header = new CustomHeader();
        // This entry takes its title from a string resource instead of setTitle.
        header.titleResId = AppResources.StringRes.awsdk_avaliable_apps;
        header.iconResId = AppResources.DrawableRes.awsdk_ic_all_apps_color;
        header.setFragmentTag(AvailableAppsFragment.class.getName());
        headerList.add(header);

        headerView.setCustomHeadersList(headerList);

        sdkHeaders.add(headerView);
        return sdkHeaders;
    }
}
