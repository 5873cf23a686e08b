package com.lormevio.solrodor.ui.screen.notebooklist;

// Job 16: notebook list: fixed filters and trash, user and smart notebooks re-read on each change, sync spinner, sharing policy.

import static org.junit.Assert.assertEquals;
import static testing.AppGraph.await;

import android.app.Application;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.UniId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseNotebooksTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void listsFollowTheStoredNotebooks() {
        long notebook = graph.account();
        graph.folderController().createFolder(notebook, "Work", FolderClass.StickyNote);
        NotebookListViewModel vm = new NotebookListViewModel(graph.get("dispatcherProvider"), graph.context, graph.get("policyRepository"),
                graph.get("suspendBooleanSource"), graph.get("folderRepository"), graph.get("smartFolderRepository"));
        await(() -> vm.getNotebookList().getValue() != null && vm.getSmartNotebookList().getValue() != null
                && vm.isSharingEnabled().getValue());

        assertEquals(List.of(UniId.Companion.from(FolderType.NOTES_ALL), UniId.Companion.from(FolderType.NOTES_UNFILED)),
                ids(vm.getDefaultFilters().getValue()));
        assertEquals(graph.context.getString(R.string.filemanager_all_notes), vm.getDefaultFilters().getValue().get(0).getTitle());
        assertEquals(List.of(UniId.Companion.from(FolderType.NOTES_TRASH)), ids(vm.getTrashFilters().getValue()));
        assertEquals(false, vm.isLoading().getValue());
        assertEquals(List.of("Work"), titles(vm.getNotebookList().getValue()));
        assertEquals(List.of(), vm.getSmartNotebookList().getValue());

        // a new notebook or smart notebook re-reads its list
        graph.folderController().createFolder(notebook, "Home", FolderClass.StickyNote);
        await(() -> titles(vm.getNotebookList().getValue()).equals(List.of("Home", "Work")));
        NBSmartFolder smart = new NBSmartFolder(FolderClass.StickyNote);
        smart.setName("Recent work");
        smart.setSort(SortOrder.Companion.getNatural());
        smart.setFilterText("work");
        graph.data.insertSmartFolder(smart);
        await(() -> titles(vm.getSmartNotebookList().getValue()).equals(List.of("Recent work")));
    }

    private static List<String> titles(List<? extends IFolder> folders) {
        List<String> titles = new ArrayList<>();
        for (IFolder folder : folders) titles.add(folder.getTitle());
        return titles;
    }

    private static List<UniId> ids(List<? extends IFolder> folders) {
        List<UniId> ids = new ArrayList<>();
        for (IFolder folder : folders) ids.add(folder.getUniId());
        return ids;
    }
}
