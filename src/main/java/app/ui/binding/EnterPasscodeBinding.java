/*
 * Binds the enter-passcode layout: bind resolves five child views by id, plus a nested footer
 * binding, and the inflate overloads inflate the layout and pass its root to bind. Lookups run in
 * a fixed order inside a labelled block, and the first one that finds nothing breaks out to a
 * shared error path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

/**
 * View binding for the awsdk_login_fragment_enter_passcode layout.
 */
public final class EnterPasscodeBinding implements ViewBinding {

	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final AppCompatButton pinLoginButton;

	@NonNull
	public final AppCompatButton forgotPasscodeButton;

	@NonNull
	public final ScrollView innerContainer;

	@NonNull
	public final ProgressBar biometricProgress;

	/**
	 * Holds a binding of its own for the included footer, built from the view found under
	 * shared_passcode_footer, rather than the raw view.
	 */
	@NonNull
	public final SharedPasscodeFooterBinding sharedPasscodeFooter;

	public EnterPasscodeBinding(@NonNull RelativeLayout rootLayout,
			@NonNull AppCompatButton pinLoginButton,
			@NonNull AppCompatButton forgotPasscodeButton,
			@NonNull ScrollView innerContainer,
			@NonNull ProgressBar biometricProgress,
			@NonNull SharedPasscodeFooterBinding sharedPasscodeFooter) {
		this.rootLayout = rootLayout;
		this.pinLoginButton = pinLoginButton;
		this.forgotPasscodeButton = forgotPasscodeButton;
		this.innerContainer = innerContainer;
		this.biometricProgress = biometricProgress;
		this.sharedPasscodeFooter = sharedPasscodeFooter;
	}

	/**
	 * Bind an existing view hierarchy with a new layout binding instance.
	 */
	@NonNull
	public static EnterPasscodeBinding bind(@NonNull View rootView) {
		// Each step assigns id before its lookup, so after a break id still holds the id that was
		// not found. If the pin button and forgot link are found but awsdk_inner_container is not,
		// the error names awsdk_inner_container.
		int id;
		missingId:
		{
			id = AppResources.Ids.awsdk_device_pin_login_button;
			AppCompatButton pinLoginButton = ViewBindings.findChildViewById(rootView, id);
			if (pinLoginButton == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_forgot_passcode_link;
			AppCompatButton forgotPasscodeButton = ViewBindings.findChildViewById(rootView, id);
			if (forgotPasscodeButton == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_inner_container;
			ScrollView innerContainer = ViewBindings.findChildViewById(rootView, id);
			if (innerContainer == null) {
				break missingId;
			}

			id = AppResources.Ids.biometric_progress;
			ProgressBar biometricProgress = ViewBindings.findChildViewById(rootView, id);
			if (biometricProgress == null) {
				break missingId;
			}

			id = AppResources.Ids.shared_passcode_footer;
			View sharedPasscodeFooter = ViewBindings.findChildViewById(rootView, id);
			if (sharedPasscodeFooter == null) {
				break missingId;
			}
			// The footer view is found first and only then wrapped, so a missing footer is
			// reported through the shared error path below.
			final SharedPasscodeFooterBinding sharedPasscodeFooterBinding = SharedPasscodeFooterBinding.bind(sharedPasscodeFooter);

			// The root is cast rather than looked up, so a root that is not a RelativeLayout
			// raises ClassCastException here.
			return new EnterPasscodeBinding((RelativeLayout) rootView, pinLoginButton, forgotPasscodeButton, innerContainer, biometricProgress, sharedPasscodeFooterBinding);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Inflate, bind a new layout binding instance.
	 */
	@NonNull
	public static EnterPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflate and bind a new layout binding instance with the option to attach to root.
	 */
	@NonNull
	public static EnterPasscodeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		View rootView = inflater.inflate(AppResources.Layouts.awsdk_login_fragment_enter_passcode, parent, false);
		// A true attachToParent needs a non-null parent, since addView is called on it directly
		// after a detached inflate.
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootLayout;
	}
}
