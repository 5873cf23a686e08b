/*
 * Starts an HTTP server on a free loopback port to act as the collector. It records each request's
 * path and body and answers with whatever status `status` holds. Most tests build a sink with
 * directSink and run its suspending track inside runBlocking, then read what the server recorded.
 * The last test instead builds the sink through initSuperCollider and changes the status between
 * two tracks to show that a refused batch is sent again. setUp must run before directSink, because
 * the sink's port is read from the started server.
 */
package analytics2;

// Analytics events are posted to the collector (a local server) as one JSON batch; a batch it refuses is
// posted again with the next one.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsEvent;
import analytics.AppFlow;
import analytics.EventDispatcher;

import app.logging3.FunctionalDomain;

import com.lanrilor.act.telemetry.logging.LogLevel;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsPostTest {

    /**
     * A new server is made for each test in setUp and stopped in tearDown, so no requests carry
     * over from one test to the next.
     */
    private HttpServer collector;
    /**
     * The handler adds to paths and bodies in the same call, so index i in both lists belongs to
     * the same request, in the order the requests arrived.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();
    /**
     * The server's handler thread reads this while the test thread changes it, hence volatile; 201
     * means every post is accepted until a test sets something else.
     */
    private volatile int status = 201;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        collector = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        collector.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The whole body is read before anything is recorded, so a test never sees a
                // partial batch.
                in.transferTo(out);
                paths.add(exchange.getRequestURI().getPath());
                bodies.add(out.toString(StandardCharsets.UTF_8));
            }
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        collector.start();
    }

    @After
    public void tearDown() {
        collector.stop(0);
    }

    @Test
    public void eventIsPostedAsJsonBatch() throws Exception {
        SuperCollider sink = directSink();
        AnalyticsEvent event = new AnalyticsEvent("note \"locate\"", new FunctionalDomain("notebook.notes"), LogLevel.INFO);
        event.addAttribute("count", 3);
        boolean[] done = {false};
        // Seen from Java, the completion is a suspend lambda that takes a continuation and must
        // return Unit; the raw cast at the call makes it fit track's parameter type.
        Function1<Object, Object> completion = continuation -> {
            done[0] = true;
            return Unit.INSTANCE;
        };

        // runBlocking returns only when track's coroutine has finished, and the assertions below
        // rely on the post having been recorded by then.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                sink.track(event, (Function1) completion, continuation));

        assertTrue(done[0]);
        assertEquals(List.of("/sc/api/collectors/notes-collector/batch"), paths);
        JSONArray batch = new JSONArray(bodies.get(0));
        // One row for the event plus one property row for each attribute; the single attribute
        // "count" gives 2.
        assertEquals(2, batch.length());
        JSONObject posted = batch.getJSONObject(0);
        // The table name is the sink's prefix "notebook" plus "_event", and the property table
        // adds "_property".
        assertEquals("notebook_event", posted.getString("@table"));
        assertEquals("note \"locate\"", posted.getString("name"));
        assertEquals("EVENT", posted.getString("type"));
        JSONObject property = batch.getJSONObject(1);
        assertEquals("notebook_event_property", property.getString("@table"));
        // A property row points back to its event through eventId, which equals the event's
        // generated @id.
        assertEquals(posted.getString("@id"), property.getString("eventId"));
        assertEquals("count", property.getString("name"));
        // The value is compared as text, so it passes whether the JSON holds the number 3 or the
        // string "3".
        assertEquals("3", property.get("value").toString());
    }

    @Test
    public void emptyListAttributeIsPostedAsEmptyList() throws Exception {
        SuperCollider sink = directSink();
        AnalyticsEvent event = new AnalyticsEvent("note tagged", new FunctionalDomain("notebook.notes"), LogLevel.INFO);
        event.addAttribute("tags", List.of());
        Function1<Object, Object> completion = continuation -> Unit.INSTANCE;

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                sink.track(event, (Function1) completion, continuation));

        // Row 1 is the single "tags" property, and its empty list arrives as the string "[]".
        assertEquals("[]", new JSONArray(bodies.get(0)).getJSONObject(1).getString("value"));
    }

    @Test
    public void flowInAFlowIsPostedWithItsOwnFlowId() throws Exception {
        SuperCollider sink = directSink();
        AppFlow sync = new AppFlow("sync", new FunctionalDomain("notebook.sync"), LogLevel.INFO);
        AppFlow upload = new AppFlow("upload", new FunctionalDomain("notebook.sync"), LogLevel.INFO);
        sync.addEvent(upload);
        Function1<Object, Object> completion = continuation -> Unit.INSTANCE;

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                sink.track(sync, (Function1) completion, continuation));

        // upload is added as an event of sync, so it posts as row 1 and keeps its own flowId
        // rather than the enclosing flow's.
        assertEquals(upload.getFlowId(), new JSONArray(bodies.get(0)).getJSONObject(1).getString("flowId"));
    }

    @Test
    public void flushWaitsForEveryBackend() {
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.addBackend(directSink());
        dispatcher.addBackend(directSink());
        dispatcher.dispatch(new AnalyticsEvent("note saved", new FunctionalDomain("notebook.notes"), LogLevel.INFO));

        dispatcher.flush();

        // Each of the two sinks posts the one event once, so two bodies prove flush returned only
        // after both had posted.
        assertEquals(2, bodies.size());
    }

    @Test
    public void eventsTheCollectorRefusesGoWithTheNextBatch() throws Exception {
        SuperColliderEnvironment environment = new SuperColliderEnvironment("localhost", collector.getAddress().getPort());
        environment.setSecure(false);
        // stored first and posted in batches, as the app sets it up
        SuperCollider sink = (SuperCollider) SuperColliderFactoryKt.initSuperCollider(
                RuntimeEnvironment.getApplication(), "notes-collector", "notebook", environment);

        // With 500 the first batch is refused; trackAndWait still waits for its completion before
        // the status goes back to 201.
        status = 500;
        trackAndWait(sink, "note opened");
        status = 201;
        trackAndWait(sink, "note closed");

        // Only the second post succeeds, and it carries both events, including the one refused
        // earlier.
        assertEquals(2, bodies.size());
        assertTrue(bodies.get(1).contains("note opened"));
        assertTrue(bodies.get(1).contains("note closed"));
    }

    private SuperCollider directSink() {
        SuperColliderEnvironment environment = new SuperColliderEnvironment("localhost", collector.getAddress().getPort());
        environment.setSecure(false);
        return new SuperCollider(new ContextValues(
                new Pair<>(SuperCollider.CollectorIdKey, "notes-collector"),
                new Pair<>(SuperCollider.TablePrefixKey, "notebook"),
                new Pair<>(SuperCollider.EnvironmentKey, environment)));
    }

    /**
     * The latch waits at most 30 seconds for the completion and fails the test if it never runs.
     */
    private static void trackAndWait(SuperCollider sink, String name) throws Exception {
        CountDownLatch posted = new CountDownLatch(1);
        Function1<Object, Object> completion = continuation -> {
            posted.countDown();
            return Unit.INSTANCE;
        };
        AnalyticsEvent event = new AnalyticsEvent(name, new FunctionalDomain("notebook.notes"), LogLevel.INFO);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                sink.track(event, (Function1) completion, continuation));
        assertTrue(posted.await(30, TimeUnit.SECONDS));
    }
}
