package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.support.AppResources;

/**
 * View binding for the awsdk_authentication_activity layout.
 */
public final class AuthenticationActivityBinding implements ViewBinding {

	@NonNull
	public final FrameLayout frameRoot;

	@NonNull
	public final FrameLayout frameContent;

	public AuthenticationActivityBinding(@NonNull FrameLayout frameRoot,
			@NonNull FrameLayout frameContent) {
		this.frameRoot = frameRoot;
		this.frameContent = frameContent;
	}

	/**
	 * Inflate, bind a new layout binding instance.
	 */
	@NonNull
	public static AuthenticationActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflate and bind a new layout binding instance with the option to attach to root.
	 */
	@NonNull
	public static AuthenticationActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Returns the layout's own root. attachToParent true requires a non-null parent, or
		// addView throws NullPointerException.
		View rootView = inflater.inflate(AppResources.Layouts.awsdk_authentication_activity, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	/**
	 * Bind an existing view hierarchy with a new layout binding instance.
	 */
	@NonNull
	public static AuthenticationActivityBinding bind(@NonNull View rootView) {
		// Rejects null with a named message before the cast. A root that is not a FrameLayout
		// fails with ClassCastException.
		Objects.requireNonNull(rootView, "rootView");
		// The root frame doubles as the content frame, so frameRoot and frameContent always refer
		// to the same object.
		FrameLayout frameContent = (FrameLayout) rootView;

		return new AuthenticationActivityBinding((FrameLayout) rootView, frameContent);
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return frameRoot;
	}
}
