/*
 * Binds the account settings layout to typed references: a RelativeLayout root, its settings list,
 * a row of action buttons, two progress buttons and a title view. Callers can inflate through
 * inflate or inflateWithParent, both of which end in bind, or pass an existing root straight to
 * bind. bind looks up each child by ID in a fixed order and stops at the first one that is
 * missing, turning that ID into a resource name for the error. The fields are final, and getRoot
 * returns the root layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.simplifiedenrollment.views.AWPreferenceProgressButton;

import app.support.AppResources;

/**
 * View binding for <b>R.layout.awsdk_account_settings</b>
 */
public final class AccountSettingsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView settingsList;
    @NonNull
    public final LinearLayout actionButtonsLayout;
    @NonNull
    public final AWPreferenceProgressButton checkUpdatesButton;
    @NonNull
    public final View fragmentTitle;
    @NonNull
    public final AWPreferenceProgressButton removeAccountButton;

    public AccountSettingsBinding(@NonNull RelativeLayout rootLayout, @NonNull RecyclerView settingsList,
                                  @NonNull LinearLayout actionButtonsLayout,
                                  @NonNull AWPreferenceProgressButton checkUpdatesButton,
                                  @NonNull View fragmentTitle,
                                  @NonNull AWPreferenceProgressButton removeAccountButton) {
        this.rootLayout = rootLayout;
        this.settingsList = settingsList;
        this.actionButtonsLayout = actionButtonsLayout;
        this.checkUpdatesButton = checkUpdatesButton;
        this.fragmentTitle = fragmentTitle;
        this.removeAccountButton = removeAccountButton;
    }

    @NonNull
    public static AccountSettingsBinding bind(@NonNull View rootView) {
        // id holds the ID being searched at each step, so the message thrown after the labeled
        // block names the exact view that was absent.
        int id;
        // A null lookup falls out of this labeled block to the throw below; the method returns
        // from inside it only when all five children are found.
        missingId:
        {
            id = AppResources.Ids.account_settings_list;
            RecyclerView settingsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (settingsList != null) {
                id = AppResources.Ids.action_buttons_layout;
                LinearLayout actionButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (actionButtonsLayout != null) {
                    id = AppResources.Ids.check_updates_btn;
                    AWPreferenceProgressButton checkUpdatesButton = (AWPreferenceProgressButton) ViewBindings.findChildViewById(rootView, id);
                    if (checkUpdatesButton != null) {
                        id = AppResources.Ids.fragment_title;
                        View fragmentTitle = ViewBindings.findChildViewById(rootView, id);
                        if (fragmentTitle != null) {
                            id = AppResources.Ids.remove_account_btn;
                            AWPreferenceProgressButton removeAccountButton = (AWPreferenceProgressButton) ViewBindings.findChildViewById(rootView, id);
                            if (removeAccountButton != null) {
                                // The root is cast, not looked up, so a root that is not a
                                // RelativeLayout fails here with ClassCastException rather than
                                // with the missing-view error.
                                return new AccountSettingsBinding((RelativeLayout) rootView, settingsList,
                                        actionButtonsLayout, checkUpdatesButton, fragmentTitle, removeAccountButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; for example, if action_buttons_layout is
        // absent, id still holds that ID and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static AccountSettingsBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the inflater as false and handled by hand below, so the
        // returned view is the layout's own root, which bind expects, rather than the parent.
        View view = inflater.inflate(AppResources.Layouts.awsdk_account_settings, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
