/*
 * Collects a server URL and group ID for enrollment, either typed into two fields, prefilled from
 * enrollment configuration, or read from a scanned QR code. Input goes through validateAndSubmit
 * or loginWithQrCode to an EnrollmentChain built with this activity, whose onSuccess closes the
 * screen with RESULT_OK and whose onFailed maps the status code to an error dialog. Results from
 * the QR scanner and the prefilled-data request are only stored in onActivityResult and acted on
 * in onPostResume, with pendingAction linking the two. showProgress and setInputsEnabled lock the
 * fields while a request runs, and showLoginError unlocks them.
 */
package com.lanrilor.login.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import app.state.AppReadiness;
import app.sdk.auth.DialogHelper;
import app.support.AppResources;
import app.util.Logger;
import app.util.ShareLogUtil;
import login.chain.EnrollmentChain;

import com.lanrilor.login.ui.dialog.SDKDialog;
import com.lanrilor.qrcode.ui.QRCodeCaptureActivity;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.simplifiedenrollment.views.AWEmptyTextWatcher;
import com.lanrilor.simplifiedenrollment.views.AWInputField;
import com.lanrilor.simplifiedenrollment.views.AWNextActionView;
import com.google.android.material.snackbar.Snackbar;

/**
 * Lets the user enter the server URL and group ID, or scan them from a QR code.
 */
public class SDKServerURLActivity extends SDKLoginBaseActivity implements View.OnClickListener, SDKContextListeners.Callback, AppReadiness {

    public static final String TAG = "SDKServerURLActivity";

