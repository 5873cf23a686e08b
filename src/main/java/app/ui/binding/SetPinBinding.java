/*
 * Binds the set-PIN activity layout, whose root is a LinearLayout holding two PIN inputs, two
 * checkboxes, a prompt text and a forgot-passcode button. bind resolves the six children by id in
 * order and throws on the first missing one, while the inflate overloads inflate the layout and
 * pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

/**
 * View binding for the awsdk_activity_set_pin layout.
 */
public final class SetPinBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootLayout;

	@NonNull
	public final Button forgotPasscodeButton;

	@NonNull
	public final CheckBox changePasscodeCheckbox;

	/**
	 * bind sets this to the same LinearLayout as rootLayout, and no separate child is looked up
	 * for it.
	 */
	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final EditText newPinInput;

	@NonNull
	public final EditText pinInput;

	@NonNull
	public final CheckBox passcodeCheckbox;

	@NonNull
	public final TextView promptPinText;

	public SetPinBinding(@NonNull LinearLayout rootLayout,
			@NonNull Button forgotPasscodeButton,
			@NonNull CheckBox changePasscodeCheckbox,
			@NonNull LinearLayout contentLayout,
			@NonNull EditText newPinInput,
			@NonNull EditText pinInput,
			@NonNull CheckBox passcodeCheckbox,
			@NonNull TextView promptPinText) {
		this.rootLayout = rootLayout;
		this.forgotPasscodeButton = forgotPasscodeButton;
		this.changePasscodeCheckbox = changePasscodeCheckbox;
		this.contentLayout = contentLayout;
		this.newPinInput = newPinInput;
		this.pinInput = pinInput;
		this.passcodeCheckbox = passcodeCheckbox;
		this.promptPinText = promptPinText;
	}

	/**
	 * Inflate, bind a new layout binding instance.
	 */
	@NonNull
	public static SetPinBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with no parent and no attachment, so the root is returned detached.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflate and bind a new layout binding instance with the option to attach to root.
	 */
	@NonNull
	public static SetPinBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// A true attachToParent requires parent to be non-null, because addView is called on it
		// directly after the detached inflate.
		View rootView = inflater.inflate(AppResources.Layouts.awsdk_activity_set_pin, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	/**
	 * Bind an existing view hierarchy with a new layout binding instance.
	 */
	@NonNull
	public static SetPinBinding bind(@NonNull View rootView) {
		// id names the lookup under way, and on a break it still holds that id. If
		// btn_forgot_passcode and chng_pswd_checkbox are found but et_prompt_new_pin is missing,
		// the error names et_prompt_new_pin.
		int id;
		missingId:
		{
			id = AppResources.Ids.btn_forgot_passcode;
			Button forgotPasscodeButton = ViewBindings.findChildViewById(rootView, id);
			if (forgotPasscodeButton == null) {
				break missingId;
			}

			id = AppResources.Ids.chng_pswd_checkbox;
			CheckBox changePasscodeCheckbox = ViewBindings.findChildViewById(rootView, id);
			if (changePasscodeCheckbox == null) {
				break missingId;
			}

			id = AppResources.Ids.et_prompt_new_pin;
			EditText newPinInput = ViewBindings.findChildViewById(rootView, id);
			if (newPinInput == null) {
				break missingId;
			}

			id = AppResources.Ids.et_prompt_pin;
			EditText pinInput = ViewBindings.findChildViewById(rootView, id);
			if (pinInput == null) {
				break missingId;
			}

			id = AppResources.Ids.pswd_checkBox;
			CheckBox passcodeCheckbox = ViewBindings.findChildViewById(rootView, id);
			if (passcodeCheckbox == null) {
				break missingId;
			}

			id = AppResources.Ids.tv_prompt_pin;
			TextView promptPinText = ViewBindings.findChildViewById(rootView, id);
			if (promptPinText == null) {
				break missingId;
			}

			// rootView is cast to LinearLayout twice, once for rootLayout and once for
			// contentLayout, so both fields hold the same view. A root of another type throws
			// ClassCastException.
			return new SetPinBinding((LinearLayout) rootView, forgotPasscodeButton, changePasscodeCheckbox, (LinearLayout) rootView, newPinInput, pinInput, passcodeCheckbox, promptPinText);
		}
		// Reached only through a break. getResourceName converts the failing id into its resource
		// name for the exception message.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}
}
