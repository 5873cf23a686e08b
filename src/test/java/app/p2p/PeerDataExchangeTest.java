/*
 * Tests the session exchange between peer apps. P2PDataHelper takes Bundle answers from peers and,
 * with the comparator it is given, keeps the answer that orders highest; awaitResult hands back
 * the kept answer. P2PUtils turns a session Bundle into a one-row Cursor whose extras carry the
 * values, and into ContentValues and back, so the data can pass through a content provider. A
 * bundle whose values are all empty converts to null.
 */
package app.p2p;

// Shared session between SDK apps: the peer answer kept, and session data as the provider hands it to peers.

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeerDataExchangeTest {

    /**
     * Builds a session bundle whose "time" is the only field the helper's comparator looks at.
     */
    private static Bundle session(long time) {
        Bundle bundle = new Bundle();
        bundle.putLong("time", time);
        bundle.putString("host", "uem.example");
        bundle.putByteArray("token", new byte[]{1, 2, 3});
        return bundle;
    }

    @Test
    public void newestPeerAnswerIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Answers are ranked by their "time" long, so time 9 beats 7, and 7 beats 5.
        P2PDataHelper helper = new P2PDataHelper(app, 3, Comparator.comparingLong(b -> b.getLong("time")));
        ComponentName peer = new ComponentName("com.example.peer", "Receiver");
        Bundle older = session(5);
        Bundle newer = session(9);
        helper.onDataResponse(peer, null, older, AbstractP2PChannel.VERSION_2);
        assertSame("no other peers: the first answer completes the pull", older, helper.awaitResult(0, TimeUnit.MILLISECONDS));
        // The time-9 answer replaces the kept time-5 one even though it comes with the older
        // channel version. The later time-7 answer ranks lower, so the same time-9 instance stays
        // kept.
        helper.onDataResponse(peer, null, newer, AbstractP2PChannel.VERSION_1);
        helper.onDataResponse(peer, null, session(7), AbstractP2PChannel.VERSION_2);
        assertSame(newer, helper.awaitResult(0, TimeUnit.MILLISECONDS));
    }

    @Test
    public void sessionDataCrossesTheProvider() {
        Bundle data = session(9);
        Cursor cursor = P2PUtils.bundleToCursor(data);
        assertEquals(1, cursor.getCount());
        Bundle extras = P2PUtils.getCursorExtras(cursor);
        assertEquals(9L, extras.getLong("time"));
        assertEquals("uem.example", extras.getString("host"));
        cursor.close();

        ContentValues values = P2PUtils.bundleToContentValues(data);
        Bundle back = P2PUtils.contentValuesToBundle(values);
        // Equal key sets show the ContentValues round trip drops no key; the byte array comes back
        // with the same three bytes.
        assertEquals(data.keySet(), back.keySet());
        assertEquals(9L, back.getLong("time"));
        assertArrayEquals(new byte[]{1, 2, 3}, back.getByteArray("token"));

        Bundle empty = new Bundle();
        empty.putString("host", "");
        empty.putByteArray("token", new byte[0]);
        // A bundle with only an empty string and an empty array gives null from both conversions,
        // and a null cursor gives null extras, so callers must check for null.
        assertNull(P2PUtils.bundleToCursor(empty));
        assertNull(P2PUtils.bundleToContentValues(empty));
        assertNull(P2PUtils.getCursorExtras(null));
    }
}
