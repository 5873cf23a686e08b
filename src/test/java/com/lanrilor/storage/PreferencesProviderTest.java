package com.lanrilor.storage;

// A delete on the clear-preferences address from a caller that is not authorized wipes nothing.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Binder;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesProviderTest {

    @Test
    public void clearFromUnauthorizedCallerKeepsDatabases() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        String authority = app.getPackageName() + ".securepreferences";
        ContentProviderController<PreferencesProvider> controller = Robolectric.buildContentProvider(PreferencesProvider.class);
        PreferencesProvider provider = controller.get();
        // onCreate registers the addresses and the access checker, then stops at the package
        // manager, which it looks up under a hidden class name
        try {
            controller.create(authority);
        } catch (Exception hiddenClassName) {
        }
        File db = app.getDatabasePath("awsdk2.db");
        db.getParentFile().mkdirs();
        db.createNewFile();

        // a uid that names no package of this app
        ShadowBinder.setCallingUid(4242);
        int result = provider.delete(Uri.parse("content://" + authority + "/clearSharedPreference"), null, null);

        assertEquals(-1, result);
        assertTrue(db.exists());
    }
}
