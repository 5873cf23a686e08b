/*
 * Parses a JSON config that has only scheme and actions lists and turns it into an Android
 * IntentFilter. It then checks that the action and the scheme sit at index 0 and that the filter
 * has no categories at all.
 */
package oem.service;

// A config that leaves out a list key still becomes an intent filter.

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentFilterConfigTest {

    @Test
    public void configWithoutCategoriesBecomesFilter() {
        IntentFilter filter = IntentFilterConfig.fromJson("{\"scheme\":[\"https\"],\"actions\":[\"android.intent.action.VIEW\"]}").toIntentFilter();
        assertEquals("android.intent.action.VIEW", filter.getAction(0));
        assertEquals("https", filter.getDataScheme(0));
        // The test expects zero categories here, not an exception, when the key is missing.
        assertEquals(0, filter.countCategories());
    }
}
