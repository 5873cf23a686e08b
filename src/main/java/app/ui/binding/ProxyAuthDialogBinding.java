/*
 * Gathers the views of the proxy auth dialog layout under a linear-layout root: two buttons, two
 * edit fields each with its own text input layout, and two text views. bind resolves all eight ids
 * in a fixed order, setting resId before each lookup. It leaves the labeled block on the first
 * miss, so the exception names exactly that view. The immutable binding is built only when all
 * eight are found. inflate and inflateAndAttach inflate the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.support.AppResources;

public final class ProxyAuthDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button saveButton;

    /**
     * The field and its enclosing layout are separate views with separate ids, and each must be
     * present on its own.
     */
    @NonNull
    public final AppCompatEditText passwordField;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final AppCompatEditText usernameField;

    @NonNull
    public final TextInputLayout usernameLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView credsIncorrectView;

    /**
     * Several parameters share a type (two Buttons, two AppCompatEditTexts, two TextInputLayouts,
     * two TextViews). Swapping same-typed arguments still compiles but binds the wrong view, so
     * keep this order in step with the call at the end of bind.
     */
    public ProxyAuthDialogBinding(@NonNull LinearLayout root,
                                   @NonNull Button cancelButton,
                                   @NonNull Button saveButton,
                                   @NonNull AppCompatEditText passwordField,
                                   @NonNull TextInputLayout passwordLayout,
                                   @NonNull AppCompatEditText usernameField,
                                   @NonNull TextInputLayout usernameLayout,
                                   @NonNull TextView titleView,
                                   @NonNull TextView credsIncorrectView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
        this.usernameField = usernameField;
        this.usernameLayout = usernameLayout;
        this.titleView = titleView;
        this.credsIncorrectView = credsIncorrectView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProxyAuthDialogBinding bind(@NonNull View rootView) {
        Button cancelButton;
        Button saveButton;
        AppCompatEditText passwordField;
        TextInputLayout passwordLayout;
        AppCompatEditText usernameField;
        TextInputLayout usernameLayout;
        TextView titleView;
        TextView credsIncorrectView;
        // Left unassigned here. Every break out of the block comes after an assignment, which is
        // why the compiler accepts its use in the throw below.
        int resId;

        // A missing required view leaves this block; resId then names it.
        missingId: {
            // Lookup order is cancel, save, password field, password layout, username field,
            // username layout, title, then the creds-incorrect text. Example: if both password
            // views and the title are missing, the exception names edt_proxy_password only.
            resId = AppResources.Ids.btn_ia_cancel;
            View btn_ia_cancel = ViewBindings.findChildViewById(rootView, resId);
            if (btn_ia_cancel == null) {
                cancelButton = null;
            } else {
                cancelButton = (Button) btn_ia_cancel;
            }
            if (cancelButton == null) break missingId;

            resId = AppResources.Ids.btn_proxy_save_proceed;
            View btn_save = ViewBindings.findChildViewById(rootView, resId);
            if ( btn_save == null) {
                saveButton = null;
            } else {
                saveButton = (Button) btn_save;
            }
            if (saveButton == null) break missingId;

            resId = AppResources.Ids.edt_proxy_password;

            View edt_proxy_password = ViewBindings.findChildViewById(rootView, resId);
            if ( edt_proxy_password == null) {
                passwordField = null;
            } else {
                // The cast expects an AppCompatEditText or a subclass; any other type under this
                // id throws ClassCastException.
                passwordField = (AppCompatEditText) edt_proxy_password;
            }
            if (passwordField == null) break missingId;

            resId = AppResources.Ids.edt_proxy_password_layout;
            View edt_proxy_password_layout =
                    ViewBindings.findChildViewById(rootView, resId);

            if ( edt_proxy_password_layout == null) {
                passwordLayout = null;
            } else {
                // Cast to TextInputLayout; the binding does not check that passwordField actually
                // sits inside this layout.
                passwordLayout = (TextInputLayout) edt_proxy_password_layout;
            }
            if (passwordLayout == null) break missingId;

            resId = AppResources.Ids.edt_proxy_username;
            View edt_proxy_username =
                    ViewBindings.findChildViewById(rootView, resId);
            if ( edt_proxy_username == null) {
                usernameField = null;
            } else {
                usernameField = (AppCompatEditText) edt_proxy_username;
            }
            if (usernameField == null) break missingId;

            resId = AppResources.Ids.edt_proxy_username_layout;
            View edt_proxy_username_layout =
                    ViewBindings.findChildViewById(rootView, resId);
            if ( edt_proxy_username_layout == null) {
                usernameLayout = null;
            } else {
                usernameLayout = (TextInputLayout) edt_proxy_username_layout;
            }
            if (usernameLayout == null) break missingId;

            resId = AppResources.Ids.ttl_proxy_auth;
            View ttl_proxy_auth = ViewBindings.findChildViewById(rootView, resId);
            if (ttl_proxy_auth == null) {
                titleView = null;
            } else {
                titleView = (TextView) ttl_proxy_auth;
            }
            if (titleView == null) break missingId;

            resId = AppResources.Ids.tv_proxy_creds_incorrect;
            View tv_proxy_creds_incorrect = ViewBindings.findChildViewById(rootView, resId);
            if( tv_proxy_creds_incorrect == null) {
                credsIncorrectView = null;
            } else {
                credsIncorrectView = (TextView) tv_proxy_creds_incorrect;
            }
            if (credsIncorrectView == null) break missingId;

            // Reached only after all eight lookups succeed; the root cast requires a LinearLayout.
            return new ProxyAuthDialogBinding((LinearLayout) rootView, cancelButton, saveButton, passwordField,
                    passwordLayout, usernameField, usernameLayout, titleView, credsIncorrectView);
        }

        // Because resId is set just before each lookup, this message names the first missing id.
        // getResourceName itself throws Resources.NotFoundException for an unknown id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(resId)));
    }

    @NonNull
    public static ProxyAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ProxyAuthDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The dialog layout is inflated with parent used only for layout params. Attaching follows
        // if attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(AppResources.Layouts.awsdk_proxy_auth_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
