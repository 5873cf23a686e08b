/*
 * Pins two UrlUtils string behaviours with fixed inputs: normalizeUrl returning a URL with plus
 * signs and percent escapes unchanged, and getSegmentAfterBackslash splitting a domain-and-user
 * string.
 */
package app.util;

// Normalizing a URL and taking the part after a domain's backslash.

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlUtilsTest {

    @Test
    public void normalizedUrlKeepsPlusSignsAndEscapes() {
        String url = "http://host.example/a+b/c%2Bd?q=1+2&r=%26x";
        // Output must equal input: no plus turned into a space and neither %2B nor %26 decoded.
        assertEquals(url, UrlUtils.normalizeUrl(url));
    }

    @Test
    public void segmentAfterATrailingBackslashIsEmpty() {
        assertEquals("user", UrlUtils.getSegmentAfterBackslash("DOMAIN\\user"));
        // Nothing follows the backslash, so the result is an empty string rather than null.
        assertEquals("", UrlUtils.getSegmentAfterBackslash("DOMAIN\\"));
    }
}
