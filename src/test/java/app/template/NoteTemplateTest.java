package app.template;

// Job 27: note templates: localised template words and the placeholders of a note made from a template.

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lanrilor.notebook.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import text.placeholder.PlaceholderReplacer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteTemplateTest {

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
}
