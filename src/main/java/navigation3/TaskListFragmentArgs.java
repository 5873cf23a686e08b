/*
 * Carries the arguments of the task-list screen, a single required UniId stored under the key
 * "ProjectId". fromBundle reads and checks that id from an incoming Bundle, and toBundle writes it
 * back. The Builder starts from an id or from existing arguments and produces a new arguments
 * object. All of them keep the value in a raw HashMap, and equality depends only on whether the
 * key is present and on the id's equals.
 */
package navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.lormevio.solrodor.model.UniId;

import java.io.Serializable;
import java.util.HashMap;

public class TaskListFragmentArgs implements NavArgs {
    @NonNull
    public final HashMap values = new HashMap();

    /**
     * Leaves the map empty; getProjectId then returns null and toBundle returns an empty Bundle.
     */
    public TaskListFragmentArgs() {
    }

    /**
     * Copies the entries, so later changes to the passed map do not reach these arguments.
     */
    public TaskListFragmentArgs(@NonNull HashMap args) {
        this.values.putAll(args);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static TaskListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TaskListFragmentArgs result = new TaskListFragmentArgs();
        // Setting the class loader lets the Bundle unmarshal the app's own UniId class.
        bundle.setClassLoader(TaskListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("ProjectId")) {
            UniId ProjectId;
            // The check is on the class, so it gives the same answer on every call; a UniId that
            // is neither Parcelable nor Serializable cannot be read back and makes this throw.
            if (Parcelable.class.isAssignableFrom(UniId.class) || Serializable.class.isAssignableFrom(UniId.class)) {
                ProjectId = (UniId) bundle.get("ProjectId");
            } else {
                throw new UnsupportedOperationException(UniId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A present but null value is rejected just like a missing key below, so an object
            // returned by fromBundle always holds a non-null id.
            if (ProjectId == null) {
                throw new IllegalArgumentException("Argument \"ProjectId\" is marked as non-null but was passed a null value.");
            }
            result.values.put("ProjectId", ProjectId);
        } else {
            throw new IllegalArgumentException("Required argument \"ProjectId\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UniId getProjectId() {
        return (UniId) values.get("ProjectId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle result = new Bundle();
        if (values.containsKey("ProjectId")) {
            UniId ProjectId = (UniId) values.get("ProjectId");
            // Mirrors fromBundle: the type decides between putParcelable and putSerializable, and
            // a null id is written as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(UniId.class) || ProjectId == null) {
                result.putParcelable("ProjectId", (Parcelable) Parcelable.class.cast(ProjectId));
            } else if (Serializable.class.isAssignableFrom(UniId.class)) {
                result.putSerializable("ProjectId", (Serializable) Serializable.class.cast(ProjectId));
            } else {
                throw new UnsupportedOperationException(UniId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        TaskListFragmentArgs that = (TaskListFragmentArgs) object;
        // Arguments without the key differ from arguments holding it, even when the other side's
        // value is null.
        if (values.containsKey("ProjectId") != that.values.containsKey("ProjectId")) {
            return false;
        }
        return getProjectId() != null ? getProjectId().equals(that.getProjectId()) : that.getProjectId() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TaskListFragmentArgs{"
                + "ProjectId=" + getProjectId()
                + "}";
    }

    public static class Builder {
        @NonNull
        public final HashMap values = new HashMap();

        public Builder(@NonNull TaskListFragmentArgs original) {
            // Copies the original's entries, so setting a new id on the builder leaves the
            // original unchanged.
            values.putAll(original.values);
        }

        public Builder(@NonNull UniId ProjectId) {
            if (ProjectId == null) {
                throw new IllegalArgumentException("Argument \"ProjectId\" is marked as non-null but was passed a null value.");
            }
            values.put("ProjectId", ProjectId);
        }

        @NonNull
        public TaskListFragmentArgs build() {
            // The constructor copies the builder's map again, so later setProjectId calls do not
            // affect arguments already built.
            TaskListFragmentArgs result = new TaskListFragmentArgs(values);
            return result;
        }

        @NonNull
        public Builder setProjectId(@NonNull UniId ProjectId) {
            if (ProjectId == null) {
                throw new IllegalArgumentException("Argument \"ProjectId\" is marked as non-null but was passed a null value.");
            }
            this.values.put("ProjectId", ProjectId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public UniId getProjectId() {
            return (UniId) values.get("ProjectId");
        }
    }
}
