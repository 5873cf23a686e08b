/*
 * Wraps the app-icon layout so callers reach its splash image through a field instead of a lookup.
 * inflateInto adds the layout under a caller-supplied parent and then binds against that parent,
 * so the parent becomes the binding's root. bind can also be called alone on any hierarchy that
 * already holds the splash image.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import app.support.AppResources;

/**
 * View binding for the awsdk_app_icon layout.
 */
public final class AppIconBinding implements ViewBinding {

	@NonNull
	public final View rootView;

	@NonNull
	public final AppCompatImageView splashImage;

	public AppIconBinding(@NonNull View rootView,
			@NonNull AppCompatImageView splashImage) {
		this.rootView = rootView;
		this.splashImage = splashImage;
	}

	/**
	 * Inflate and bind a new layout binding instance into the provided parent.
	 */
	@NonNull
	public static AppIconBinding inflateInto(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		Objects.requireNonNull(parent, "parent");
		// This two-argument inflate attaches the new views to parent, which is why the binding is
		// then built from parent and not from the inflated view.
		inflater.inflate(AppResources.Layouts.awsdk_app_icon, parent);
		return bind(parent);
	}

	/**
	 * Bind an existing view hierarchy with a new layout binding instance.
	 */
	@NonNull
	public static AppIconBinding bind(@NonNull View rootView) {
		int id = AppResources.Ids.awsdk_splash_img;
		AppCompatImageView splashImage = ViewBindings.findChildViewById(rootView, id);
		// A missing child fails here, with the resource name of its id in the message.
		if (splashImage == null) {
			String resourceName = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		return new AppIconBinding(rootView, splashImage);
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
