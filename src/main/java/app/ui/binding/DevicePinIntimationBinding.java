/*
 * Binds the device PIN prompt layout: an image, a title, a message and two action buttons. inflate
 * builds the layout with the parent used only for layout params, optionally adds it, and passes
 * the root to bind. bind checks five required children one after another before casting the root
 * to ConstraintLayout. The first missing child stops the search, and its resource name goes into a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrilor.pelmetra.ui.components.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.support.AppResources;
import app.viewbinding.ViewBinder;
import app.viewbinding.ViewFinder;

public final class DevicePinIntimationBinding implements ViewBinder {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView message;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Both button fields use the imported component Button class, not android.widget.Button.
     */
    @NonNull
    public final Button notNowButton;

    @NonNull
    public final Button setPinButton;

    public DevicePinIntimationBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView image, @NonNull AppCompatTextView message,
            @NonNull AppCompatTextView title, @NonNull Button notNowButton,
            @NonNull Button setPinButton) {
        this.root = root;
        this.image = image;
        this.message = message;
        this.title = title;
        this.notNowButton = notNowButton;
        this.setPinButton = setPinButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DevicePinIntimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevicePinIntimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the parent only supplies layout params; when attachToParent is true,
        // addView below needs a non-null parent.
        View root = inflater.inflate(AppResources.Layouts.awsdk_device_pin_intimation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevicePinIntimationBinding bind(@NonNull View rootView) {
        // The lookup order is image, message, title, not-now button, set-PIN button, and id tracks
        // the current step. If the title is missing, the exception names
        // awsdk_device_pin_auth_intimation_title and the two buttons are not searched.
        int id = AppResources.Ids.awsdk_device_pin_auth_intimation_image;
        AppCompatImageView image = ViewFinder.findDescendantView(rootView, id);
        if (image != null) {
            id = AppResources.Ids.awsdk_device_pin_auth_intimation_message;
            AppCompatTextView message = ViewFinder.findDescendantView(rootView, id);
            if (message != null) {
                id = AppResources.Ids.awsdk_device_pin_auth_intimation_title;
                AppCompatTextView title = ViewFinder.findDescendantView(rootView, id);
                if (title != null) {
                    id = AppResources.Ids.device_pin_intimation_not_now;
                    Button notNowButton = ViewFinder.findDescendantView(rootView, id);
                    if (notNowButton != null) {
                        id = AppResources.Ids.device_pin_intimation_set_device_pin;
                        Button setPinButton = ViewFinder.findDescendantView(rootView, id);
                        if (setPinButton != null) {
                            // Casting the root throws ClassCastException when the layout root is
                            // not a ConstraintLayout, even after all five children were found.
                            return new DevicePinIntimationBinding((ConstraintLayout) rootView, image, message, title, notNowButton, setPinButton);
                        }
                    }
                }
            }
        }
        // Reached only after a failed check; getResourceName turns the numeric ID into its
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
