/*
 * Collects user feedback (category, star rating, email, customer name and free text) and hands it
 * to a mail intent. onCreate binds the views, fills the category spinner and attaches listeners
 * that set categorySelected, ratingSet and the matching fields. The send button runs
 * validateAndSend, which checks every input. Only when all checks pass does it build the message
 * body with FeedbackMailer, start the email intent with the optional screenshot path and finish.
 * On destroy the shake screenshot manager is told the feedback screen is no longer active.
 */
package com.lanrilor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.support.AppResources;

import feedback.FeedbackSpinnerAdapter;
import feedback.FeedbackMailer;
import feedback.ShakeScreenshotManager;
import feedback.SpinnerItem;

import app.util.StringHelpers;

import java.util.ArrayList;

public class FeedbackActivity extends Activity {
    public static final String SCREENSHOT_PATH_EXTRA = "screenshot_path";
    public Spinner categorySpinner;
    public String customerName;
    public EditText customerField;
    public String screenshotPath;
    public String email;
    public EditText emailField;
    public String selectedCategory;
    public String feedbackText;
    public EditText feedbackField;
    public String rating;
    public RatingBar ratingBar;
    public Button sendButton;
    public TextView titleView;
    public String feedbackPayload;
    public FeedbackMailer feedbackReporter;
    public FeedbackSpinnerAdapter feedbackTypeAdapter;
    public ArrayList<SpinnerItem> feedbackTypes;
    public boolean categorySelected = false;
    public boolean ratingSet = false;
    public boolean inputValid = true;
    /**
     * Number of onItemSelected calls seen so far; only calls after the first set categorySelected.
     */
    public int selectionCount = 0;

