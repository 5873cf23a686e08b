package notes.editor;

// Job 45: General settings: switches read against their policies, written back, reminders re-armed on change.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import app.core2.DispatcherProvider;
import app.injection.repository.PrefsSettings;
import app.prefs.PreferenceStore;
import app.timer.TickListener;

import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.ITask;
import com.lormevio.solrodor.model.Policy;
import com.lormevio.solrodor.model.UniId;

import data.tasks.TaskRepository;
import data.tasks.TasksQuery;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import policy.PolicyRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneralSettingsTest {

    private final List<Long> ticks = new ArrayList<>();
    private final List<TasksQuery> queries = new ArrayList<>();

    @Test
    public void switchesFollowPoliciesAndAreStored() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("general-test", 0);
        PrefsSettings settings = new PrefsSettings(proxy(PreferenceStore.class, (m, a) -> prefs));
        GeneralSettingViewModel vm = viewModel(settings);
        idle();

        assertEquals(true, vm.getMicrophonePolicyEnabled().getValue());
        assertEquals(false, vm.getAttachmentsPolicyEnabled().getValue());
        assertEquals(false, vm.getMicrophoneSharingEnabled().getValue());      // unset means not allowed
        assertEquals(false, vm.getAttachmentsSharingEnabled().getValue());     // the policy forbids it
        assertEquals(true, vm.getAudioAttachmentsSharingEnabled().getValue()); // reminders on by default
        // loading writes each value back once and re-arms every task's reminder
        assertEquals(List.of(1L, 2L), ticks);
        assertEquals(UniId.Companion.from(FolderType.TASKS_ALL), queries.get(0).getFolderId());

        vm.getMicrophoneSharingEnabled().setValue(true);
        assertTrue(settings.isMicrophoneAllowed(new Policy.Microphone(true)));
        assertFalse(settings.isMicrophoneAllowed(new Policy.Microphone(false)));
        vm.getAudioAttachmentsSharingEnabled().setValue(false);
        assertFalse(settings.isDarkModeEnabled());
        assertEquals(List.of(1L, 2L, 1L, 2L), ticks);

        vm.signalEvent();
        assertNotNull(vm.getEvents().getValue().getContentIfNotHandled());
    }

    private GeneralSettingViewModel viewModel(PrefsSettings settings) {
        DispatcherProvider dispatchers = new DispatcherProvider() {
            @Override
            public CoroutineDispatcher getMainDispatcher() {
                return Dispatchers.getUnconfined();
            }
        };
        PolicyRepository policies = proxy(PolicyRepository.class, (m, a) ->
                a[0] == Policy.Microphone.class ? new Policy.Microphone(true) : new Policy.Attachments(false));
        TaskRepository tasks = proxy(TaskRepository.class, (m, a) -> {
            if (!m.equals("queryTasks")) return null;
            queries.add((TasksQuery) a[0]);
            return List.of(task(1L), task(2L));
        });
        TickListener reminders = ticks::add;
        return new GeneralSettingViewModel(dispatchers, policies, settings, tasks, reminders);
    }

    private ITask task(long id) {
        return proxy(ITask.class, (m, a) -> m.equals("getLocalId") ? id : null);
    }

    private interface Handler {
        Object handle(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> handler.handle(m.getName(), a));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