    /**
     * Kept apart from the activity request codes; used only with requestPermissions and
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 101;
    public static final int REQUEST_SCAN_QR_CODE = 1;
    public static final int REQUEST_PREFILLED = 2;

    public static final String EXTRA_SERVER_URL = "server_url";
    public static final String EXTRA_GROUP_ID = "group_id";

    public AWInputField serverUrlField;
    public AWInputField groupIdField;
    public TextWatcher emptyTextWatcher;
    public ScrollView scrollContainer;
    public String scannedQrCode;
    /**
     * Zero means no pending action; otherwise it holds REQUEST_SCAN_QR_CODE or REQUEST_PREFILLED
     * until onPostResume consumes it.
     */
    public int pendingAction = 0;
    public String prefilledServerUrl;
    public String prefilledGroupId;
    public EnrollmentChain presenter;
    public TextView qrCodeButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layouts.awsdk_activity_server_url_group_id);
        init();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only stored here, together with their data, and the submit runs in
        // onPostResume once the activity has resumed. Cancelled results, and any other request
        // code such as 0 from openAppSettings, change nothing.
        if (requestCode == REQUEST_SCAN_QR_CODE && resultCode == RESULT_OK) {
            pendingAction = REQUEST_SCAN_QR_CODE;
            scannedQrCode = data.getStringExtra("SCAN_RESULT");
        } else if (requestCode == REQUEST_PREFILLED && resultCode == RESULT_OK) {
            pendingAction = REQUEST_PREFILLED;
            prefilledServerUrl = data.getStringExtra(EXTRA_SERVER_URL);
            prefilledGroupId = data.getStringExtra(EXTRA_GROUP_ID);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // At most one pending action runs per resume, and the reset to 0 afterwards keeps a later
        // resume from submitting again.
        if(pendingAction == REQUEST_SCAN_QR_CODE) {
            loginWithQrCode(scannedQrCode);
        } else if (pendingAction == REQUEST_PREFILLED) {
            validateAndSubmit(prefilledServerUrl, prefilledGroupId);
        }
        pendingAction = 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, as from an interrupted request, is ignored. Only the first
        // entry is checked, since one permission is requested.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.verboseNoTag(TAG + " Login: " + "SplashActivity: camera permission get accept");
                startQrScan();
            } else {
                showCameraPermissionRationale();
                Logger.verboseNoTag(TAG + " Login: " + "SplashActivity: camera permission get deny");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow is treated the same as the back key.
        if(id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public void onSuccess(final int actionId, final Object data) {
        // Logging is switched off on success and back on in onFailed, and the options menu is
        // rebuilt each time so it reflects the new state.
        ShareLogUtil.INSTANCE.setLoggingEnabled(false);
        invalidateOptionsMenu();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onFailed(final LanriLorSDKException e) {
        ShareLogUtil.INSTANCE.setLoggingEnabled(true);
        invalidateOptionsMenu();
        hideProgress();
        String errorMessage = null;
        int messageId;
        // Each known status code maps to a fixed message. The default formats the numeric status
        // code into a generic message; for example, a code of 42 is passed as "42".
        switch (e.getStatusCode()) {
            case SDK_CONTEXT_URL_NOT_VALID:
                messageId = AppResources.StringRes.awsdk_message_server_resolution_failed;
                errorMessage = getString(messageId);
                break;
            case SDK_CONTEXT_GROUP_VALIDATION_FAILED:
                messageId = AppResources.StringRes.awsdk_message_group_id_validate_failed;
                errorMessage = getString(messageId);
                break;
            case SDK_CONTEXT_VALIDATE_QR_CODE_FAILED:
                messageId = AppResources.StringRes.awsdk_invalid_qr_code;
                errorMessage = getString(messageId);
                break;
            case SDK_CONTEXT_NO_NETWORK:
                messageId = AppResources.StringRes.awsdk_no_internet_connection_message;
                errorMessage = getString(messageId);
                break;
            case SDK_CERT_PINNING_FAILED:
                messageId = AppResources.StringRes.awsdk_cert_pinning_failed;
                errorMessage = getString(messageId);
                break;
            // This path shows its own info dialog and returns early, so showLoginError is not
            // called for it.
            case EMM_ACCESS_REQUIRED:
                final StringBuilder emmAccess = new StringBuilder();
                hideDialogIfAny();
                final String errorTitle = getString(AppResources.StringRes.awsdk_app_access_denied);
                emmAccess.append(getString(AppResources.StringRes.awsdk_emm_access));
                showDialog(SDKDialog.Type.INFO, errorTitle, emmAccess.toString(), false);
                return;
            default :
                messageId = AppResources.StringRes.awsdk_unexpected_lanrilor_exception;
                final String errorCode = String.valueOf(e.getStatusCode().getCode());

                errorMessage = getString(messageId, errorCode);
                break;
        }
        showLoginError(errorMessage);
    }

    @Override
    public void onClick(final View v) {
        // Only the QR button is checked by id; a click from any other registered view, here the
        // next action view, submits the typed fields.
        if (v.getId() == AppResources.Ids.awsdk_qr_code) {
            requestCameraPermissionAndScan();
        } else {
            validateAndSubmit(serverUrlField.getEditText().getText().toString(), groupIdField.getEditText().getText().toString());
        }
    }

    private boolean onEditorAction(final TextView v, final int id, final KeyEvent event) {
        // GO and NEXT submit only while the next action view is visible; its visibility is managed
        // by the watcher given both fields. Returning true consumes the key so the keyboard does
        // not also act on it.
        if ((id == EditorInfo.IME_ACTION_GO || id == EditorInfo.IME_ACTION_NEXT) && nextActionView.getVisibility() == View.VISIBLE) {
            validateAndSubmit(serverUrlField.getEditText().getText().toString(), groupIdField.getEditText().getText().toString());
            return true;
        }
        return false;
    }

    public final void init() {
        scrollContainer = findViewById(AppResources.Ids.awsdk_inner_container);
        serverUrlField = findViewById(AppResources.Ids.awsdk_first);
        serverUrlField.setHint(getString(AppResources.StringRes.awsdk_server_url));
        serverUrlField.setContentDescription(getString(AppResources.StringRes.awsdk_server_url));
        groupIdField = findViewById(AppResources.Ids.awsdk_second);
        groupIdField.setHint(getString(AppResources.StringRes.awsdk_group_id));
        groupIdField.setContentDescription(getString(AppResources.StringRes.awsdk_group_id));
        groupIdField.getEditText().setImeActionLabel("GO", EditorInfo.IME_ACTION_GO);
        logoView = findViewById(AppResources.Ids.awsdk_splash_img);
        nextActionView = findViewById(AppResources.Ids.awsdk_action_view);
        nextActionView.setAction(getString(AppResources.StringRes.awsdk_next));
        nextActionView.setOnClickListener(this);
        qrCodeButton = findViewById(AppResources.Ids.awsdk_qr_code);
        // Without the capability checked by DialogHelper.hasCameraAndLandscape, the QR button is
        // hidden and gets no listener, so it can never start a scan.
        if (!DialogHelper.hasCameraAndLandscape(getApplicationContext())) {
            qrCodeButton.setVisibility(View.GONE);
        } else {
            qrCodeButton.setOnClickListener(this);
        }
        emptyTextWatcher = new AWEmptyTextWatcher(scrollContainer, nextActionView, serverUrlField, groupIdField);

        serverUrlField.addTextChangedListener(emptyTextWatcher);
        groupIdField.addTextChangedListener(emptyTextWatcher);

        groupIdField.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        presenter = new EnrollmentChain(this);
        serverUrlField.requestFocus();
        // Runs last, after the fields, the watcher and the presenter exist; its boolean result is
        // not used here.
        populateFromEnrollmentConfig();
    }

    public final void hideProgress(){
        // Progress is changed only while in the foreground, matching showProgress.
        if(inForeground) {
            nextActionView.showProgress(false);
        }
    }

    public final void requestCameraPermissionAndScan() {
        // If the permission is missing, the scan starts later from onRequestPermissionsResult when
        // the request is granted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        } else {
            startQrScan();
        }
    }

    /**
     * Shows a snackbar explaining why the camera permission is needed, with an action to open the settings.
     */
    public final void showCameraPermissionRationale() {
        // Stays on screen until dismissed, since it uses LENGTH_INDEFINITE.
        Snackbar.make(findViewById(android.R.id.content), getString(AppResources.StringRes.awsdk_login_request_camera_permission_rationale), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(AppResources.StringRes.awsdk_action_settings), view -> {
                    openAppSettings(view);
                }).show();
    }

    private void openAppSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        // Request code 0 matches neither 1 nor 2, so returning from settings triggers no action in
        // onActivityResult.
        startActivityForResult(intent, 0);
    }

    public final void startQrScan() {
        Intent intent = new Intent(getApplicationContext(), QRCodeCaptureActivity.class);
        // The scanner's "SCAN_RESULT" extra is read in onActivityResult under
        // REQUEST_SCAN_QR_CODE.
        startActivityForResult(intent, REQUEST_SCAN_QR_CODE);
    }

    public final void loginWithQrCode(String qrCode) {
        showProgress();
        presenter.submitScanResult(qrCode);
    }

    public final void validateAndSubmit(String rawServerUrl, String rawGroupId) {
        int messageId;
        // TextUtils.isEmpty rejects only null and zero-length text, so a URL of "  " passes this
        // check. The URL is checked before the group ID, so with both empty only the URL error
        // shows.
        if (TextUtils.isEmpty(rawServerUrl)) {
            messageId = AppResources.StringRes.awsdk_server_url_empty;
            showLoginError(getString(messageId));
            return;
        }

        if (TextUtils.isEmpty(rawGroupId)) {
            messageId = AppResources.StringRes.awsdk_group_id_empty;
            showLoginError(getString(messageId));
            return;
        }

        // showProgress disables the inputs before the request; they are enabled again only when
        // showLoginError runs.
        showProgress();
        presenter.submitServer(rawServerUrl, rawGroupId);
    }

    public final void showLoginError(String loginError) {
        // When not in the foreground, the error is dropped and the inputs stay disabled.
        if (inForeground) {
            final String errorTitle = getString(AppResources.StringRes.awsdk_login_error);
            DialogHelper.showErrorInfo(errorTitle, loginError, this);
            setInputsEnabled(true);
        }
    }

    public final void setInputsEnabled(boolean enabled) {
        // When disabling, focus moves to the next action view and then to the field's parent, so
        // it does not stay on a field that is about to be disabled.
        if( ! enabled) {
            nextActionView.requestFocus();
            ((View)serverUrlField.getParent()).requestFocus();
        } else {
            serverUrlField.requestFocus();
        }
        serverUrlField.setEnabled(enabled);
        groupIdField.setEnabled(enabled);
        qrCodeButton.setEnabled(enabled);
    }

    public final void showProgress() {
        if(inForeground) {
            nextActionView.showProgress(true);
            setInputsEnabled(false);
        }
    }

    @Override
    public boolean populateFromEnrollmentConfig() {
        SDKDataModel model = org.koin.java.KoinJavaComponent.get(SDKDataModel.class);

        // Both values are read whether or not the configuration is available, but are applied only
        // when it is.
        String preFilledServerUrl = model.getEnrollmentConfigServerUrl();
        String preFilledGroupId = model.getEnrollmentConfigGroupId();
        if (model.isEnrollmentConfigAvailable()) {
            //Prepopulate the views with server URL and group ID
            serverUrlField.setText(preFilledServerUrl);
            groupIdField.setText(preFilledGroupId);
            Logger.info(TAG, "Populated View using EnrollmentConfig data");
            return true;
        }

        Logger.info(TAG, "EnrollmentConfig data is invalid with data source" + model.getServerSource());
        return false;
    }

    @Override
    public boolean isAppReady() {
        return true;
    }
}
