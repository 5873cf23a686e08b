package app.plist;

// Parsing a plist's XML into its dicts.

import static org.junit.Assert.assertEquals;

import android.app.Application;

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
}
