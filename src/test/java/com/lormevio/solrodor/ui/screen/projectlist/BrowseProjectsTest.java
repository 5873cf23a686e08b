/*
 * Checks that ProjectListViewModel's filter folders and project list follow changes made in the
 * store. The view model is built from the AppGraph rule's named dependencies, and every
 * filter-list emission is recorded. The test then changes tasks and folders through graph.data and
 * the folder controller, and uses await to wait until the newest emission matches. The types and
 * titles helpers reduce emissions to plain lists, so equals checks both content and order.
 */
package com.lormevio.solrodor.ui.screen.projectlist;

// Project list: All tasks always, This week only with tasks due, Flagged only with flagged mail; lists follow the store.

import static org.junit.Assert.assertEquals;
import static testing.AppGraph.await;

import android.app.Application;

import com.lormevio.solrodor.model.FilterFolder;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.UniId;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseProjectsTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void predefinedFoldersFollowWeekTasksAndFlaggedMail() {
        // The notebook id from graph.account() is used later by both createFolder and
        // getNotebookById.
        long notebook = graph.account();
        // createFolder returns a server id, and fromServerId turns it into the UniId that
        // graph.task needs to place a task in Garden.
        UniId garden = UniId.Companion.fromServerId(graph.folderController().createFolder(notebook, "Garden", FolderClass.Task));
        ProjectListViewModel vm = new ProjectListViewModel(graph.context, graph.get("taskRepository"), graph.get("folderProvider"),
                graph.get("policyRepository"), graph.get("smartFolderProvider"));
        // Emissions are appended and never replaced, so every check reads the last element as the
        // current value.
        List<List<FilterFolder>> filters = new ArrayList<>();
        vm.getFilterFolders().observeForever(filters::add);
        // The empty observer makes the project list active, which LiveData sources such as
        // transformations need before they publish; the awaits below read getValue directly.
        vm.getProjectList().observeForever(projects -> { });
        // The first assertions run only after a filter list, a project list and the sharing flag
        // have all arrived.
        await(() -> !filters.isEmpty() && vm.getProjectList().getValue() != null && vm.getSharingEnabled().getValue());
        assertEquals(List.of(FolderType.TASKS_ALL), types(filters.get(filters.size() - 1)));
        assertEquals(List.of("Garden"), titles(vm.getProjectList().getValue()));

        // a task due this week, then flagged mail from the flagged-items sync, each re-query
        NBTask due = graph.data.getTaskById(graph.task(garden, "Mow"));
        // A due date of now falls within the current week on any day, so This week must appear.
        due.setDueDate(new Date());
        graph.data.saveTask(due);
        await(() -> types(filters.get(filters.size() - 1)).equals(List.of(FolderType.TASKS_ALL, FolderType.TASK_THIS_WEEK)));
        // The task goes into the notebook's JalraVo root folder rather than into Garden, so the
        // task list stays as it is.
        graph.data.createTask(graph.data.getNotebookById(notebook).getRootFolderId(FolderClass.JalraVo), "Reply to Bob", false);
        await(() -> types(filters.get(filters.size() - 1)).equals(List.of(FolderType.TASKS_ALL, FolderType.TASK_THIS_WEEK, FolderType.TASK_FLAGGED)));

        // House is created after Garden and is expected to appear after it.
        graph.folderController().createFolder(notebook, "House", FolderClass.Task);
        await(() -> titles(vm.getProjectList().getValue()).equals(List.of("Garden", "House")));
    }

    private static List<FolderType> types(List<FilterFolder> folders) {
        List<FolderType> types = new ArrayList<>();
        for (FilterFolder folder : folders) types.add(folder.getUniId().getFolderType());
        return types;
    }

    private static List<String> titles(List<IFolder> folders) {
        List<String> titles = new ArrayList<>();
        for (IFolder folder : folders) titles.add(folder.getTitle());
        return titles;
    }
}
