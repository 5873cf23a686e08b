package app.template;

// Job 27: note templates: localised template words and the placeholders of a note made from a template.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testing.AppGraph.await;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import app.navigation.NoteNavigator;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.INote;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import solrodor.notes.repo.NoteRepository;
import testing.AppGraph;
import text.placeholder.PlaceholderReplacer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteTemplateTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void templateTextTakesTheLocalisedWords() {
        Context context = RuntimeEnvironment.getApplication();
        String obsidian = String.format("#%06X", ContextCompat.getColor(context, com.vmware.ws1.wha.R.color.obsidian) & 0xFFFFFF);
        assertEquals(context.getString(R.string.meeting_title) + ": " + context.getString(R.string.item) + ", "
                        + context.getString(R.string.item) + " <span style=\"color:" + obsidian + "\">{{ meeting title }}</span>",
                new TemplateReplacer(context).applyReplacements(
                        "{{ Meeting Title }}: {{ Item }}, {{ Item }} <span style=\"color:{{ color(obsidian) }}\">{{ meeting title }}</span>"));
    }

    @Test
    public void newNoteFromTemplateFillsDateAndPlatformText() {
        String today = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "yMMMd"),
                Locale.getDefault()).format(new Date());
        assertEquals("<p>Date: " + today + "</p><p>Tap here</p><p>cost $1 {{other}}</p>", new PlaceholderReplacer().replace(
                "<p>Date: {{current_date:yMMMd}}</p><p>{{platform_dependand=Tap}} {{platform_dependand=here}}</p><p>cost $1 {{other}}</p>"));
    }

    @Test
    public void aNoteMadeFromATemplateTheListShows() throws InterruptedException {
        UniId notes = graph.serverFolder(graph.account(), FolderClass.StickyNote, "Notes", SharedStatus.NONE, false, SyncStatus.SYNCED);
        List<NavDirections> navigated = new ArrayList<>();
        TemplateListViewModel list = new TemplateListViewModel(notes, graph.get("noteRepository"), new NoteNavigator(LazyKt.lazyOf(
                new NavController(graph.context) {
                    @Override
                    public void navigate(@NonNull NavDirections directions) {
                        navigated.add(directions);
                    }
                })), graph.get("dispatcherProvider"));
        List<List<INote>> shown = new ArrayList<>();
        list.getTemplates().observeForever(shown::add);

        // a note duplicated as a template, as the editor does it; the template list follows
        long source = graph.note(notes, "Minutes", "Date: {{current_date:yMMMd}}", false);
        graph.folderController().copyNote(graph.data.getNoteById(source), UniId.Companion.fromServerId(-10000L), "Minutes");
        await(() -> !shown.isEmpty() && shown.get(shown.size() - 1).size() == 1);
        list.selectTemplate(shown.get(shown.size() - 1).get(0));

        // the template's screen makes the note from the template and notebook it was opened with (TemplateViewModel.useTemplate)
        long template = navigated.get(0).getArguments().getLong("NoteId");
        UniId notebook = navigated.get(0).getArguments().getParcelable("AssociatedNotebookId");
        long made = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                graph.<NoteRepository>get("noteRepository").createNoteFromTemplate(template, notebook, continuation));
        assertEquals(List.of("Minutes", "Minutes"), graph.noteTitles(notes));
        assertFalse(graph.data.getNoteById(made).getBody().getPlainText().contains("{{"));
    }
}
