package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.koin.KoinSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ETagManagerTest {

    /** Koin, which gives ETagManager its Context, starts afresh with each test's application. */
    @Before
    @After
    public void resetKoin() {
        GlobalContext.INSTANCE.stopKoin();
        KoinSetup.INSTANCE.setKoinApplication(null);
    }

    @Test
    public void etagIsReturnedUntilItsExpirationAndNotAfter() {
        KoinSetup.INSTANCE.init(RuntimeEnvironment.getApplication());
        ETagManager manager = ETagManager.INSTANCE;
        long now = System.currentTimeMillis();
        manager.putEtagWithExpiration("https://host/valid", "\"v1\"", now + 60_000);
        manager.putEtagWithExpiration("https://host/expired", "\"v0\"", now - 60_000);
        manager.putEtag("https://host/plain", "\"p1\"");

        assertEquals("\"v1\"", manager.getEtag("https://host/valid"));
        assertNull(manager.getEtag("https://host/expired"));
        assertEquals("\"p1\"", manager.getEtag("https://host/plain"));
    }
}
