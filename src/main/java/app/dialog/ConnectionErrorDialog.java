/*
 * Shows the connection-error layout and forwards its buttons to a ConfirmListener: the negative
 * button calls onConfirm and the positive button calls onCancel. While attached, the listener is
 * the host activity. Before attach and after detach it is a no-op default, so a click then does
 * nothing.
 */
package app.dialog;

import android.app.Activity;

import com.lanrilor.notebook.R;

public class ConnectionErrorDialog extends BaseLayoutDialog {

	/**
	 * Created once per instance, so onDetach restores the same no-op object.
	 */
	public final ConfirmListener defaultListener = createDefaultListener();

	public ConfirmListener listener = defaultListener;

	public ConnectionErrorDialog() {
		super(R.layout.dialog_connection_error);
	}

	@Override
	public void onNegativeClick() {
		super.onNegativeClick();
		listener.onConfirm();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement ConfirmListener, or attaching throws
			// ClassCastException.
			listener = (ConfirmListener) activity;
		} catch (ClassCastException e) {
			throw e;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = defaultListener;
	}

	@Override
	public void onPositiveClick() {
		listener.onCancel();
	}

	public final ConfirmListener createDefaultListener() {
		return new ConfirmListener() {
			
			@Override
			public void onConfirm() {
				// Do nothing
			}
			
			@Override
			public void onCancel() {
				// Do nothing
				
			}
		};
	}

}
