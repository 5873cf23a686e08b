/*
 * Binds the search view layout, whose LinearLayout root holds a badge, several image buttons, edit
 * and plate containers, the autocomplete text field and a submit area. bind searches ten children
 * by ID in a fixed order and returns only when all of them are present. The first null lookup
 * drops out of the labeled block and throws with that ID's resource name. The root is stored
 * twice, as rootLayout and as searchContainer, so both fields point at the same view. inflate and
 * inflateWithParent inflate the layout detached and then call bind on the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.ui.widget.AWSearchAutoComplete;
import com.lanrilor.ui.widget.AWTextView;

import app.support.AppResources;

/**
 * View binding for <b>R.layout.aw_searchview_abc_search_view</b>
 */
public final class SearchViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AWTextView badgeView;
    @NonNull
    public final LinearLayout searchContainer;
    @NonNull
    public final AppCompatImageView searchButton;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final LinearLayout editFrame;
    @NonNull
    public final AppCompatImageView goButton;
    @NonNull
    public final AppCompatImageView magIcon;
    @NonNull
    public final LinearLayout plateLayout;
    @NonNull
    public final AWSearchAutoComplete srcText;
    @NonNull
    public final AppCompatImageView voiceButton;
    @NonNull
    public final LinearLayout submitArea;

    public SearchViewBinding(@NonNull LinearLayout rootLayout, @NonNull AWTextView badgeView,
                             @NonNull LinearLayout searchContainer, @NonNull AppCompatImageView searchButton,
                             @NonNull AppCompatImageView closeButton, @NonNull LinearLayout editFrame,
                             @NonNull AppCompatImageView goButton, @NonNull AppCompatImageView magIcon,
                             @NonNull LinearLayout plateLayout, @NonNull AWSearchAutoComplete srcText,
                             @NonNull AppCompatImageView voiceButton, @NonNull LinearLayout submitArea) {
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
        this.searchContainer = searchContainer;
        this.searchButton = searchButton;
        this.closeButton = closeButton;
        this.editFrame = editFrame;
        this.goButton = goButton;
        this.magIcon = magIcon;
        this.plateLayout = plateLayout;
        this.srcText = srcText;
        this.voiceButton = voiceButton;
        this.submitArea = submitArea;
    }

    @NonNull
    public static SearchViewBinding bind(@NonNull View rootView) {
        // id holds the ID being searched, so the message thrown after the block names the view
        // that was missing.
        int id;
        missingId:
        {
            id = AppResources.Ids.search_badge;
            AWTextView badgeView = (AWTextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView != null) {
                // The search container is the root itself, cast without a lookup. The cast runs
                // only after the badge is found, so a root of the wrong type surfaces here as
                // ClassCastException.
                LinearLayout searchContainer = (LinearLayout) rootView;
                // Lookups continue in a fixed order, and each one overwrites id before it
                // searches.
                id = AppResources.Ids.search_button;
                AppCompatImageView searchButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (searchButton != null) {
                    id = AppResources.Ids.search_close_btn;
                    AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (closeButton != null) {
                        id = AppResources.Ids.search_edit_frame;
                        LinearLayout editFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (editFrame != null) {
                            id = AppResources.Ids.search_go_btn;
                            AppCompatImageView goButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (goButton != null) {
                                id = AppResources.Ids.search_mag_icon;
                                AppCompatImageView magIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (magIcon != null) {
                                    id = AppResources.Ids.search_plate;
                                    LinearLayout plateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (plateLayout != null) {
                                        id = AppResources.Ids.search_src_text;
                                        AWSearchAutoComplete srcText = (AWSearchAutoComplete) ViewBindings.findChildViewById(rootView, id);
                                        if (srcText != null) {
                                            id = AppResources.Ids.search_voice_btn;
                                            AppCompatImageView voiceButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (voiceButton != null) {
                                                id = AppResources.Ids.submit_area;
                                                LinearLayout submitArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (submitArea != null) {
                                                    // searchContainer is passed for both the root and
                                                    // the container parameters, so getRoot and
                                                    // searchContainer return the same LinearLayout.
                                                    return new SearchViewBinding(searchContainer, badgeView,
                                                            searchContainer, searchButton, closeButton, editFrame,
                                                            goButton, magIcon, plateLayout, srcText, voiceButton,
                                                            submitArea);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if search_go_btn is absent, id was last set to it and its full resource
        // name ends the message; later IDs such as search_mag_icon are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SearchViewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToParent is passed as false so the returned view is the layout root, which bind
        // casts to LinearLayout.
        View view = inflater.inflate(AppResources.Layouts.aw_searchview_abc_search_view, parent, false);
        if (attachToParent) {
            // Attaching by hand needs a non-null parent; with null this call throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
