/*
 * Prompts for a folder name and creates a folder of the given FolderClass under an optional
 * parent. A positive click, from the button or the keyboard Done action, validates the name first.
 * An empty name, or one already used under the same parent and class, shows an error on the field
 * and leaves the dialog open. Otherwise the folder controller creates the folder, the navigator
 * opens it, the keyboard is toggled, analytics are recorded and the dialog is dismissed.
 * onCreateDialog keeps the AlertDialog so onResume can replace the positive button's click
 * listener, which stops the button from closing the dialog before validation.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.NotebookFlows;
import com.lormevio.solrodor.analytics.AnalyticsProperty;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBEntity;
import com.lormevio.solrodor.model.UniId;

import app.di.AnalyticsSink;
import app.di.FlowReporter;
import app.di.NotebookAnalyticsContext;
import app.core.NotebookFlowsListener;
import app.actions.AuthNavigator;
import app.feedback.KeyboardUtils;

import javax.inject.Inject;

public class CreateFolderDialog extends EditTextDialog {

    @Inject
    public AuthNavigator navigator;
    @Inject
    public AnalyticsSink analyticsLogger;
    @Inject
    public NotebookFlowsListener flowTracker;

    /**
     * Bundle key of the parent folder id; when it is absent, getParentId returns -1.
     */
    public static final String NBID_ARG = "NBID";

    public AlertDialog alertDialog;

    /**
     * Picks the empty-name error text, the navigator target and the analytics event.
     */
    public FolderClass folderClass;

    /**
     * Sets an empty argument bundle, so getParentId finds no parent id and returns -1.
     */
    public CreateFolderDialog(int titleResId, int messageResId, int inputFieldHint,
                              FolderClass folderClass) {
        super(R.string.create, titleResId, messageResId, android.R.string.cancel, inputFieldHint,
                null);
        setArguments(new Bundle());

        this.folderClass = folderClass;
    }

    /**
     * Adds the parent id to the bundle the chained constructor just set, so getArguments is
     * non-null here.
     */
    public CreateFolderDialog(long parentFolder, int titleResId, int messageResId,
                              int inputFieldHint, FolderClass folderClass) {
        this(titleResId, messageResId, inputFieldHint, folderClass);
        Bundle args = getArguments();
        args.putLong(NBID_ARG, parentFolder);
    }

    @Override
    public void onPositiveClick() {
        if (getInputText().isEmpty()) {
            int errorResId = folderClass == FolderClass.StickyNote ? R.string.filemanager_the_folder_name_cant_be_empty
                    : R.string.filemanager_the_project_name_cant_be_empty;
            showNameError(getString(errorResId));
            return;
        }
        // The parent id scopes the duplicate check, so the same name can exist under a different
        // parent.
        long parentId = getParentId();

        // a non-null result means a folder with this name already exists
        if (dataManager.findFolderByName(parentId, getInputText(), folderClass) != null) {
            showNameError(getString(R.string.filemanager_the_name_is_already_exists));
        } else {
            createFolder(getInputText());
            KeyboardUtils.toggleKeyboard(getHostActivity(), super.inputField);
            this.trackCreation();
            dismiss();
        }
    }

    /**
     * Sets the current flow as a side effect and returns the matching analytics context.
     * StickyNote maps to the notebook flow and Task to the task-list flow. Any other class returns
     * null and leaves the flow unchanged.
     */
    public NotebookAnalyticsContext buildAnalyticsEvent() {
        if (this.folderClass == FolderClass.StickyNote) {
            FlowReporter.Companion.setCurrentFlow(NotebookFlows.CREATE_NOTEBOOK);
            return new NotebookAnalyticsContext(AnalyticsProperty.CREATED_NOTEBOOK);
        } else if (this.folderClass == FolderClass.Task) {
            FlowReporter.Companion.setCurrentFlow(NotebookFlows.CREATE_TASK_LIST);
            return new NotebookAnalyticsContext(AnalyticsProperty.CREATED_TASK_LIST);
        }
        return null;
    }

    /**
     * Returns the stored parent id, or -1 when there are no arguments or no such key. For example,
     * a dialog made with the four-argument constructor yields -1.
     */
    public final long getParentId() {
        Bundle args = getArguments();
        long parentId = -1;
        if (args != null) {
            parentId = args.getLong(NBID_ARG, -1);
        }
        return parentId;
    }

    public void createFolder(String folderName) {
        long ownerId = getParentId();
        // The returned id is wrapped as a server id when building the UniId for navigation.
        long folderId = fmController.createFolder(ownerId, folderName, folderClass);
        // StickyNote folders open as folders; every other class opens as a project.
        if (folderClass == FolderClass.StickyNote) {
            navigator.openFolder(UniId.Companion.fromServerId(folderId));
        } else {
            navigator.openProject(UniId.Companion.fromServerId(folderId));
        }
    }

    /**
     * Tracks only classes that have an analytics context. The flow passed to onFlows is the one
     * buildAnalyticsEvent has just set, so the two calls must stay in this order.
     */
    public void trackCreation() {
        NotebookAnalyticsContext analyticEvent = this.buildAnalyticsEvent();
        if (analyticEvent != null) {
            this.analyticsLogger.track(analyticEvent);
            this.flowTracker.onFlows(FlowReporter.Companion.getCurrentFlow());
        }
    }

    /**
     * Sets the error on the field and the bottom padding to 250 pixels, keeping the other three
     * sides.
     */
    public void showNameError(String error) {
        inputField.setError(error);
        inputField.setPadding(inputField.getPaddingLeft(), inputField.getPaddingTop(),
                inputField.getPaddingRight(), 250);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the listener on every resume. The dialog exists by then, because onCreateDialog
        // runs earlier in the fragment lifecycle.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPositiveClick();
                    }
                });
    }

	@Override
	public void attachEnterKeyListener(EditText field) {
		// Returns true for every editor action, so all of them are consumed, though only Done
		// triggers the positive path.
		field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					//Clicking the "Enter" key - positive action
					onPositiveClick();
				}
				return true;
			}
		});
	}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept so onResume can reach the positive button; the cast requires the superclass to
        // return an AlertDialog.
        alertDialog = (AlertDialog) super.onCreateDialog(savedInstanceState);
        return alertDialog;
    }
}
