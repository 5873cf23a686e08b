/*
 * Hosts every privacy screen in one container and moves the user between them. onCreate builds a
 * shared argument bundle from the intent extras and picks the first screen from preview mode,
 * stored consent preferences and any change set. Item clicks (onPrivacyItemClicked) and screen
 * callbacks (navigateToFragment) replace the container's fragment, write consent flags to the
 * PrivacyManager preferences and report a PrivacyStatus before finishing. currentFragmentType and
 * previousFragmentType track the visible screen and survive recreation through the saved-state
 * keys. Back is blocked on the change screen, and on the landing screen it may ask to confirm
 * exit.
 */
package com.lanrilor.privacy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanrilor.privacy.AWPrivacyConfig;
import com.lanrilor.privacy.AWPrivacyResultType;
import com.lanrilor.privacy.AWPrivacyUserOptInStatus;
import com.lanrilor.privacy.changeNotification.ChangeSet;
import com.lanrilor.privacy.datamodels.AWPrivacyDataModel;

import androidx.annotation.Nullable;

import app.privacy.PrivacyManager;
import app.privacy.PrivacyStatus;
import privacy.R;
import app.nullcheck.NullChecks;

import devicemanagement.DataCollectedFragment;
import app.devicemanagement.DataCollectionFragment;
import app.devicemanagement.DmChangesTabsFragment;
import app.devicemanagement.PrivacyActionListener;
import app.devicemanagement.PrivacyMainFragment;
import app.devicemanagement.PrivacyPermissionsFragment;
import app.devicemanagement.PrivacySettingsFragment;
import devicemanagement.WebviewFragment;

/**
 * privacy controller activity to control the fragments
 *
 */
public class AWPrivacyMainActivity extends AppCompatActivity implements PrivacyActionListener, AWPrivacyConfirmDialog.ConfirmDialogListener {

