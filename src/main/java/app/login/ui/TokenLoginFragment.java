/*
 * Token login screen with a password-style field, a button back to the previous screen, and an
 * action view that submits. submitCredentials reads the token into a char array through
 * KeyGuardCache and hands it to a CredentialsValidationChain built with this fragment, which
 * implements the SDK context callbacks onSuccess and onFailed. Failures clear the field; for an
 * invalid token with a limit set, they pick between max-attempts, last-attempt and countdown
 * messages. The host activity must implement StatusCallback, because onAttach casts it and every
 * outcome is reported through it.
 */
package app.login.ui;

import androidx.core.view.ViewCompat;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.simplifiedenrollment.views.AWEmptyTextWatcher;
import com.lanrilor.simplifiedenrollment.views.AWInputField;

import app.sdk.auth.Credentials2;
import login.chain.CredentialsValidationChain;
import app.callback.StatusCallback;
import app.support.AppResources;
import app.crypto4.KeyGuardCache;
import app.util.Logger;
import app.util.ByteUtils;

/**
 * A login screen that authenticates the user with a token.
 */
public class TokenLoginFragment extends BaseAuthenticationFragment
{
	/**
	 * Argument key read in onViewCreated; true hides the username and password button.
	 */
	public static final String TOKEN_ONLY_ARG = "token_only";
	public final String logTag = TokenLoginFragment.class.getSimpleName();

	public AWInputField tokenField;
	public Button userPassButton;
	public StatusCallback callbacks;
	public CredentialsValidationChain tokenValidator;

	public TokenLoginFragment()
	{
		// Required empty public constructor
	}

	public static TokenLoginFragment newInstance(boolean tokenOnly)
	{
		TokenLoginFragment fragment = new TokenLoginFragment();
		Bundle args = new Bundle(1);
		args.putBoolean(TOKEN_ONLY_ARG, tokenOnly);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void disableInput()
	{
		actionView.requestFocus();
		((View)tokenField.getParent()).requestFocus();
		tokenField.setEnabled(false);
		userPassButton.setEnabled(false);
	}

	@Override
	public void enableInput()
	{
		tokenField.setEnabled(true);
		userPassButton.setEnabled(true);
		tokenField.getEditText().requestFocus();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Throws ClassCastException when the activity does not implement StatusCallback.
		callbacks = (StatusCallback)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The instance is retained across configuration changes, so onAttach reassigns callbacks
		// to each new activity.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		return inflater.inflate(AppResources.layout.awsdk_login_fragment_token_login, container, false);
	}

	@Override
	public void onFailed(final LanriLorSDKException exception)
	{
		// super.onFailed runs first. It hides progress, re-enables input and already shows the
		// dialog for an unknown-format initialisation failure, which is why that code returns
		// early here.
		super.onFailed(exception);
		if (isFragmentReady())
		{
			tokenField.getEditText().setText("");

			Logger.verbose(logTag, "SITHToken authentication failed");

			SDKStatusCode code = exception.getStatusCode();
			if (code == SDKStatusCode.SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT)
			{
				return; // exit early
			}

			if (code == SDKStatusCode.SDK_AUTH_ENDPOINT_INVALID_TOKEN)
			{
				int numAttempts = tokenValidator.getLimitPair().first;
				int maxAttempts = tokenValidator.getLimitPair().second;
				// Attempt counting applies only when a positive limit is set; otherwise the
				// generic message from errorMessageFor is shown, as for any other code. For
				// example, max 5 with 3 used leaves 2 and shows the countdown, while 5 used
				// reports that the maximum was reached.
				if (maxAttempts > 0)
				{
					if (numAttempts >= maxAttempts)
					{
						callbacks.onMaxAttemptsReached();
					}
					else
					{
						int attemptsRemaining = maxAttempts - numAttempts; //10-4  6 remaining attempts.
						// With exactly one try left, for example max 5 and 4 used, onLastAttemptRemaining
						// replaces the countdown message.
						if (attemptsRemaining == 1)
						{
							callbacks.onLastAttemptRemaining();
						}
						else
						{
							callbacks.showError(getString(AppResources.string.awsdk_message_invalid_token_attempt, attemptsRemaining));
						}
					}
					return;  // exit waterfall
				}
			}
			// Fall through to default message if no match or attempts were not set
			callbacks.showError(errorMessageFor(code));
		}
	}

	@Override
	public void onSuccess(int errCode, Object serverSettings)
	{
		// The host is asked to clear before the base class handler, which is empty, runs.
		callbacks.onClearRequested();
		super.onSuccess(errCode, serverSettings);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		Bundle args = getArguments();
		// Missing arguments mean the username and password button stays visible.
		final boolean tokenOnly = args != null? args.getBoolean(TOKEN_ONLY_ARG) : false;

		// The action view is looked up again after super.onViewCreated so that the click listener
		// is attached to it here.
		actionView = view.findViewById(AppResources.id.awsdk_action_view);
		actionView.setOnClickListener(actionClickListener);

		// A new chain is created with every view. onFailed reads its attempt limits, and the next
		// lines read its maximum length.
		tokenValidator = new CredentialsValidationChain(this);

		tokenField = view.findViewById(AppResources.id.awsdk_first);
		tokenField.setHint(getString(AppResources.string.awsdk_auth_token_ssp));
		tokenField.setContentDescription(getString(AppResources.string.awsdk_auth_token_ssp));
		tokenField.setMaxLength(tokenValidator.getMaxLength() + 1);  // This prevents the field from cutting off token at boundary
		tokenField.setInputMode(AWInputField.INPUT_MODE.PASSWORD_TEXT);
		tokenField.addTextChangedListener(new AWEmptyTextWatcher(actionView, tokenField));
		tokenField.setOnEditorActionListener(new AWInputField.NextActionEditorListener(this, actionView));
		ViewCompat.setImportantForAutofill(tokenField, 8);

		userPassButton = view.findViewById(AppResources.id.awsdk_user_pass);
		userPassButton.setOnClickListener(userPassClickListener);

		if (tokenOnly)
		{
			userPassButton.setVisibility(View.GONE);
		}
		tokenField.requestFocus();
	}

	public View.OnClickListener actionClickListener = view -> onNextClicked(view);

	public View.OnClickListener userPassClickListener = view -> onBackClicked(view);

	private void onNextClicked(View view)
	{
		disableInput();
		submitCredentials();
	}

	private void onBackClicked(View view)
	{
		getActivity().onBackPressed();
	}

	@Override
	public void submitCredentials()
	{
		// The editable token text goes into a char array rather than a String. An empty token only
		// reports a message through callbacks.onUpdate, without showing progress or starting
		// validation.
		char[] token = KeyGuardCache.storeEditable(tokenField.getEditText().getText(), 101);
		if (ByteUtils.isEmpty(token))
		{
			callbacks.onUpdate(getActivity().getString(AppResources.string.awsdk_token_empty));
		}
		else
		{
			Logger.debug(logTag, "Adding token validation task to queue");
			actionView.showProgress(true);
			// The token goes in the second Credentials2 slot, with an empty first field.
			final SDKContextListeners.Credentials request = new SDKContextListeners.Credentials(new Credentials2("", token), 3);
			tokenValidator.validateCredentials(request);
		}
	}
}
