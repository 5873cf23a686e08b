package app.login.task;

// Job 6: EULA acceptance: the EULA is fetched only when the console names one, and acceptance needs HTTP 200.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import app.support.AppResources;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.login.net.AcceptEulaMessage;
import com.lanrilor.login.net.CheckEulaMessage;
import com.lanrilor.login.net.FetchEulaMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EulaTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> sent = new ArrayList<>();

    /** The console's answer to a check: the body it sends back. */
    private CheckEulaMessage check(String body) {
        return new CheckEulaMessage("agent", "https://uem.example/eula/check", null) {
            @Override
            public void send() {
                sent.add("check");
                onResponse(body.getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    private FetchEulaMessage fetch(String body) {
        return new FetchEulaMessage("agent", "https://uem.example/eula", null) {
            @Override
            public void send() {
                sent.add("fetch");
                onResponse(body.getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    @Test
    public void eulaIsFetchedOnlyWhenOneIsPending() {
        TaskResult none = new FetchEulaTask(app, check("{\"EulaContentId\":0}"), fetch("{}")).execute();
        assertTrue(none.isSuccess());
        assertEquals(54, none.getStatus());
        assertEquals(List.of("check"), sent);

        sent.clear();
        TaskResult fetched = new FetchEulaTask(app, check("{\"EulaContentId\":7}"),
                fetch("{\"EulaContentId\":7,\"EulaContent\":\"<p>Terms</p>\"}")).execute();
        assertTrue(fetched.isSuccess());
        assertEquals(53, fetched.getStatus());
        FetchEulaMessage.EulaContent content = (FetchEulaMessage.EulaContent) fetched.getPayload();
        assertEquals(7L, content.getEulaContentId());
        assertEquals("<p>Terms</p>", content.getEulaContent());
        assertEquals(List.of("check", "fetch"), sent);

        TaskResult broken = new FetchEulaTask(app, check("{\"EulaContentId\":7}"), fetch("not json")).execute();
        assertFalse(broken.isSuccess());
        assertEquals(55, broken.getStatus());
        assertEquals(app.getString(AppResources.StringRes.awsdk_message_eula_failure), broken.getPayload());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sent.clear();
        TaskResult offline = new FetchEulaTask(app, check("{\"EulaContentId\":7}"), fetch("{}")).execute();
        assertEquals(1, offline.getStatus());
        assertTrue(sent.isEmpty());
    }

    @Test
    public void acceptanceIsReportedWithTheContentId() throws Exception {
        int[] answer = {200};
        AcceptEulaMessage accept = new AcceptEulaMessage("agent", "https://uem.example/eula/accept", 7, null) {
            @Override
            public void send() {
                mStatusCode = answer[0];
            }
        };
        assertEquals(7L, new JSONObject(new String(accept.getPostData(), StandardCharsets.UTF_8)).getLong("EulaContentId"));
        TaskResult accepted = new AcceptEulaTask(app, accept).execute();
        assertTrue(accepted.isSuccess());
        assertEquals(56, accepted.getStatus());

        answer[0] = 500;
        TaskResult refused = new AcceptEulaTask(app, accept).execute();
        assertFalse(refused.isSuccess());
        assertEquals(57, refused.getStatus());
    }
}
