/*
 * Tests Plist.writeText, which parses plist XML into a Plist whose get returns each value by its
 * key. A nested dict comes back as its own Plist, strings as Strings and reals as a Number. The
 * tests check that a key after a nested dict stays in the outer dict, that whitespace between
 * elements becomes neither keys nor values, that an empty string element gives "", and that reals
 * parse the same in any default locale.
 */
package app.plist;

// Parsing a plist's XML into its dicts.

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlistParserTest {

    @Test
    public void nestedDictIsStoredUnderItsOwnKey() throws Exception {
        Plist plist = new Plist();
        plist.writeText("<plist><dict>"
                + "<key>inner</key><dict><key>name</key><string>value</string></dict>"
                + "<key>after</key><string>x</string>"
                + "</dict></plist>");

        Plist inner = plist.get("inner");
        assertEquals("value", inner.get("name"));
        assertEquals("x", plist.get("after"));
    }

    @Test
    public void indentedPlistKeepsKeysAndEmptyStrings() throws Exception {
        Plist plist = new Plist();
        plist.writeText("<plist>\n<dict>\n\t<key>a</key>\n\t<string>b</string>\n"
                + "\t<key>e</key>\n\t<string></string>\n</dict>\n</plist>");

        assertEquals("b", plist.get("a"));
        assertEquals("", plist.get("e"));
    }

    @Test
    public void realIsReadTheWayItIsWrittenInAnyLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // The German locale writes 2.5 as "2,5", so a parse that followed the default locale would
        // misread the value. The finally block restores the previous default so later tests are
        // unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            Plist plist = new Plist();
            plist.writeText("<plist><dict><key>r</key><real>2.5</real></dict></plist>");
            assertEquals(2.5, ((Number) plist.get("r")).doubleValue(), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
