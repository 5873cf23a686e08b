/*
 * Binds the server URL and group ID activity layout, exposing its scroll container and the button
 * under awsdk_qr_code. bind looks up both in order and throws on the first one missing, and the
 * inflate overloads inflate the layout before delegating to bind.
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
 * View binding for the awsdk_activity_server_url_group_id layout.
 */
public final class ServerUrlGroupIdBinding implements ViewBinding {

	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final ScrollView innerContainer;

	@NonNull
	public final AppCompatButton qrCodeButton;

	public ServerUrlGroupIdBinding(@NonNull RelativeLayout rootLayout,
			@NonNull ScrollView innerContainer,
			@NonNull AppCompatButton qrCodeButton) {
		this.rootLayout = rootLayout;
		this.innerContainer = innerContainer;
		this.qrCodeButton = qrCodeButton;
	}

	/**
	 * Inflate, bind a new layout binding instance.
	 */
	@NonNull
	public static ServerUrlGroupIdBinding inflate(@NonNull LayoutInflater inflater) {
		// Passing a null parent and false means the root is neither attached nor given layout
		// parameters from a parent.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflate and bind a new layout binding instance with the option to attach to root.
	 */
	@NonNull
	public static ServerUrlGroupIdBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		View rootView = inflater.inflate(AppResources.Layouts.awsdk_activity_server_url_group_id, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	/**
	 * Bind an existing view hierarchy with a new layout binding instance.
	 */
	@NonNull
	public static ServerUrlGroupIdBinding bind(@NonNull View rootView) {
		// id is reassigned before each lookup, so after a break it holds the id of the view that
		// could not be found.
		int id;
		missingId:
		{
			id = AppResources.Ids.awsdk_inner_container;
			ScrollView innerContainer = ViewBindings.findChildViewById(rootView, id);
			if (innerContainer == null) {
				break missingId;
			}

			id = AppResources.Ids.awsdk_qr_code;
			// The view found under awsdk_qr_code is assigned as an AppCompatButton, so a view of
			// another type under that id fails at this assignment with ClassCastException.
			AppCompatButton qrCodeButton = ViewBindings.findChildViewById(rootView, id);
			if (qrCodeButton == null) {
				break missingId;
			}

			// The root is cast to RelativeLayout; unlike the children, it is not checked by id.
			return new ServerUrlGroupIdBinding((RelativeLayout) rootView, innerContainer, qrCodeButton);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootLayout;
	}
}
