/*
 * Tracks created activities as a newest-first stack of names and writes the newest to the
 * StateHolder's currentActivity. Creation pushes a name to the front, destruction removes the
 * first matching name, and both then republish the front, which is null once the stack is empty.
 */
package app.http2;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ActivityStackTracker extends ActivityCallbacks {
  public StateHolder target;
  public Deque<String> activityNames;
  private static final int MAX_ACTIVITY_NAMES = 10000;

  public ActivityStackTracker(@NonNull final Application app,
                              @NonNull final StateHolder target) {
    super(app);
    this.activityNames = new ArrayDeque<String>();
    this.target = target;
    start();
  }

  /*
   * Publish the most recent activity name to the state holder.
   *
   */
  public final void publishCurrent() {
    target.currentActivity = activityNames.peekFirst();
  }

  @Override
  public final void onActivityCreated(Activity activity) {
    // Put a bound on the number of elements we hold in memory.
    if (activityNames.size() >= MAX_ACTIVITY_NAMES) {
      // At 10000 names the oldest, at the tail, is dropped before the new one is pushed, so the
      // deque never grows past that size.
      activityNames.removeLast();
    }

    final String aName = getActivityName(activity);
    if (aName == null) {
      return;
    }

    activityNames.addFirst(aName);

    publishCurrent();
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    final String aName = getActivityName(activity);
    if (aName == null) {
      return;
    }
    activityNames.removeFirstOccurrence(aName);

    publishCurrent();
  }

  public static String getActivityName(Activity activity) {
    if (activity == null) {
      return null;
    }
    // Yields the short component name with every slash removed, so com.example/.Main becomes
    // com.example.Main.
    return activity.getComponentName().flattenToShortString().replace("/", "");
  }
}
