/*
 * Binds the login input buttons layout, a LinearLayout holding a login button and a fingerprint
 * button. bind finds both buttons by id and stops at the first missing one, and the inflate
 * overloads inflate the layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

/**
 * View binding for the awsdk_login_input_buttons layout.
 */
public final class LoginInputButtonsBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootLayout;

	@NonNull
	public final AppCompatButton loginButton;

	@NonNull
	public final AppCompatButton fingerPrintButton;

	public LoginInputButtonsBinding(@NonNull LinearLayout rootLayout,
			@NonNull AppCompatButton loginButton,
			@NonNull AppCompatButton fingerPrintButton) {
		this.rootLayout = rootLayout;
		this.loginButton = loginButton;
		this.fingerPrintButton = fingerPrintButton;
	}

	/**
	 * Bind an existing view hierarchy with a new layout binding instance.
	 */
	@NonNull
	public static LoginInputButtonsBinding bind(@NonNull View rootView) {
		// id is set before each lookup so the error path names whichever button was absent. If
		// awsdk_login is found but finger_print_icon is not, the message names finger_print_icon.
		int id;
		missingId:
		{
			id = AppResources.Ids.awsdk_login;
			AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
			if (loginButton == null) {
				break missingId;
			}

			id = AppResources.Ids.finger_print_icon;
			AppCompatButton fingerPrintButton = ViewBindings.findChildViewById(rootView, id);
			if (fingerPrintButton == null) {
				break missingId;
			}

			// The root is cast to LinearLayout, so binding a hierarchy whose root is of another
			// type throws ClassCastException.
			return new LoginInputButtonsBinding((LinearLayout) rootView, loginButton, fingerPrintButton);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Inflate, bind a new layout binding instance.
	 */
	@NonNull
	public static LoginInputButtonsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflate and bind a new layout binding instance with the option to attach to root.
	 */
	@NonNull
	public static LoginInputButtonsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflation never attaches by itself. With attachToParent true, the root is added to
		// parent afterwards, so parent must then be non-null.
		View rootView = inflater.inflate(AppResources.Layouts.awsdk_login_input_buttons, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}
}
