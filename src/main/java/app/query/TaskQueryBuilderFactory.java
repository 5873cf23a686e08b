/*
 * Chooses a task query builder from the folder type of the given id. The dispatcher goes to every
 * builder; the data manager and local id are used only for smart folders. Several types share one
 * builder: all tasks and recent tasks, and unfiled tasks and server folders. Any type without a
 * case, such as a note folder, throws.
 */
package app.query;

import com.lormevio.solrodor.model.UniId;

import app.data.SolrodorDataManager;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Inject;

public class TaskQueryBuilderFactory {

	@Inject
	public TaskQueryBuilderFactory() {
	}

	public TaskQuery createHelper(ItemSyncDispatcher helper, SolrodorDataManager foldersManager, UniId folderId) {
		TaskQuery query;
		switch (folderId.getFolderType()) {
			case TASKS_ALL:
			// Recent tasks get the same builder as all tasks, so the listing conditions are the
			// same and only the requested sort can differ.
			case TASK_RECENT:
				query = new AllTasksQueryBuilder(helper);
				break;
			case SMART_FOLDER:
				query = new TaskSmartFolderQuery(helper, folderId.getLocalId(), foldersManager);
				break;
			case TASK_THIS_WEEK:
				query = new TaskDueThisWeekQuery(helper);
				break;
			case TASK_FLAGGED:
				query = new FlaggedTasksQueryBuilder(helper);
				break;
			case TASK_UNFILED:
			// Server folders reuse the unfiled builder, which matches one folder id exactly.
			case SERVER_FOLDER:
				query = new UnfiledTasksQueryBuilder(helper);
				break;
			case TASK_TODAY:
				query = new TaskDueTodayQuery(helper);
				break;
			case TASK_TOMORROW:
				query = new TaskDueTomorrowQuery(helper);
				break;
			case TASK_UPCOMING_WEEK:
				query = new TaskDueNextWeekQuery(helper);
				break;
			case TASK_COMPLETED:
				query = new CompletedTasksQueryBuilder(helper);
				break;
			case TASK_TRASH:
				query = new TaskTrashQuery(helper);
				break;
			default:
				throw new IllegalArgumentException("Can't create task helper for folder" + folderId.toString());
		}
		return query;
	}

}
