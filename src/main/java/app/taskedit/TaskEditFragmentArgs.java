/*
 * Carries the single required TaskEditMode navigation argument for the task edit screen, kept in a
 * raw HashMap under the key "TaskEditMode". fromBundle reads and checks it from a Bundle, and
 * toBundle writes it back as a Parcelable or Serializable entry. The nested Builder fills or
 * copies a map, and build wraps it in a new instance. Equality, hashing and toString all go
 * through getTaskEditMode, so they look only at that one key.
 */
package app.taskedit;

import android.os.Bundle;
import android.os.Parcelable;

import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import androidx.annotation.NonNull;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The map reference is final, but the map is public and mutable; every accessor reads from it by
 * the string key.
 */
public class TaskEditFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public TaskEditFragmentArgs() {
    }

    /**
     * Copies the entries of argumentsMap, so later changes to the caller's map, such as a
     * Builder's, do not reach this instance.
     */
    public TaskEditFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static TaskEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TaskEditFragmentArgs __result = new TaskEditFragmentArgs();
        // The class loader is set before any read so the Bundle can rebuild a TaskEditMode stored
        // as Parcelable or Serializable, because the default loader may not find app classes.
        bundle.setClassLoader(TaskEditFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("TaskEditMode")) {
            // This checks the type itself at runtime; Java enums are Serializable, so an enum
            // TaskEditMode passes. A missing key, a null value or an unsupported type each throws
            // instead of returning a partial result.
            if (Parcelable.class.isAssignableFrom(TaskEditMode.class) || Serializable.class.isAssignableFrom(TaskEditMode.class)) {
                TaskEditMode taskEditMode = (TaskEditMode) bundle.get("TaskEditMode");
                if (taskEditMode != null) {
                    __result.arguments.put("TaskEditMode", taskEditMode);
                } else {
                    throw new IllegalArgumentException("Argument \"TaskEditMode\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(TaskEditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"TaskEditMode\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public TaskEditMode getTaskEditMode() {
        return (TaskEditMode) this.arguments.get("TaskEditMode");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("TaskEditMode")) {
            TaskEditMode taskEditMode = (TaskEditMode) this.arguments.get("TaskEditMode");
            // Parcelable is tried first, and a null value also takes this branch and is stored as
            // a null Parcelable. If the key was never set, the returned Bundle stays empty.
            if (Parcelable.class.isAssignableFrom(TaskEditMode.class) || taskEditMode == null) {
                __result.putParcelable("TaskEditMode", (Parcelable) Parcelable.class.cast(taskEditMode));
            } else if (Serializable.class.isAssignableFrom(TaskEditMode.class)) {
                __result.putSerializable("TaskEditMode", (Serializable) Serializable.class.cast(taskEditMode));
            } else {
                throw new UnsupportedOperationException(TaskEditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TaskEditFragmentArgs that = (TaskEditFragmentArgs) object;
        // Presence must match first, so an instance holding the key with a null value differs from
        // one without the key, even though both getters return null.
        if (this.arguments.containsKey("TaskEditMode") != that.arguments.containsKey("TaskEditMode")) {
            return false;
        }
        // Two instances that both lack the key compare equal here, because both getters return
        // null.
        if (getTaskEditMode() == null ? that.getTaskEditMode() == null : getTaskEditMode().equals(that.getTaskEditMode())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result;
        if (getTaskEditMode() != null) {
            result = getTaskEditMode().hashCode();
        } else {
            result = 0;
        }
        // Mirrors equals: a mode whose hash is 5 gives 36, and a missing mode gives 31.
        return 31 + result;
    }

    @Override
    public String toString() {
        return "TaskEditFragmentArgs{TaskEditMode=" + getTaskEditMode() + "}";
    }

    public static class Builder {
        public final HashMap arguments;

        /**
         * Copies the original's map, so edits through this Builder leave the original untouched.
         */
        public Builder(TaskEditFragmentArgs original) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(original.arguments);
        }

        /**
         * The annotation alone does not stop a null at runtime, so the check throws
         * IllegalArgumentException with the same message fromBundle uses.
         */
        public Builder(@NonNull TaskEditMode TaskEditMode) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            if (TaskEditMode != null) {
                hashMap.put("TaskEditMode", TaskEditMode);
                return;
            }
            throw new IllegalArgumentException("Argument \"TaskEditMode\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public TaskEditFragmentArgs build() {
            return new TaskEditFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setTaskEditMode(@NonNull TaskEditMode TaskEditMode) {
            if (TaskEditMode != null) {
                this.arguments.put("TaskEditMode", TaskEditMode);
                return this;
            }
            throw new IllegalArgumentException("Argument \"TaskEditMode\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public TaskEditMode getTaskEditMode() {
            return (TaskEditMode) this.arguments.get("TaskEditMode");
        }
    }
}
