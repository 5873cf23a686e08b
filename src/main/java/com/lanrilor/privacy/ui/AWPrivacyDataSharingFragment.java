/*
 * Shows the data-sharing consent screen and reports the user's choice to the host activity.
 * onCreateView reads the config and preview flag from the arguments, then setupContent fills the
 * texts, wires the accept and "don't send" buttons and installs the toolbar. Accept calls the
 * host's PrivacyActionListener with userAction true. "Don't send" first opens a confirmation
 * dialog whose positive button comes back through onConfirmed with userAction false. The listener
 * is taken from the activity in onAttach, so it is set before any button can be tapped.
 */
package com.lanrilor.privacy.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanrilor.privacy.AWPrivacyConfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import privacy.R;
import app.devicemanagement.PrivacyActionListener;

/**
 * Implementing ConfirmDialogListener lets the confirmation dialog reach this fragment, which it
 * finds as its target fragment.
 */
public class AWPrivacyDataSharingFragment extends Fragment implements AWPrivacyConfirmDialog.ConfirmDialogListener {

    /**
     * Tag under which the "don't send" confirmation dialog is shown.
     */
    public static final String DATA_SHARING_DIALOG_TAG = "datasharingdialog";
    /**
     * Host activity cast in onAttach; every navigation and result from this screen goes through
     * it.
     */
    public PrivacyActionListener listener;
    public View rootView;
    public AWPrivacyConfig config = null;
    /**
     * Overwritten in onCreateView; Bundle.getBoolean yields false when the key is absent, so the
     * screen is non-preview by default.
     */
    public Boolean previewMode = false;

