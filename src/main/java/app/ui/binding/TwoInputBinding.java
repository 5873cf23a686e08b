/*
 * Binds the two-input layout, whose two input fields are inflated straight into a parent supplied
 * by the caller. inflate attaches the content to parent and then binds against parent, so rootView
 * is that parent. bind finds the first field and then the second, and throws with the resource
 * name of whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.simplifiedenrollment.views.AWInputField;

import java.util.Objects;

import app.support.AppResources;

/**
 * View binding for <b>R.layout.awsdk_two_input_layout</b>
 */
public final class TwoInputBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final AWInputField firstField;
    @NonNull
    public final AWInputField secondField;

    public TwoInputBinding(@NonNull View rootView, @NonNull AWInputField firstField,
                           @NonNull AWInputField secondField) {
        this.rootView = rootView;
        this.firstField = firstField;
        this.secondField = secondField;
    }

    @NonNull
    public static TwoInputBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = AppResources.Ids.awsdk_first;
            AWInputField firstField = (AWInputField) ViewBindings.findChildViewById(rootView, id);
            if (firstField != null) {
                id = AppResources.Ids.awsdk_second;
                AWInputField secondField = (AWInputField) ViewBindings.findChildViewById(rootView, id);
                if (secondField != null) {
                    // rootView is kept without a cast, so any view type can act as the root.
                    return new TwoInputBinding(rootView, firstField, secondField);
                }
            }
        }
        // If awsdk_first is missing, awsdk_second is never searched, and the message names
        // awsdk_first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because the content has nowhere else to attach.
        Objects.requireNonNull(parent, "parent");
        // This form attaches the layout content to parent, which is why the following bind runs on
        // parent.
        inflater.inflate(AppResources.Layouts.awsdk_two_input_layout, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
