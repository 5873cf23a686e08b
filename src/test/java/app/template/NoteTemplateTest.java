/*
 * Checks note templates end to end on the AppGraph rule's data layer: TemplateReplacer's word
 * substitution, NoteRepository.createNoteFromTemplate filling placeholders and the editor showing
 * the result, TemplateListViewModel listing a copied note and navigating to it, TemplateViewModel
 * loading and deleting a template, and the rename dialog surviving activity recreation. Suspend
 * repository calls are driven from Java with runBlocking and a lambda that hands on its
 * continuation. Tests that need injected screens run under InjectingApp or set
 * InjectingActivity.graph before building the activity.
 */
package app.template;

// Note templates: localised template words; a note made from a template holds its text, placeholders filled, in
// the editor; the template screen.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import app.di.screens.TemplateViewModel;
import app.dialog.RenameTemplateNoteDialog;
import app.navigation.NavigationCoordinator;
import app.navigation.NoteNavigator;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.INote;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListViewModel;
import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import solrodor.notes.repo.NoteRepository;
import testing.AppGraph;
import testing.InjectingActivity;
import testing.InjectingApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteTemplateTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void templateTextTakesTheLocalisedWords() {
        Context context = RuntimeEnvironment.getApplication();
        // The colour as #RRGGBB: masking with 0xFFFFFF drops the alpha byte, so e.g. 0xFF1A2B3C
        // formats as #1A2B3C.
        String obsidian = String.format("#%06X", ContextCompat.getColor(context, com.vmware.ws1.wha.R.color.obsidian) & 0xFFFFFF);
        // Capitalised placeholders become their string resources, repeated ones each time, and the
        // colour call becomes the hex value; the lower-case meeting title placeholder is expected
        // back untouched.
        assertEquals(context.getString(R.string.meeting_title) + ": " + context.getString(R.string.item) + ", "
                        + context.getString(R.string.item) + " <span style=\"color:" + obsidian + "\">{{ meeting title }}</span>",
                new TemplateReplacer(context).applyReplacements(
                        "{{ Meeting Title }}: {{ Item }}, {{ Item }} <span style=\"color:{{ color(obsidian) }}\">{{ meeting title }}</span>"));
    }

    @Test
    @Config(application = InjectingApp.class)
    public void noteMadeFromTemplateOpensInTheEditorWithTheTemplatesText() throws Exception {
        long folderId = graph.data.getDefaultFolder(graph.account(), FolderClass.StickyNote).getId();
        NBNote template = graph.data.getNoteById(graph.data.createNote(LanguageIds.languageId("en"), "Weekly", false, false));
        // Three kinds of placeholder: a date with the yMMMd skeleton, two platform-dependent
        // words, and {{other}}, which the expected text keeps verbatim.
        template.getBody().setData("<html><body><div>Date: {{current_date:yMMMd}}</div><div>{{platform_dependand=Tap}} "
                + "{{platform_dependand=here}}</div><div>cost $1 {{other}}</div></body></html>");
        graph.data.saveNote(template);

        // as the template screen's "use template" makes it (TemplateViewModel.useTemplate), then opens it
        NoteRepository notes = graph.get("noteRepository");
        // runBlocking bridges to the suspend call: the lambda passes its continuation on, and the
        // boxed result needs the Long cast.
        long noteId = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> notes.createNoteFromTemplate(template.getId(), UniId.Companion.fromServerId(folderId), c));
        // setup() moves the activity through create, start and resume; the looper idle then lets
        // the editor finish loading the note.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                EditorActivity.Companion.createIntent(graph.context, noteId, true, EditingEntity.RegularNote)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected date uses the locale's best pattern for the same yMMMd skeleton the
        // placeholder names.
        String today = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "yMMMd"),
                Locale.getDefault()).format(new Date());
        // Each div becomes a line, the platform words keep only their value, and the unknown
        // placeholder stays as written.
        String text = "Date: " + today + "\nTap here\ncost $1 {{other}}";
        assertEquals(text, editor.getMEditorFragment().getEditText().getText().toString());
        // The stored plain text must match the editor's text, and the new note takes the
        // template's name.
        assertEquals(text, graph.data.getNoteById(noteId).getBody().getPlainText());
        assertEquals("Weekly", graph.data.getNoteById(noteId).getName());
    }

    @Test
    public void aNoteMadeFromATemplateTheListShows() throws InterruptedException {
        // A synced, unshared server folder; its UniId serves both for listing templates and for
        // creating the note.
        UniId notes = graph.serverFolder(graph.account(), FolderClass.StickyNote, "Notes", SharedStatus.NONE, false, SyncStatus.SYNCED);
        List<NavDirections> navigated = new ArrayList<>();
        // An anonymous NavController records directions instead of navigating, so the test can
        // read the route's arguments.
        TemplateListViewModel list = new TemplateListViewModel(notes, graph.get("noteRepository"), new NoteNavigator(LazyKt.lazyOf(
                new NavController(graph.context) {
                    @Override
                    public void navigate(@NonNull NavDirections directions) {
                        navigated.add(directions);
                    }
                })), graph.get("dispatcherProvider"));
        List<List<INote>> shown = new ArrayList<>();
        // Every emission is appended; the last entry is the current template list.
        list.getTemplates().observeForever(shown::add);

        // a note duplicated as a template, as the editor does it; the template list follows
        long source = graph.note(notes, "Minutes", "Date: {{current_date:yMMMd}}", false);
        // The copy makes the note show up in the template list, under the same name.
        graph.folderController().copyNote(graph.data.getNoteById(source), UniId.Companion.fromServerId(-10000L), "Minutes");
        // Waits for the latest emission to hold exactly one template.
        await(() -> !shown.isEmpty() && shown.get(shown.size() - 1).size() == 1);
        list.selectTemplate(shown.get(shown.size() - 1).get(0));

        // the template's screen makes the note from the template and notebook it was opened with (TemplateViewModel.useTemplate)
        long template = navigated.get(0).getArguments().getLong("NoteId");
        UniId notebook = navigated.get(0).getArguments().getParcelable("AssociatedNotebookId");
        // The same repository call, fed the note id and notebook taken from the recorded
        // navigation.
        long made = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                graph.<NoteRepository>get("noteRepository").createNoteFromTemplate(template, notebook, continuation));
        // The folder now holds the source note and the note made from the template, both named
        // Minutes.
        assertEquals(List.of("Minutes", "Minutes"), graph.noteTitles(notes));
        // No remaining double brace means the date placeholder was filled.
        assertFalse(graph.data.getNoteById(made).getBody().getPlainText().contains("{{"));
    }

    @Test
    public void templateScreenShowsTheTemplateAndClosesAfterItsDelete() {
        UniId folder = graph.serverFolder(graph.account(), FolderClass.StickyNote, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        long template = graph.note(folder, "Weekly meeting", "Agenda", false);
        TemplateViewModel vm = new TemplateViewModel(template, folder, graph.data, graph.get("snackNotifier"), graph.get("noteRepository"),
                new NavigationCoordinator(graph.context, LazyKt.lazyOf(null), graph.get("navigationChannels")),
                graph.get("analyticsSink"), graph.get("dispatcherProvider"));
        // Title and note load asynchronously, so both must be set before the body is read.
        await(() -> "Weekly meeting".equals(vm.getTitle().getValue()) && vm.getNoteLiveData().getValue() != null);
        assertEquals("Agenda", vm.getNoteLiveData().getValue().getBody().getPlainText());

        vm.deleteNote();
        // The delete event is the signal; after it the lookup of the template's id gives null.
        await(() -> vm.getDeleteEvent().getValue() != null);
        assertNull(graph.data.getNoteById(template));
    }

    @Test
    public void theTemplatesRenameOutlivesARotation() {
        UniId folder = graph.serverFolder(graph.account(), FolderClass.StickyNote, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        long template = graph.note(folder, "Weekly meeting", "Agenda", false);
        // Set before building the activity, which gets the test's graph through this static field.
        InjectingActivity.graph = graph;
        ActivityController<InjectingActivity> screen = Robolectric.buildActivity(InjectingActivity.class).setup();
        // the template screen's Rename (TemplateViewFragment), then the phone turns
        new RenameTemplateNoteDialog(template).show(screen.get().getSupportFragmentManager(), "dialog");
        // Running pending transactions adds the dialog now, so the recreate below restores it
        // rather than dropping a pending show.
        screen.get().getSupportFragmentManager().executePendingTransactions();
        // Destroys and rebuilds the activity, as a rotation does.
        screen.recreate();

        // Looked up by tag in the rebuilt activity's fragment manager, so this is the restored
        // dialog.
        RenameTemplateNoteDialog dialog = (RenameTemplateNoteDialog) screen.get().getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("Weekly meeting", dialog.inputField.getText().toString());
        dialog.inputField.setText("Standup");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Standup", graph.data.getNoteById(template).getName());
    }
}
