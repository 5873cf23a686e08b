/*
 * Confirms deletion of a smart folder whose id and folder class travel in the fragment arguments.
 * On the positive button, deleteItem reads them back and looks the folder up in the repository
 * that matches its class. When the folder is found, it reports an analytics event and shows a
 * snack with its title. It then asks the folder controller to delete the folder asynchronously.
 * Three helpers map the class to a repository, an event and a snack, and each returns null for
 * classes other than StickyNote and Task.
 */
package app.dialog;

import android.os.Bundle;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.analytics.AnalyticsProperty;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.ISmartFolder;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.SnackNotification;

import javax.inject.Inject;

import androidx.appcompat.app.AlertDialog;
import app.di.AnalyticsSink;
import app.di.NotebookAnalyticsContext;
import app.folders.SmartFolderRepository;
import app.snack.SnackNotifier;
import folder.SmartFolderProvider;

public class DeleteSmartFolderDialog extends ItemDialog<NBSmartFolder> {
    public static final String FOLDER_CLASS_KEY = "ARG_FOLDER_CLASS";

    @Inject public SmartFolderProvider smartProjectsRepository;
    @Inject public SmartFolderRepository smartNotebookRepository;
    @Inject public AnalyticsSink superColliderAnalytics ;
    @Inject public SnackNotifier snackRepository;

    public DeleteSmartFolderDialog(int messageRes) {
        super(R.string.delete, R.string.filemanager_delete_folder_title, messageRes, android.R.string.no);
    }

    /**
     * StickyNote gets the notebook alert and any other class gets the project alert. The class is
     * stored as its ordinal so it fits in the Bundle. deleteItem turns it back with
     * FolderClass.values()[ordinal], which works as long as the enum order is the same at both
     * points.
     */
    public DeleteSmartFolderDialog(long folderId, FolderClass folderClass) {
        this(folderClass == FolderClass.StickyNote
                ? R.string.smart_notebook_deletion_alert
                : R.string.smart_project_deletion_alert);

        Bundle args = new Bundle();
        args.putLong("folder_id", folderId);
        args.putInt(FOLDER_CLASS_KEY, folderClass.ordinal());

        setArguments(args);
    }

    public NotebookAnalyticsContext createAnalyticsEvent(FolderClass folderClass) {
        if (folderClass == FolderClass.StickyNote) {
            return new NotebookAnalyticsContext(AnalyticsProperty.DELETED_SMART_NOTEBOOK);
        } else if (folderClass == FolderClass.Task) {
            return new NotebookAnalyticsContext(AnalyticsProperty.DELETED_SMART_TASK_LIST);
        }
        return null;
    }

    public ISmartFolder findSmartFolder(FolderClass folderClass, long folderLocalId) {
        if (folderClass == FolderClass.StickyNote) {
            return smartNotebookRepository.getSmartFolder(folderLocalId);
        } else if (folderClass == FolderClass.Task) {
            return smartProjectsRepository.getSmartFolder(folderLocalId);
        }
        return null;
    }

    public SnackNotification createSnackNotification(FolderClass folderClass, String title) {
        if (folderClass == FolderClass.StickyNote) {
            return new SnackNotification.DeletedSmartNotebook(title);
        } else if (folderClass == FolderClass.Task) {
            return new SnackNotification.DeletedDorteRel(title);
        }
        return null;
    }

    @Override
    public void deleteItem(NBSmartFolder smartFolder) {
        // The item argument is not read. Id and class come only from the arguments set by the
        // two-argument constructor, so this path needs that constructor.
        long folderId = getArguments().getLong("folder_id");
        // The lookup that fetches the title runs before the delete request is issued.
        deleteFolder(folderId, FolderClass.values()[getArguments().getInt(FOLDER_CLASS_KEY)]);
        fmController.deleteNotebookAsync(folderId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the dialog and its buttons exist. The destructive positive button
        // gets the notebook negative-action color.
        int negativeColor = getResources().getColor(R.color.notebookActionNegative);
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(negativeColor);
    }

    // Reports the deletion and shows a snack with the folder title
    public void deleteFolder(long folderId, FolderClass folderClass) {
        IFolder folder = findSmartFolder(folderClass, folderId);
        // A folder not found in its repository is still deleted by deleteItem, but with no
        // analytics event and no snack.
        if (folder != null) {
            superColliderAnalytics.track(createAnalyticsEvent(folderClass));
            snackRepository.showSnackNotification(createSnackNotification(folderClass, folder.getTitle()));
        }
    }
}