    /**
     * The PrivacyManager singleton, captured when the class loads; the same one as
     * PrivacyManager.instance used inline below.
     */
    public static final PrivacyManager PRIVACY_PREFERENCES = PrivacyManager.instance;
    public static final String FRAGMENT_TYPE_KEY = "fragment_type";
    public static final String OLD_FRAGMENT_TYPE_KEY = "old_fragment_type";
    /**
     * Back sets current to previous, so only one step of history is tracked by these two fields.
     */
    public AWPrivacyFragmentsType currentFragmentType;
    public AWPrivacyFragmentsType previousFragmentType;
    /**
     * Built once in onCreate; this same bundle instance is handed to most screens, so they all see
     * the same config, data model, preview flag and change set.
     */
    public Bundle fragmentArguments;
    /**
     * Used as-is when the launching intent carries no "privacyconfigdata".
     */
    public AWPrivacyConfig privacyConfig = new AWPrivacyConfig();
    public Boolean previewMode = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPrivacyItemClicked(AWPrivacyData awPrivacyData, int position) {
        // Any type without a case below, such as DEVICE_MANAGEMENT_DETAIL_CHANGE_FRAGMENT, falls
        // through and changes nothing.
        AWPrivacyFragmentsType fragmentType = awPrivacyData.getFragmentType();
        Fragment currentFragment;
        switch (fragmentType) {
            case PRIVACY_SETTING_FRAGMENT:
                currentFragment = new PrivacySettingsFragment();
                currentFragment.setArguments(fragmentArguments);
                // Each case replaces the container and adds to the back stack, so back returns to
                // the screen that was clicked from.
                getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment).addToBackStack(null).commit();
                this.currentFragmentType = AWPrivacyFragmentsType.PRIVACY_SETTING_FRAGMENT;
                break;
            case PRIVACY_LANDING_FRAGMENT:
                currentFragment = new PrivacyMainFragment();
                currentFragment.setArguments(fragmentArguments);
                // The enum name is the tag, which onBackPressed compares against to detect the
                // landing screen.
                this.getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment, AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT.name()).addToBackStack(null).commit();
                this.currentFragmentType = AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT;
                break;
            case DEVICE_MANAGEMENT_FRAGMENT:
                currentFragment = new AWPrivacyDeviceManagementFragment();
                currentFragment.setArguments(fragmentArguments);
                this.getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment, AWPrivacyFragmentsType.DEVICE_MANAGEMENT_FRAGMENT.name()).addToBackStack(null).commit();
                this.currentFragmentType = AWPrivacyFragmentsType.DEVICE_MANAGEMENT_FRAGMENT;
                break;
            case DEVICE_MANAGEMENT_DETAILS_FRAGMENT:
                currentFragment = new DataCollectionFragment();
                // The details screen gets its own bundle, not the shared one; the clicked item
                // must carry an item type, because name() is called on it.
                Bundle args = new Bundle();
                args.putString("DEVICE_MANAGEMENT_DETAILS_TITLE", awPrivacyData.getTitle());
                args.putString("DEVICE_MANAGEMENT_ITEM_TYPE", awPrivacyData.getItemType().name());
                currentFragment.setArguments(args);
                this.getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment, AWPrivacyFragmentsType.DEVICE_MANAGEMENT_DETAILS_FRAGMENT.name()).addToBackStack(null).commit();
                // Previous is forced here, so back from details is recorded as returning to the
                // device management list.
                this.previousFragmentType = AWPrivacyFragmentsType.DEVICE_MANAGEMENT_FRAGMENT;
                this.currentFragmentType = AWPrivacyFragmentsType.DEVICE_MANAGEMENT_DETAILS_FRAGMENT;
                break;
            case DATA_SHARING_FRAGMENT:
                currentFragment = new AWPrivacyDataSharingFragment();
                currentFragment.setArguments(fragmentArguments);
                getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment).addToBackStack(null).commit();
                this.currentFragmentType = AWPrivacyFragmentsType.DATA_SHARING_FRAGMENT;
                break;
            case WEBVIEW_FRAGMENT:
                // A null or empty URL makes the click do nothing, and the tracked type stays
                // unchanged.
                if (!TextUtils.isEmpty(awPrivacyData.getUrl())) {
                    currentFragment = new WebviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", awPrivacyData.getUrl());
                    bundle.putString("Webviewheader", awPrivacyData.getWebviewHeader());
                    currentFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment).addToBackStack(null).commit();
                    this.currentFragmentType = AWPrivacyFragmentsType.WEBVIEW_FRAGMENT;
                }
                break;
            case APP_PERMISSION_FRAGMENT:
                currentFragment = new PrivacyPermissionsFragment();
                currentFragment.setArguments(fragmentArguments);
                getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment).addToBackStack(null).commit();
                this.currentFragmentType = AWPrivacyFragmentsType.APP_PERMISSION_FRAGMENT;
                break;
            case DATA_COLLECTED_FRAGMENT:
                currentFragment = new DataCollectedFragment();
                currentFragment.setArguments(fragmentArguments);
                getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment).addToBackStack(null).commit();
                this.currentFragmentType = AWPrivacyFragmentsType.DATA_COLLECTED_FRAGMENT;
                break;

        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void navigateToFragment(boolean userAction, AWPrivacyFragmentsType from, AWPrivacyFragmentsType to) {
        if (from == AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT) {
            if (userAction) {
                // Accepting on the landing screen saves the config first; declining (userAction
                // false) does nothing.
                PrivacyManager.instance.getPrivacySettings().updateConfig(privacyConfig);
                if (privacyConfig.getDataSharingShow()) {
                    Fragment dataSharingFragment = new AWPrivacyDataSharingFragment();
                    dataSharingFragment.setArguments(fragmentArguments);
                    // Marking acceptance before data sharing is shown means a later launch that
                    // still needs consent starts on the data-sharing screen (see onCreate).
                    PRIVACY_PREFERENCES.putBooleanPref("privacyaccpted", true);
                    getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, dataSharingFragment).addToBackStack(null).commit();
                    this.currentFragmentType = AWPrivacyFragmentsType.DATA_SHARING_FRAGMENT;
                } else {
                    // With no data-sharing screen, the flow ends here: privacy accepted, analytics
                    // off, data sharing not presented, no further consent needed.
                    PRIVACY_PREFERENCES.putBooleanPref("privacyaccpted", true);
                    PRIVACY_PREFERENCES.putBooleanPref("datasharingoptinstatus", false);
                    PRIVACY_PREFERENCES.putBooleanPref("datasharingdiapresnted", false);
                    PRIVACY_PREFERENCES.putBooleanPref("userconsentrequired", false);
                    PRIVACY_PREFERENCES.notifyResult(new PrivacyStatus(AWPrivacyResultType.SUCCESS, AWPrivacyUserOptInStatus.DISABLE_ANALYTICS), this);
                    finish();
                }
            }
        } else if (from == AWPrivacyFragmentsType.DATA_SHARING_FRAGMENT) {
            // userAction is the opt-in itself. Accept (true) stores true and reports
            // ENABLE_ANALYTICS; the dialog's "don't send" (false) stores false and reports
            // DISABLE_ANALYTICS.
            PRIVACY_PREFERENCES.putBooleanPref("privacyaccpted", true);
            PRIVACY_PREFERENCES.putBooleanPref("datasharingoptinstatus", userAction);
            PRIVACY_PREFERENCES.putBooleanPref("datasharingdiapresnted", true);
            PRIVACY_PREFERENCES.putBooleanPref("userconsentrequired", false);
            AWPrivacyUserOptInStatus status = userAction ? AWPrivacyUserOptInStatus.ENABLE_ANALYTICS : AWPrivacyUserOptInStatus.DISABLE_ANALYTICS;
            PRIVACY_PREFERENCES.notifyResult(new PrivacyStatus(AWPrivacyResultType.SUCCESS, status), this);
            // Outside preview the fragment asks for PRIVACY_LANDING_FRAGMENT and the flow ends; in
            // preview it asks for DATA_SHARING_FRAGMENT and only the screen is popped.
            if (to == AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT) {
                finish();
            } else {
                this.onBackPressed();
            }
        } else if (from == AWPrivacyFragmentsType.WEBVIEW_FRAGMENT) {
            Fragment currentFragment;
            currentFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.company.example/privacy.html");
            bundle.putString("Webviewheader", getString(R.string.gdpr_vmware_privacy));
            currentFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment).addToBackStack(null).commit();
            // Remembers the screen the link came from, so back restores it as current.
            this.previousFragmentType = currentFragmentType;
            this.currentFragmentType = AWPrivacyFragmentsType.WEBVIEW_FRAGMENT;
        } else if (from == AWPrivacyFragmentsType.DEVICE_MANAGEMENT_DETAIL_CHANGE_FRAGMENT) {
            if (userAction) {
                PrivacyManager.instance.getPrivacySettings().updateConfig(privacyConfig);
                PRIVACY_PREFERENCES.putBooleanPref("privacyaccpted", true);
                // Accepting changes does not ask about data sharing again; the stored opt-in
                // (default false) decides the reported status.
                AWPrivacyUserOptInStatus status = PRIVACY_PREFERENCES.getBooleanPref("datasharingoptinstatus", false) ? AWPrivacyUserOptInStatus.ENABLE_ANALYTICS : AWPrivacyUserOptInStatus.DISABLE_ANALYTICS;
                PRIVACY_PREFERENCES.notifyResult(new PrivacyStatus(AWPrivacyResultType.SUCCESS, status), this);
                this.finish();
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdpr_privacy_main);
        this.fragmentArguments = new Bundle();
        Intent intent = getIntent();
        ChangeSet changeSet = null;
        // The config is read before "privacydata", so the data model is attached to the config
        // actually in use, not to the default one.
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("privacyconfigdata")) {
                privacyConfig = (AWPrivacyConfig) intent.getExtras().get("privacyconfigdata");
            }
            if (intent.getExtras().containsKey("PREVIEW_PRIVACY_POLICY")) {
                previewMode = (Boolean) intent.getExtras().get("PREVIEW_PRIVACY_POLICY");
            }
            if (intent.getExtras().containsKey("privacydata")) {
                privacyConfig.setAwPrivacyDataModel((AWPrivacyDataModel) intent.getExtras().get("privacydata"));
            }
            if (intent.getExtras().containsKey("CHANGE_SET")) {
                changeSet = (ChangeSet) intent.getExtras().get("CHANGE_SET");
            }
        }

        // A value of -1 or lower leaves the orientation unchanged.
        if (privacyConfig.getPreferredScreenOrientation() > -1) {
            setRequestedOrientation(privacyConfig.getPreferredScreenOrientation());
        }
        fragmentArguments.putParcelable("privacydata", privacyConfig.getAwPrivacyDataModel());
        fragmentArguments.putParcelable("privacyconfigdata", privacyConfig);
        fragmentArguments.putBoolean("PREVIEW_PRIVACY_POLICY", previewMode);

        if (changeSet != null) {
            fragmentArguments.putParcelable("CHANGE_SET", changeSet);
        }

        if (findViewById(R.id.gdpr_fragments_container) != null) {
            // After recreation the fragment manager restores the fragments itself, so only the
            // tracked types are read back, from the names saved in onSaveInstanceState.
            if (savedInstanceState != null) {
                this.currentFragmentType = AWPrivacyFragmentsType.valueOf(savedInstanceState.getString(FRAGMENT_TYPE_KEY));
                this.previousFragmentType = AWPrivacyFragmentsType.valueOf(savedInstanceState.getString(OLD_FRAGMENT_TYPE_KEY));
            } else {

                // The start screen is chosen in order: preview gives settings; consent needed but
                // not accepted gives landing; a change set gives the change tabs; accepted with
                // data sharing enabled gives data sharing; anything else gives settings.
                if (previewMode) {
                    Fragment currentFragment = new PrivacySettingsFragment();
                    currentFragment.setArguments(fragmentArguments);
                    getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment).commit();
                    this.previousFragmentType = this.currentFragmentType = AWPrivacyFragmentsType.PRIVACY_SETTING_FRAGMENT;
                } else {
                    if (PRIVACY_PREFERENCES.isConsentRequired() && !PRIVACY_PREFERENCES.getBooleanPref("privacyaccpted", false)) {
                        Fragment currentFragment = new PrivacyMainFragment();
                        currentFragment.setArguments(fragmentArguments);
                        // Uses add with a tag so onBackPressed can recognise the landing screen by
                        // that tag.
                        getSupportFragmentManager().beginTransaction().add(R.id.gdpr_fragments_container, currentFragment, AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT.name()).addToBackStack(null).commit();

                        this.previousFragmentType = this.currentFragmentType = AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT;
                    } else if (changeSet != null) {
                        Fragment currentFragment = new DmChangesTabsFragment();
                        currentFragment.setArguments(fragmentArguments);
                        getSupportFragmentManager().beginTransaction().add(R.id.gdpr_fragments_container, currentFragment, AWPrivacyFragmentsType.DEVICE_MANAGEMENT_DETAIL_CHANGE_FRAGMENT.name()).addToBackStack(null).commit();

                        this.previousFragmentType = this.currentFragmentType = AWPrivacyFragmentsType.DEVICE_MANAGEMENT_DETAIL_CHANGE_FRAGMENT;
                    } else {
                        if (PRIVACY_PREFERENCES.isConsentRequired() && PRIVACY_PREFERENCES.getBooleanPref("privacyaccpted", false) && privacyConfig.getDataSharingShow()) {
                            Fragment currentFragment = new AWPrivacyDataSharingFragment();
                            currentFragment.setArguments(fragmentArguments);
                            getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment).commit();
                            this.previousFragmentType = this.currentFragmentType = AWPrivacyFragmentsType.DATA_SHARING_FRAGMENT;
                        } else {
                            Fragment currentFragment = new PrivacySettingsFragment();
                            currentFragment.setArguments(fragmentArguments);
                            getSupportFragmentManager().beginTransaction().replace(R.id.gdpr_fragments_container, currentFragment).commit();
                            this.previousFragmentType = this.currentFragmentType = AWPrivacyFragmentsType.PRIVACY_SETTING_FRAGMENT;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Preview skips every consent rule and simply pops.
        if (previewMode) {
            super.onBackPressed();
            this.currentFragmentType = previousFragmentType;
            return;
        }
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.gdpr_fragments_container);
        String tag = NullChecks.requireValue(currentFragment).getTag();
        // On the landing screen, while consent is required, back never pops. It shows the exit
        // dialog if rejecting is allowed, and otherwise does nothing.
        if (AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT.name().equals(tag) && PRIVACY_PREFERENCES.isConsentRequired()) {
            if (privacyConfig.getPrivacyRejectShow()) {
                // No target fragment is set, so the dialog notifies this activity. Confirming
                // calls onConfirmed, which cancels and finishes; the cancel button calls the empty
                // onDialogDismissed.
                AWPrivacyConfirmDialog dialog = AWPrivacyConfirmDialog.newInstance(
                        getString(R.string.gdpr_exit_setup),
                        getString(R.string.gdpr_exit_setup_txt),
                        getString(R.string.gdpr_exit),
                        getString(R.string.gdpr_datasharing_dialog_cancel));
                dialog.show(getSupportFragmentManager(), "exitsetupdialog");
            }
        } else if (!AWPrivacyFragmentsType.DEVICE_MANAGEMENT_DETAIL_CHANGE_FRAGMENT.name().equals(tag)) {
            super.onBackPressed();
            this.currentFragmentType = previousFragmentType;
        }
    }

    @Override
    public void onConfirmed() {
        // Leaving the setup is reported as CANCEL with opt-in UNKNOWN, and no consent flags are
        // written.
        PRIVACY_PREFERENCES.notifyResult(new PrivacyStatus(AWPrivacyResultType.CANCEL, AWPrivacyUserOptInStatus.UNKNOWN), this);
        finish();
    }

    @Override
    public void onDialogDismissed() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The names are read back with valueOf in onCreate when the activity is recreated.
        outState.putString(FRAGMENT_TYPE_KEY, this.currentFragmentType.name());
        outState.putString(OLD_FRAGMENT_TYPE_KEY, this.previousFragmentType.name());
    }
}
