package app.template;

// Job 27: note templates: localised template words, the placeholders of a note made from a template, and the template screen.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.AppGraph.await;

import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;

import app.di.screens.TemplateViewModel;
import app.navigation.NavigationCoordinator;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.LazyKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
    public void templateScreenShowsTheTemplateAndClosesAfterItsDelete() {
        UniId folder = graph.serverFolder(graph.account(), FolderClass.StickyNote, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        long template = graph.note(folder, "Weekly meeting", "Agenda", false);
        TemplateViewModel vm = new TemplateViewModel(template, folder, graph.data, graph.get("snackNotifier"), graph.get("noteRepository"),
                new NavigationCoordinator(graph.context, LazyKt.lazyOf(null), graph.get("navigationChannels")),
                graph.get("analyticsSink"), graph.get("dispatcherProvider"));
        await(() -> "Weekly meeting".equals(vm.getTitle().getValue()) && vm.getNoteLiveData().getValue() != null);
        assertEquals("Agenda", vm.getNoteLiveData().getValue().getBody().getPlainText());

        vm.deleteNote();
        await(() -> vm.getDeleteEvent().getValue() != null);
        assertNull(graph.data.getNoteById(template));
    }
}
