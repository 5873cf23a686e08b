/*
 * Describes the navigation action to the task-edit screen as a NavDirections object: the action id
 * R.id.navigateToTaskEdit plus one required TaskEditMode argument. The factory method and the
 * constructor store the mode in an argument map under the key "TaskEditMode". getArguments turns
 * that map into a Bundle for the navigation controller. equals and hashCode use the mode and the
 * action id, so two actions with equal modes compare equal.
 */
package navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import java.io.Serializable;
import java.util.HashMap;

public class NavigationDirections {
    @NonNull
    public static NavigateToTaskEditAction navigateToTaskEdit(@NonNull TaskEditMode mode) {
        return new NavigateToTaskEditAction(mode);
    }

    public static class NavigateToTaskEditAction implements NavDirections {
        /**
         * A raw map keyed by argument name; the constructor either throws or puts the mode here,
         * and setMode replaces it in place.
         */
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public NavigateToTaskEditAction(@NonNull TaskEditMode mode) {
            // Null is rejected at runtime as well as by annotation, so a stored mode is non-null
            // unless the public map is edited directly.
            if (mode == null) {
                throw new IllegalArgumentException("Argument \"TaskEditMode\" is marked as non-null but was passed a null value.");
            }
            TaskEditMode CurrentMode = mode;
            this.arguments.put("TaskEditMode", CurrentMode);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NavigateToTaskEditAction setMode(@NonNull TaskEditMode mode) {
            if (mode == null) {
                throw new IllegalArgumentException("Argument \"TaskEditMode\" is marked as non-null but was passed a null value.");
            }
            TaskEditMode CurrentMode = mode;
            this.arguments.put("TaskEditMode", CurrentMode);
            // Returns the same object so calls can be chained.
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("TaskEditMode")) {
                TaskEditMode CurrentMode = (TaskEditMode) arguments.get("TaskEditMode");
                // The choice depends on TaskEditMode's class, not on the value. A Parcelable type
                // is written with putParcelable, otherwise a Serializable one, such as an enum,
                // with putSerializable, and a type that is neither makes the call throw. A null
                // value takes the Parcelable branch.
                if (Parcelable.class.isAssignableFrom(TaskEditMode.class) || CurrentMode == null) {
                    __result.putParcelable("TaskEditMode", (Parcelable) Parcelable.class.cast(CurrentMode));
                } else if (Serializable.class.isAssignableFrom(TaskEditMode.class)) {
                    __result.putSerializable("TaskEditMode", (Serializable) Serializable.class.cast(CurrentMode));
                } else {
                    throw new UnsupportedOperationException(TaskEditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.navigateToTaskEdit;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public TaskEditMode getMode() {
            return (TaskEditMode) arguments.get("TaskEditMode");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;

            NavigateToTaskEditAction that = (NavigateToTaskEditAction) object;
            // An action whose map lacks the key differs from one that has it, even when both
            // report a null mode.
            if (arguments.containsKey("TaskEditMode") != that.arguments.containsKey("TaskEditMode")) {
                return false;
            }
            if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Standard 31-multiplier hash: with a mode hash h and action id a, the result is 31 *
            // (31 + h) + a.
            result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToTaskEdit(actionId=" + getActionId() + "){"
                    + "TaskEditMode=" + getMode()
                    + "}";
        }
    }
}
