/*
 * Connects UniversalClipboardImpl to the SDK's DefaultCopyPasteManager through AppClipDataProvider
 * and a ContextWrapper that hands over the manager. It then checks what reaches the system
 * ClipboardManager and what the editor reads back. A copy reaches the system clipboard under the
 * manager's label with no StyleSpan, while the editor still returns the bold span it was given.
 * After a different clip replaces the system one, the editor reads that clip's text with no
 * styles. bold and boldSpans build the styled input and count its spans.
 */
package com.sytevel.richtexteditor.clipboard;

// Editor copy/paste goes to the managed clipboard as plain text; styles survive while it holds that text.

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import app.clipboard.AppClipDataProvider;

import clipboard.CopyPasteManager;
import clipboard.CopyPasteProvider;
import clipboard.DefaultCopyPasteManager;

import com.lanrilor.sdk.context.SDKContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sdk.prefs.SdkContextHolder;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorClipboardTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void managedClipboardGetsPlainTextAndStylesSurviveUntilSomethingElseIsCopied() {
        ClipboardManager system = (ClipboardManager) graph.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // the SDK's copy/paste manager, as its application delegate builds it
        SDKContext sdk = SdkContextHolder.getContext();
        // The manager wraps the same system clipboard the test reads, so the copied clip can be
        // inspected directly.
        CopyPasteManager managed = new DefaultCopyPasteManager(graph.context, sdk.getSecurePreferences(), sdk.getSdkConfiguration(), system);
        UniversalClipboardImpl clipboard = new UniversalClipboardImpl(graph.context);
        // The provider gets the ManagedApp, and through it reaches the manager built above.
        clipboard.setExternalClipboard(new AppClipDataProvider(new ManagedApp(graph.context, managed)));

        clipboard.setPrimaryClipData(new InternalClipData("note", bold("Secret plan")));
        ClipData copied = system.getPrimaryClip();
        assertEquals(DefaultCopyPasteManager.CLIP_LABEL, copied.getDescription().getLabel());
        // getText returns a CharSequence, so it is wrapped to count spans; zero means only plain
        // text left the editor.
        assertEquals(0, boldSpans(new SpannableString(copied.getItemAt(0).getText())));
        assertEquals("Secret plan", clipboard.getPrimaryClipData().getSpannable().toString());
        // One span means the editor's own copy kept the styling of the text it put on the
        // clipboard.
        assertEquals(1, boldSpans(clipboard.getPrimaryClipData().getSpannable()));

        // The replacement clip is set straight on the system clipboard with another label,
        // bypassing the editor.
        system.setPrimaryClip(ClipData.newPlainText("other", "from elsewhere"));
        assertEquals("from elsewhere", clipboard.getPrimaryClipData().getSpannable().toString());
        // Once the system clip is no longer the editor's, the styled copy is not used.
        assertEquals(0, boldSpans(clipboard.getPrimaryClipData().getSpannable()));
    }

    private static Spannable bold(String text) {
        SpannableString s = new SpannableString(text);
        // Bolds characters 0 to 5, the "Secre" of "Secret plan"; the exclusive-exclusive flag
        // keeps text inserted at either edge unbolded.
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    private static int boldSpans(Spanned s) {
        // Counts StyleSpans of any style over the whole text, which is enough here because only
        // bold is ever set.
        return s.getSpans(0, s.length(), StyleSpan.class).length;
    }

    /** The managed application, which hands its copy/paste manager to the app's clip provider (it cannot start here). */
    private static class ManagedApp extends ContextWrapper implements CopyPasteProvider {
        /**
         * Returning this manager is the wrapper's whole job; it is kept exactly as it was passed
         * in.
         */
        private final CopyPasteManager manager;

        ManagedApp(Context base, CopyPasteManager manager) {
            super(base);
            this.manager = manager;
        }

        @Override
        public CopyPasteManager getCopyPasteManager() {
            return manager;
        }
    }
}
