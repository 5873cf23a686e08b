/*
 * Decides which sort criteria a folder offers, which sort order it starts with, and how each
 * criterion is labelled for display. Four fixed lists are filled once in the static initializer.
 * sortCriteriaFor and criteriaForFolderClass return one of these lists, chosen by folder type,
 * server projection, smart-folder class or folder class, and criteriaLabels turns such a list into
 * localized strings in the same order. sortOrderFor does not use the lists; it picks a default
 * criterion and direction from the folder type alone.
 */
package app.concurrency;

import android.content.Context;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.model.UniIdKt;

import app.data.SolrodorDataManager;

import java.util.ArrayList;
import java.util.List;

public class SortCriteriaOptions {

    /**
     * Every method hands out these same list objects, not copies, so a caller that adds or removes
     * entries changes what all later callers see.
     */
    public static List<SortCriteria> defaultSortOptions;
    public static List<SortCriteria> taskSortOptions;
    public static List<SortCriteria> stickyNoteSortOptions;
    public static List<SortCriteria> customSortOptions;

    static {
        // Order in each list is the display order, and criteriaLabels keeps it, so the label at
        // position i belongs to entry i. The task list is the only one holding completed date, and
        // only the custom list starts with SORT_CUSTOM.
        taskSortOptions = new ArrayList<>();
        taskSortOptions.add(SortCriteria.SORT_BY_PRIORITY);
        taskSortOptions.add(SortCriteria.SORT_BY_DUE_DATE);
        taskSortOptions.add(SortCriteria.SORT_BY_EDIT_DATE);
        taskSortOptions.add(SortCriteria.SORT_BY_CREATED_DATE);
        taskSortOptions.add(SortCriteria.SORT_BY_TITLE);
        taskSortOptions.add(SortCriteria.SORT_BY_COMPLETED_DATE);

        customSortOptions = new ArrayList<>();
        customSortOptions.add(SortCriteria.SORT_CUSTOM);
        customSortOptions.add(SortCriteria.SORT_BY_PRIORITY);
        customSortOptions.add(SortCriteria.SORT_BY_DUE_DATE);
        customSortOptions.add(SortCriteria.SORT_BY_EDIT_DATE);
        customSortOptions.add(SortCriteria.SORT_BY_CREATED_DATE);
        customSortOptions.add(SortCriteria.SORT_BY_TITLE);

        stickyNoteSortOptions = new ArrayList<>();
        stickyNoteSortOptions.add(SortCriteria.SORT_BY_EDIT_DATE);
        stickyNoteSortOptions.add(SortCriteria.SORT_BY_CREATED_DATE);
        stickyNoteSortOptions.add(SortCriteria.SORT_BY_TITLE);

        defaultSortOptions = new ArrayList<>();
        defaultSortOptions.add(SortCriteria.SORT_BY_PRIORITY);
        defaultSortOptions.add(SortCriteria.SORT_BY_DUE_DATE);
        defaultSortOptions.add(SortCriteria.SORT_BY_EDIT_DATE);
        defaultSortOptions.add(SortCriteria.SORT_BY_CREATED_DATE);
        defaultSortOptions.add(SortCriteria.SORT_BY_TITLE);
    }

    public static SortOrder sortOrderFor(UniId id) {
        if (id.getFolderType() == FolderType.TASK_THIS_WEEK) {
            return new SortOrder(SortCriteria.SORT_BY_DUE_DATE, SortDirection.SORT_ASC);
        }
        else if (id.getFolderType() == FolderType.TASK_TRASH) {
            return new SortOrder(SortCriteria.SORT_BY_EDIT_DATE, SortDirection.SORT_DESC);
        }
        else if (id.getFolderType() == FolderType.TASKS_ALL) {
            return new SortOrder(SortCriteria.SORT_BY_CREATED_DATE, SortDirection.SORT_DESC);
        }
        else if (id.getFolderType() == FolderType.TASK_COMPLETED) {
            return new SortOrder(SortCriteria.SORT_BY_COMPLETED_DATE, SortDirection.SORT_DESC);
        }
        // Any folder type other than the four above, for example TASK_UNFILED, starts in custom
        // order, descending.
        return new SortOrder(SortCriteria.SORT_CUSTOM, SortDirection.SORT_DESC);
    }

    public static List<SortCriteria> sortCriteriaFor(SolrodorDataManager dataManager,
                                                     UniId id) {
        List<SortCriteria> sortCriteria;
        switch (id.getFolderType()) {
            // Unfiled tasks and server folders get the custom list without the smart-folder test.
            // Completed tasks get the task list, the only one with completed date.
            case TASK_UNFILED:
            case SERVER_FOLDER:
                sortCriteria = customSortOptions;
                break;
            case TASK_COMPLETED:
                sortCriteria = taskSortOptions;
                break;
            default:
                // A server projection wins over the smart-folder test. The smart folder is looked
                // up only when isSmartFolder is true, because && stops at the first false. For
                // example, a local smart folder of class Task yields the six task options, and any
                // other local folder yields the five default ones.
                if (id.hasServerProjection()) {
                    sortCriteria = customSortOptions;
                }
                else if (UniIdKt.isSmartFolder(id)
                        && dataManager.getSmartFolderById(id.getLocalId()).getFolderClass() == FolderClass.Task) {
                    sortCriteria = taskSortOptions;
                }
                else {
                    sortCriteria = defaultSortOptions;
                }
        }
        return sortCriteria;
    }

    public static List<SortCriteria> criteriaForFolderClass(FolderClass folderClass) {
        switch (folderClass) {
            case StickyNote:
                return stickyNoteSortOptions;
            case Task:
                return taskSortOptions;
            default:
                // Only StickyNote and Task are handled; any other folder class throws.
                throw new IllegalStateException("Unknown [folderClass] value");
        }
    }

    public static List<String> criteriaLabels(Context context, List<SortCriteria> sortCriteria) {
        List<String> labels = new ArrayList<>();
        for (SortCriteria criteria : sortCriteria) {
            labels.add(criteriaLabel(context, criteria));
        }
        return labels;
    }

    /**
     * Throws when the value falls outside the listed cases; a null criteria throws
     * NullPointerException at the switch.
     */
    public static String criteriaLabel(Context context, SortCriteria criteria) {
        switch (criteria) {
            case SORT_CUSTOM:
                return context.getString(R.string.sort_by_custom);
            case SORT_BY_PRIORITY:
                return context.getString(R.string.sort_by_priority);
            case SORT_BY_DUE_DATE:
                return context.getString(R.string.sort_by_due_date);
            case SORT_BY_COMPLETED_DATE:
                return context.getString(R.string.sort_by_completed_date);
            case SORT_BY_EDIT_DATE:
                return context.getString(R.string.sort_by_edit_date);
            case SORT_BY_CREATED_DATE:
                return context.getString(R.string.sort_by_created_date);
            case SORT_BY_TITLE:
                return context.getString(R.string.sort_by_title);
        }
        throw new IllegalStateException("Wrong [Criteria] value");
    }
}
