/*
 * Settings page that offers to install an app from the store. onCreateView inflates the layout,
 * and on the tablet device type reported by DeviceUtil it shows the title bar filled from
 * getTitleResId. onViewCreated then wires the install button to open a store details page through
 * a view intent.
 */
package app.settings.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.lanrilor.util.DeviceUtil;

import app.support.AppResources;

import org.koin.java.KoinJavaComponent;

public class AvailableAppsFragment extends Fragment implements TitleResProvider{

    /**
     * The constant TAG.
     */
    public static final String TAG = "AvailableAppSettingDetails";

    /**
     * The Title view.
     */
    public TextView titleView;

    /**
     * Open market page.
     *
     * @param view the view
     */
    private void openMarketPage(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.lanrilor.vmworkspace"));
        // The intent starts only when some activity can handle it, so a click does nothing if no
        // store app is present.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    @StringRes
    public int getTitleResId() {
        return AppResources.StringRes.awsdk_avaliable_apps;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View availableAppsView = inflater.inflate(AppResources.Layouts.awsdk_available_apps_setting, container, false);
        // The context comes from the Koin container rather than from the fragment.
        Context context = KoinJavaComponent.get(Context.class);
        if (DeviceUtil.getDeviceType(context).equals(DeviceUtil.DeviceType.TABLET9)) {
            availableAppsView.findViewById(AppResources.Ids.fragment_title).setVisibility(View.VISIBLE);
            // titleView stays null on every other device type.
            titleView = availableAppsView.findViewById(android.R.id.title);
            titleView.setText(getTitleResId());
        }
        return availableAppsView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Button installBtn = view.findViewById(AppResources.Ids.awsdk_install);
        installBtn.setOnClickListener((v) -> openMarketPage(v));
    }
}