    private void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
        this.ratingSet = true;
        // Stores the float as text, e.g. 3.5 becomes "3.5"; any change, including back to zero,
        // marks the rating as set.
        this.rating = value + "";
    }

    private void onSendClicked(View view) {
        validateAndSend();
    }

    public final void validateAndSend() {
        // Reset first so a failure from an earlier tap does not block a form that is now valid;
        // every check below runs even after one fails, so all errors show together.
        this.inputValid = true;
        if (!this.categorySelected) {
            this.inputValid = false;
            Toast.makeText(getApplicationContext(), getResources().getString(AppResources.StringRes.awsdk_feedback_error_category), 0).show();
        }
        if (!this.ratingSet) {
            this.inputValid = false;
            Toast.makeText(getApplicationContext(), getResources().getString(AppResources.StringRes.awsdk_feedback_error_rating), 0).show();
        }
        String enteredEmail = this.emailField.getText().toString();
        this.email = enteredEmail;
        // An empty address gets the missing-email error; a non-empty one that fails the platform
        // email pattern gets the incorrect-email error instead.
        if (enteredEmail == null || enteredEmail.isEmpty()) {
            this.inputValid = false;
            this.emailField.setError(getResources().getString(AppResources.StringRes.awsdk_feedback_error_email));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(this.email).matches()) {
            this.inputValid = false;
            this.emailField.setError(getResources().getString(AppResources.StringRes.awsdk_feedback_error_incorrect_email));
        }
        String enteredCustomer = this.customerField.getText().toString();
        this.customerName = enteredCustomer;
        if (enteredCustomer == null || enteredCustomer.isEmpty()) {
            this.inputValid = false;
            this.customerField.setError(getResources().getString(AppResources.StringRes.awsdk_feedback_error_customer));
        }
        String enteredFeedback = this.feedbackField.getText().toString();
        this.feedbackText = enteredFeedback;
        if (enteredFeedback == null || enteredFeedback.isEmpty()) {
            this.inputValid = false;
            this.feedbackField.setError(getResources().getString(AppResources.StringRes.awsdk_feedback_error_feedback));
        }
        if (!this.inputValid) {
            return;
        }
        // Reached only when every check passed; selectedCategory and rating come from the
        // listeners, the other values from the text just read.
        this.feedbackPayload = this.feedbackReporter.buildFeedbackBody(this.rating, this.email, this.customerName, this.selectedCategory, this.feedbackText);
        startActivity(this.feedbackReporter.createEmailIntent(getApplicationContext(), this.screenshotPath, this.feedbackPayload));
        finish();
    }

    public final void setupCategorySpinner() {
        String[] stringArray = getResources().getStringArray(AppResources.Arrays.awsdk_feedback_spinner_items);
        this.feedbackTypes = new ArrayList<>();
        // All entries but the last are added with the flag false; the last goes in with true and
        // is the initial selection, e.g. four entries give indices 0 to 2 false and index 3 true
        // and selected.
        for (int i = 0; i < stringArray.length - 1; i++) {
            this.feedbackTypes.add(new SpinnerItem(stringArray[i], false));
        }
        ArrayList<SpinnerItem> items = this.feedbackTypes;
        items.add(new SpinnerItem(stringArray[stringArray.length - 1], true));
        FeedbackSpinnerAdapter feedbackSpinnerAdapter = new FeedbackSpinnerAdapter(getApplicationContext(), 0, this.feedbackTypes);
        this.feedbackTypeAdapter = feedbackSpinnerAdapter;
        this.categorySpinner.setAdapter(feedbackSpinnerAdapter);
        this.categorySpinner.setSelection(this.feedbackTypes.size() - 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(AppResources.Layouts.awsdk_feedback_activity);
        if (getIntent().getExtras() != null) {
            String path = getIntent().getExtras().getString(SCREENSHOT_PATH_EXTRA);
            this.screenshotPath = path;
            // A path the helper flags as containing traversal is dropped and replaced by an empty
            // string, and a toast is shown.
            if (StringHelpers.containsPathTraversal(path)) {
                Toast.makeText(getApplicationContext(), AppResources.StringRes.awsdk_bad_path, 0).show();
                this.screenshotPath = "";
            }
        }
        this.feedbackReporter = new FeedbackMailer();
        this.titleView = (TextView) findViewById(AppResources.Ids.awsdk_tv_title);
        this.emailField = (EditText) findViewById(AppResources.Ids.awsdk_et_email);
        this.customerField = (EditText) findViewById(AppResources.Ids.awsdk_et_customer);
        this.feedbackField = (EditText) findViewById(AppResources.Ids.awsdk_et_feedback);
        this.sendButton = (Button) findViewById(AppResources.Ids.awsdk_btn_send);
        this.ratingBar = (RatingBar) findViewById(AppResources.Ids.awsdk_rating_bar);
        this.categorySpinner = (Spinner) findViewById(AppResources.Ids.awsdk_sp_feedback_type);
        // Must run after the views are found, since it sets the adapter on categorySpinner.
        setupCategorySpinner();
        this.sendButton.setOnClickListener(view -> onSendClicked(view));
        this.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                FeedbackActivity.this.selectionCount++;
                // The first call comes from the initial selection made while setting up the spinner.
                if (FeedbackActivity.this.selectionCount > 1) {
                    FeedbackActivity.this.categorySelected = true;
                    // Checks the position against the list size before reading the item's text;
                    // choosing the initial last entry by hand also counts as a selection.
                    if (position < FeedbackActivity.this.feedbackTypes.size()) {
                        FeedbackActivity.this.selectedCategory = FeedbackActivity.this.feedbackTypes.get(position).getText();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Clearing the flag makes validateAndSend report a missing category again.
                FeedbackActivity.this.categorySelected = false;
            }
        });
        this.ratingBar.setOnRatingBarChangeListener((bar, value, fromUser) -> onRatingChanged(bar, value, fromUser));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the active flag on the shared screenshot manager when this screen goes away.
        ShakeScreenshotManager.getInstance(getApplicationContext()).setFeedbackScreenActive(false);
    }
}
