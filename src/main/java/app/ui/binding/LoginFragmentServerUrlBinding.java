/*
 * Binds the server URL and group ID login layout: the inflate overloads produce the view tree and
 * bind resolves its eight required children, namely two text inputs with their enclosing input
 * layouts, three text views and a banner image. bind checks the children in a fixed order and
 * stops at the first absent one, so a binding is built only when all eight are present. The scroll
 * view root and the found children are kept in final fields for callers to read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.ui.widget.AWEditText;
import com.lanrilor.ui.widget.AWTextView;
import com.google.android.material.textfield.TextInputLayout;

import app.support.AppResources;

/**
 * View binding for the awsdk_login_fragment_server_url_group_id layout.
 */
public final class LoginFragmentServerUrlBinding implements ViewBinding {

	@NonNull
	public final ScrollView rootScrollView;

	@NonNull
	public final ImageView brandingBanner;

	@NonNull
	public final AWTextView continueButton;

	@NonNull
	public final AWEditText groupIdInput;

	@NonNull
	public final TextInputLayout groupIdLayout;

	@NonNull
	public final AWTextView qrCodeLabel;

	@NonNull
	public final AWTextView serverDetailsLabel;

	@NonNull
	public final AWEditText serverUrlInput;

	@NonNull
	public final TextInputLayout serverUrlLayout;

	public LoginFragmentServerUrlBinding(@NonNull ScrollView rootScrollView,
			@NonNull ImageView brandingBanner,
			@NonNull AWTextView continueButton,
			@NonNull AWEditText groupIdInput,
			@NonNull TextInputLayout groupIdLayout,
			@NonNull AWTextView qrCodeLabel,
			@NonNull AWTextView serverDetailsLabel,
			@NonNull AWEditText serverUrlInput,
			@NonNull TextInputLayout serverUrlLayout) {
		this.rootScrollView = rootScrollView;
		this.brandingBanner = brandingBanner;
		this.continueButton = continueButton;
		this.groupIdInput = groupIdInput;
		this.groupIdLayout = groupIdLayout;
		this.qrCodeLabel = qrCodeLabel;
		this.serverDetailsLabel = serverDetailsLabel;
		this.serverUrlInput = serverUrlInput;
		this.serverUrlLayout = serverUrlLayout;
	}

	/**
	 * Inflate, bind a new layout binding instance.
	 */
	@NonNull
	public static LoginFragmentServerUrlBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root gets no layout parameters from a container and is
		// left unattached.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflate and bind a new layout binding instance with the option to attach to root.
	 */
	@NonNull
	public static LoginFragmentServerUrlBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is always false here. When attachToParent is true, the root is added with
		// addView afterwards, which requires parent to be non-null.
		View rootView = inflater.inflate(AppResources.Layouts.awsdk_login_fragment_server_url_group_id, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	/**
	 * Bind an existing view hierarchy with a new layout binding instance.
	 */
	@NonNull
	public static LoginFragmentServerUrlBinding bind(@NonNull View rootView) {
		// id tracks the lookup in progress, and a break leaves it at the failing id. If the first
		// seven views exist but awsdk_server_url_layout does not, id equals
		// awsdk_server_url_layout when control reaches the throw.
		int id;
		missingId:
		{
			id = AppResources.Ids.awsdk_branding_banner;
			ImageView brandingBanner = ViewBindings.findChildViewById(rootView, id);
			if (brandingBanner == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_continue;
			AWTextView continueButton = ViewBindings.findChildViewById(rootView, id);
			if (continueButton == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_group_id;
			AWEditText groupIdInput = ViewBindings.findChildViewById(rootView, id);
			if (groupIdInput == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_group_id_layout;
			// Input fields and their TextInputLayout wrappers are looked up under separate ids, so
			// both members of each pair must be present.
			TextInputLayout groupIdLayout = ViewBindings.findChildViewById(rootView, id);
			if (groupIdLayout == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_qr_code;
			AWTextView qrCodeLabel = ViewBindings.findChildViewById(rootView, id);
			if (qrCodeLabel == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_server_details;
			AWTextView serverDetailsLabel = ViewBindings.findChildViewById(rootView, id);
			if (serverDetailsLabel == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_server_url;
			AWEditText serverUrlInput = ViewBindings.findChildViewById(rootView, id);
			if (serverUrlInput == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_server_url_layout;
			TextInputLayout serverUrlLayout = ViewBindings.findChildViewById(rootView, id);
			if (serverUrlLayout == null) {
				break missingId;
			}

			// Reached only after all eight lookups succeed. The root itself is cast to ScrollView,
			// not searched for by id.
			return new LoginFragmentServerUrlBinding((ScrollView) rootView, brandingBanner, continueButton, groupIdInput, groupIdLayout, qrCodeLabel, serverDetailsLabel, serverUrlInput, serverUrlLayout);
		}
		// This is the shared failure path for every break: getResourceName turns the numeric id
		// into its resource name for the message, and the exception thrown is a
		// NullPointerException.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	@NonNull
	public ScrollView getRoot() {
		return rootScrollView;
	}
}
