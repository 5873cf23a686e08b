package notes.editor;

// General settings: switches read against their managed policies; the reminders switch is stored and re-arms
// or cancels every task's reminder.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.settings.SettingsStore;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.Policy;

import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneralSettingsTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void switchesFollowPoliciesAndAreStored() throws Exception {
        // the console's profile allows voice recordings but not attachments
        graph.policies(new Policy.Microphone(true), new Policy.Attachments(false));
        long taskId = graph.data.createTask(graph.data.getDefaultFolder(graph.account(), FolderClass.Task).getId(), "Call back", false);
        NBTask task = graph.data.getTaskById(taskId);
        task.setReminder(true);
        task.setReminderDueDate(new Date(System.currentTimeMillis() + 3_600_000));
        graph.data.storeTask(task, false);

        SettingsStore settings = graph.get("settingsStore");
        GeneralSettingViewModel vm = new GeneralSettingViewModel(graph.get("dispatcherProvider"), graph.get("policyRepository"),
                settings, graph.get("taskRepository"), graph.get("tickListener"));
        // loaded once the screen's switches are observed
        for (int i = 0; i < 250 && !vm.getReminderNotificationEnabled().hasObservers(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, vm.getMicrophonePolicyEnabled().getValue());
        assertEquals(false, vm.getAttachmentsPolicyEnabled().getValue());
        assertEquals(false, vm.getMicrophoneSharingEnabled().getValue());      // unset means not allowed
        assertEquals(false, vm.getAttachmentsSharingEnabled().getValue());     // the policy forbids it
        assertEquals(true, vm.getReminderNotificationEnabled().getValue()); // reminders on by default
        // loading re-arms the reminder of every task
        ShadowAlarmManager alarms = shadowOf((AlarmManager) graph.context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(task.getReminderDueDate().getTime(), alarms.getNextScheduledAlarm().triggerAtTime);

        // turning reminders off is stored and cancels the armed reminder
        vm.getReminderNotificationEnabled().setValue(false);
        assertFalse(settings.isReminderNotificationEnabled());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
