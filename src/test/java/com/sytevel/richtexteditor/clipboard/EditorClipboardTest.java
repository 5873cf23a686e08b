package com.sytevel.richtexteditor.clipboard;

// Job 30: editor copy/paste: styles survive while the clipboard holds the text; managed clipboard gets plain text.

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

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorClipboardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ClipData managedClip;

    @Test
    public void stylesSurviveUntilSomethingElseIsCopied() {
        UniversalClipboardImpl clipboard = new UniversalClipboardImpl(app);
        clipboard.setPrimaryClipData(new InternalClipData("note", bold("Hello world")));
        assertEquals(1, boldSpans(clipboard.getPrimaryClipData().getSpannable()));

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("other", "from elsewhere"));
        assertEquals("from elsewhere", clipboard.getPrimaryClipData().getSpannable().toString());
        assertEquals(0, boldSpans(clipboard.getPrimaryClipData().getSpannable()));
    }

    @Test
    public void managedClipboardGetsPlainText() {
        CopyPasteManager manager = (CopyPasteManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CopyPasteManager.class}, (p, m, a) -> {
                    if (m.getName().equals("copyToClipboard")) managedClip = ClipData.newPlainText("managed", (CharSequence) a[0]);
                    return m.getName().equals("getPrimaryClip") ? managedClip : null;
                });
        Context managedApp = new ManagedContext(app, manager);
        UniversalClipboardImpl clipboard = new UniversalClipboardImpl(app);
        clipboard.setExternalClipboard(new AppClipDataProvider(managedApp));

        clipboard.setPrimaryClipData(new InternalClipData("note", bold("Secret plan")));
        assertEquals("Secret plan", managedClip.getItemAt(0).getText().toString());
        assertEquals(0, boldSpans((Spanned) new SpannableString(managedClip.getItemAt(0).getText())));
        assertEquals(1, boldSpans(clipboard.getPrimaryClipData().getSpannable()));

        managedClip = ClipData.newPlainText("managed", "copied in another managed app");
        assertEquals("copied in another managed app", clipboard.getPrimaryClipData().getSpannable().toString());
    }

    private static Spannable bold(String text) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    private static int boldSpans(Spanned s) {
        return s.getSpans(0, s.length(), StyleSpan.class).length;
    }

    private static class ManagedContext extends ContextWrapper implements CopyPasteProvider {
        private final CopyPasteManager manager;

        ManagedContext(Context base, CopyPasteManager manager) {
            super(base);
            this.manager = manager;
        }

        @Override
        public CopyPasteManager getCopyPasteManager() {
            return manager;
        }
    }
}
