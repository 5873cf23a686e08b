/*
 * Binds the token login layout, exposing its scroll container and the button under
 * awsdk_user_pass. bind finds both by id in order and throws on the first one missing, and the
 * inflate overloads inflate the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

/**
 * View binding for the awsdk_login_fragment_token_login layout.
 */
public final class TokenLoginBinding implements ViewBinding {

	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final ScrollView innerContainer;

	@NonNull
	public final AppCompatButton userPassButton;

	public TokenLoginBinding(@NonNull RelativeLayout rootLayout,
			@NonNull ScrollView innerContainer,
			@NonNull AppCompatButton userPassButton) {
		this.rootLayout = rootLayout;
		this.innerContainer = innerContainer;
		this.userPassButton = userPassButton;
	}

	/**
	 * Bind an existing view hierarchy with a new layout binding instance.
	 */
	@NonNull
	public static TokenLoginBinding bind(@NonNull View rootView) {
		// id is set before each lookup, so a break leaves it at the missing view's id. With the
		// container present but awsdk_user_pass absent, the message names awsdk_user_pass.
		int id;
		missingId:
		{
			id = AppResources.Ids.awsdk_inner_container;
			ScrollView innerContainer = ViewBindings.findChildViewById(rootView, id);
			if (innerContainer == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_user_pass;
			AppCompatButton userPassButton = ViewBindings.findChildViewById(rootView, id);
			if (userPassButton == null) {
				break missingId;
			}

			// The root is cast to RelativeLayout rather than looked up, so a root of a different
			// type throws ClassCastException.
			return new TokenLoginBinding((RelativeLayout) rootView, innerContainer, userPassButton);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Inflate, bind a new layout binding instance.
	 */
	@NonNull
	public static TokenLoginBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes a null parent, so no parent layout parameters are applied and nothing is
		// attached.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflate and bind a new layout binding instance with the option to attach to root.
	 */
	@NonNull
	public static TokenLoginBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflated without attaching. If attachToParent is true, the root is then added with
		// addView, which needs a non-null parent.
		View rootView = inflater.inflate(AppResources.Layouts.awsdk_login_fragment_token_login, parent, false);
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
