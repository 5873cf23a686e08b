/*
 * Binds the set-passcode layout: bind looks up a scroll container, a ViewSwitcher and an included
 * footer, then wraps the footer in its own binding. The inflate overloads inflate the layout
 * without attaching, optionally add it to the parent, and then bind. The first missing child stops
 * binding and raises an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

/**
 * View binding for the awsdk_login_fragment_set_passcode layout.
 */
public final class SetPasscodeBinding implements ViewBinding {

	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final ScrollView innerContainer;

	@NonNull
	public final ViewSwitcher switcher;

	/**
	 * Stores the footer as its own binding object, built from the view under
	 * shared_passcode_footer.
	 */
	@NonNull
	public final SharedPasscodeFooterBinding sharedPasscodeFooter;

	public SetPasscodeBinding(@NonNull RelativeLayout rootLayout,
			@NonNull ScrollView innerContainer,
			@NonNull ViewSwitcher switcher,
			@NonNull SharedPasscodeFooterBinding sharedPasscodeFooter) {
		this.rootLayout = rootLayout;
		this.innerContainer = innerContainer;
		this.switcher = switcher;
		this.sharedPasscodeFooter = sharedPasscodeFooter;
	}

	/**
	 * Bind an existing view hierarchy with a new layout binding instance.
	 */
	@NonNull
	public static SetPasscodeBinding bind(@NonNull View rootView) {
		// Lookups run in the order innerContainer, switcher, footer. Because id is assigned before
		// each one, a break leaves id naming the view not found, for example awsdk_switcher when
		// only the container exists.
		int id;
		missingId:
		{
			id = AppResources.Ids.awsdk_inner_container;
			ScrollView innerContainer = ViewBindings.findChildViewById(rootView, id);
			if (innerContainer == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_switcher;
			ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
			if (switcher == null) {
				break missingId;
			}

			id = AppResources.Ids.shared_passcode_footer;
			View sharedPasscodeFooter = ViewBindings.findChildViewById(rootView, id);
			if (sharedPasscodeFooter == null) {
				break missingId;
			}
			// Called only after the footer view has been found, so this class never hands null to
			// the nested bind.
			final SharedPasscodeFooterBinding sharedPasscodeFooterBinding = SharedPasscodeFooterBinding.bind(sharedPasscodeFooter);

			return new SetPasscodeBinding((RelativeLayout) rootView, innerContainer, switcher, sharedPasscodeFooterBinding);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Inflate, bind a new layout binding instance.
	 */
	@NonNull
	public static SetPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflate and bind a new layout binding instance with the option to attach to root.
	 */
	@NonNull
	public static SetPasscodeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates detached. When attachToParent is true, addView on parent attaches the root, so
		// parent must not be null in that case.
		View rootView = inflater.inflate(AppResources.Layouts.awsdk_login_fragment_set_passcode, parent, false);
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
