/*
 * Binds the feedback screen: a send button, customer, email and feedback text fields, a rating
 * bar, a feedback type spinner, two labels and an optional customer info container. inflate builds
 * the layout, optionally adds it to the parent, and passes the root to bind. bind checks eight
 * required views in a fixed order and throws a NullPointerException naming the first one absent.
 * The optional container is looked up last and may be null, and the root must be a ScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.support.AppResources;
import app.viewbinding.ViewBinder;
import app.viewbinding.ViewFinder;

public final class FeedbackActivityBinding implements ViewBinder {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final Button sendButton;

    @NonNull
    public final EditText customerField;

    @NonNull
    public final EditText emailField;

    @NonNull
    public final EditText feedbackField;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final Spinner feedbackTypeSpinner;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final TextView titleText;

    /**
     * This is the only nullable field. bind stores whatever the lookup returns, including null, so
     * callers must check it before use.
     */
    @Nullable
    public final LinearLayout customerInfo;

    public FeedbackActivityBinding(@NonNull ScrollView root, @NonNull Button sendButton,
            @NonNull EditText customerField, @NonNull EditText emailField,
            @NonNull EditText feedbackField, @NonNull RatingBar ratingBar,
            @NonNull Spinner feedbackTypeSpinner, @NonNull TextView rateText,
            @NonNull TextView titleText, @Nullable LinearLayout customerInfo) {
        this.root = root;
        this.sendButton = sendButton;
        this.customerField = customerField;
        this.emailField = emailField;
        this.feedbackField = feedbackField;
        this.ratingBar = ratingBar;
        this.feedbackTypeSpinner = feedbackTypeSpinner;
        this.rateText = rateText;
        this.titleText = titleText;
        this.customerInfo = customerInfo;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater with attach false so its layout params apply. The
        // view is added to parent only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(AppResources.Layouts.awsdk_feedback_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackActivityBinding bind(@NonNull View rootView) {
        // id is rewritten before each required lookup so the exception at the end names the view
        // that failed. For example, with the rating bar absent, the send button and three fields
        // pass, id becomes awsdk_rating_bar, the check fails, and the spinner and labels are never
        // searched.
        int id = AppResources.Ids.awsdk_btn_send;
        Button sendButton = ViewFinder.findDescendantView(rootView, id);
        if (sendButton != null) {
            id = AppResources.Ids.awsdk_et_customer;
            EditText customerField = ViewFinder.findDescendantView(rootView, id);
            if (customerField != null) {
                id = AppResources.Ids.awsdk_et_email;
                EditText emailField = ViewFinder.findDescendantView(rootView, id);
                if (emailField != null) {
                    id = AppResources.Ids.awsdk_et_feedback;
                    EditText feedbackField = ViewFinder.findDescendantView(rootView, id);
                    if (feedbackField != null) {
                        id = AppResources.Ids.awsdk_rating_bar;
                        RatingBar ratingBar = ViewFinder.findDescendantView(rootView, id);
                        if (ratingBar != null) {
                            id = AppResources.Ids.awsdk_sp_feedback_type;
                            Spinner feedbackTypeSpinner = ViewFinder.findDescendantView(rootView, id);
                            if (feedbackTypeSpinner != null) {
                                id = AppResources.Ids.awsdk_tv_rate;
                                TextView rateText = ViewFinder.findDescendantView(rootView, id);
                                if (rateText != null) {
                                    id = AppResources.Ids.awsdk_tv_title;
                                    TextView titleText = ViewFinder.findDescendantView(rootView, id);
                                    if (titleText != null) {
                                        // Optional view: present only in some layout variants
                                        LinearLayout customerInfo = ViewFinder.findDescendantView(rootView, AppResources.Ids.ll_customer_info);
                                        // The root cast throws ClassCastException if the layout
                                        // root is not a ScrollView.
                                        return new FeedbackActivityBinding((ScrollView) rootView, sendButton, customerField, emailField, feedbackField, ratingBar, feedbackTypeSpinner, rateText, titleText, customerInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight required checks fails; the resource name of the
        // failing ID is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