    /**
     * inflate the ui elements
     *
     * @param inflater           - Layout inflater
     * @param container          - parent viewgroup
     * @param savedInstanceState - saved instance state
     * @return Inflated view
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gdpr_datasharing_fragment, container, false);
        // setupContent reads config without a null check, so the arguments must carry
        // "privacyconfigdata".
        config = (AWPrivacyConfig) getArguments().getParcelable("privacyconfigdata");
        previewMode = getArguments().getBoolean("PREVIEW_PRIVACY_POLICY");
        // Must run after the inflate and the argument reads, because setupContent uses both
        // rootView and config.
        setupContent();
        // Needed for onOptionsItemSelected to receive the toolbar's home (up) item.
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConfirmed() {
        // Reached from the dialog's "don't send" button, so userAction is false and the activity
        // records an opt-out. Outside preview the target is PRIVACY_LANDING_FRAGMENT and the
        // activity finishes; in preview it is DATA_SHARING_FRAGMENT and the activity pops back
        // instead.
        AWPrivacyFragmentsType toScreen = !previewMode ? AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT : AWPrivacyFragmentsType.DATA_SHARING_FRAGMENT;
        listener.navigateToFragment(false, AWPrivacyFragmentsType.DATA_SHARING_FRAGMENT, toScreen);
    }

    private void onAcceptClicked(View view) {
        AWPrivacyFragmentsType toScreen = !previewMode ? AWPrivacyFragmentsType.PRIVACY_LANDING_FRAGMENT : AWPrivacyFragmentsType.DATA_SHARING_FRAGMENT;
        // Same destination rule as onConfirmed, but userAction true makes the activity store an
        // opt-in and report ENABLE_ANALYTICS.
        listener.navigateToFragment(true, AWPrivacyFragmentsType.DATA_SHARING_FRAGMENT, toScreen);
    }

    private void showDialogIfNotAdded(DialogFragment dialog, View view) {
        // One dialog instance is reused for every tap, so this check keeps a second tap from
        // adding the same fragment again while it is still showing.
        if (!dialog.isAdded()) {
            dialog.show(AWPrivacyDataSharingFragment.this.getFragmentManager(), DATA_SHARING_DIALOG_TAG);
        }

    }

    public final void setupContent() {
        // A configured description replaces the body text; without one the link view gets a
        // clickable span instead.
        if (this.config.getDataSharingDescription() != null && !TextUtils.isEmpty(this.config.getDataSharingDescription())) {
            ((TextView) this.rootView.findViewById(R.id.gdpr_datasharing_text))
                    .setText(this.config.getDataSharingDescription());
        } else {
            TextView termsLink = (TextView) rootView.findViewById(R.id.gdpr_datasharing_privacy_link);
            Spannable spannable = Spannable.Factory.getInstance()
                    .newSpannable("https://www.company.example/privacy.html");
            ClickableSpan clickableLink = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    // The activity's WEBVIEW_FRAGMENT branch builds the web page itself and
                    // ignores userAction and the target, so this call only names the source
                    // screen.
                    AWPrivacyDataSharingFragment.this.listener.navigateToFragment(false, AWPrivacyFragmentsType.WEBVIEW_FRAGMENT, AWPrivacyFragmentsType.DATA_SHARING_FRAGMENT);
                }

            };

            // span covers the whole link text
            spannable.setSpan(clickableLink, 0,
                    40,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            termsLink.setText(spannable);
        }

        // Without a configured title the layout's own title text stays.
        if (this.config.getDataSharingTitle() != null && !TextUtils.isEmpty(this.config.getDataSharingTitle())) {
            ((TextView) this.rootView.findViewById(R.id.gdpr_datasharing_text_title))
                    .setText(this.config.getDataSharingTitle());
        }

        AppCompatButton yesButton = this.rootView.findViewById(R.id.gdpr_datasharing_accept_button);
        yesButton.setOnClickListener(view -> onAcceptClicked(view));

        DialogFragment awPrivacyConfirmDialog;
        // With a navigation path configured, the format argument is that path, then "->", then the
        // gdpr_data_sharing string. For example, "Settings" gives "Settings->" followed by that
        // label. Otherwise the fixed gdpr_sure_txt message is used.
        String message =
                this.config.getDataSharingNavigation() != null && !TextUtils.isEmpty(this.config.getDataSharingNavigation())
                        ? getString(R.string.gdpr_sure_txt_dynamic, this.config.getDataSharingNavigation() + "->" + getString(R.string.gdpr_data_sharing)) :
                        getString(R.string.gdpr_sure_txt);

        // The positive button is "don't send", so confirming triggers onConfirmed (opt-out). The
        // negative "cancel" button or a cancel leads to onDialogDismissed, which is empty here, so
        // the screen stays.
        awPrivacyConfirmDialog = AWPrivacyConfirmDialog.newInstance(
                getString(R.string.gdpr_sure),
                message,
                getString(R.string.gdpr_datasharing_dialog_dontsend),
                getString(R.string.gdpr_datasharing_dialog_cancel));

        // Without a target, the dialog would fall back to the host activity, whose onConfirmed
        // reports CANCEL and finishes the whole flow instead of recording an opt-out.
        awPrivacyConfirmDialog.setTargetFragment(this, 0);
        Button dontSend = this.rootView.findViewById(R.id.gdpr_datasharing_later_button);
        DialogFragment finalAwPrivacyConfirmDialog = awPrivacyConfirmDialog;
        dontSend.setOnClickListener(view -> showDialogIfNotAdded(finalAwPrivacyConfirmDialog, view));

        // The theme colour fills the accept button's background and tints the "don't send" text;
        // without a colour both keep their layout styling.
        if (this.config.getTheme() != null && this.config.getTheme().getButtonBackgroundColor() != null) {
            int bgColor = this.config.getTheme().getButtonBackgroundColor();
            yesButton.setBackgroundColor(bgColor);
            dontSend.setTextColor(bgColor);
        }

        // The toolbar becomes the activity's action bar with up enabled; its home item is handled
        // in onOptionsItemSelected.
        Toolbar toolbar = rootView.findViewById(R.id.gdpr_privacy_toolbar);
        toolbar.setTitle(getString(R.string.gdpr_data_sharing));
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDialogDismissed() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The object returned by requireActivity() must implement PrivacyActionListener, or this cast throws.
        listener = (PrivacyActionListener) requireActivity();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is always reported as handled, even when requireActivity() returns null.
        if (item.getItemId() == android.R.id.home) {
            if (requireActivity() != null) {
                // Up is routed through the activity's back handling, so its landing-screen and
                // change-screen rules apply here too.
                requireActivity().onBackPressed();
            }
            return true;
        }
        // Other menu items get the default handling.
        return super.onOptionsItemSelected(item);
    }

}
