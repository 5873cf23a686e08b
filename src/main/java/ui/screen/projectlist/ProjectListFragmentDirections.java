/*
 * Builds the navigation action that moves from the project list to the task list, carrying one
 * UniId argument under the key ProjectId. navigateToTaskList wraps the constructor. The action
 * keeps its argument in a map, and the Navigation library reads getActionId and getArguments to
 * perform the move. equals, hashCode and toString are all derived from the same ProjectId value
 * and action id.
 */
package ui.screen.projectlist;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.UniId;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class ProjectListFragmentDirections {
    @NonNull
    public static NavigateToTaskListAction navigateToTaskList(@NonNull UniId ProjectId) {
        return new NavigateToTaskListAction(ProjectId);
    }

    public static class NavigateToTaskListAction implements NavDirections {
        /**
         * Raw map keyed by argument name. The constructor always puts ProjectId, so the
         * containsKey checks below are true for any instance built through it.
         */
        public final HashMap arguments = new HashMap();

        public NavigateToTaskListAction(@NonNull UniId ProjectId) {
            if (ProjectId == null) {
                throw new IllegalArgumentException("Argument \"ProjectId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("ProjectId", ProjectId);
            }
        }

        /**
         * Replaces the stored id and returns this so that calls can be chained. A null id is
         * rejected the same way as in the constructor.
         */
        @NonNull
        public NavigateToTaskListAction setProjectId(@NonNull UniId ProjectId) {
            if (ProjectId == null) {
                throw new IllegalArgumentException("Argument \"ProjectId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("ProjectId", ProjectId);
                return this;
            }
        }

        @Override
        public int getActionId() {
            return R.id.navigateToTaskList;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("ProjectId")) {
                UniId ProjectId = (UniId)this.arguments.get("ProjectId");
                // The Parcelable and Serializable tests look at the UniId class, not at the value,
                // so every call takes the same branch. A null value falls into the parcelable
                // branch. If UniId is neither Parcelable nor Serializable, building the Bundle
                // throws.
                if (Parcelable.class.isAssignableFrom(UniId.class) || ProjectId == null) {
                    __result.putParcelable("ProjectId", (Parcelable)Parcelable.class.cast(ProjectId));
                } else {
                    if (!Serializable.class.isAssignableFrom(UniId.class)) {
                        throw new UnsupportedOperationException(UniId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("ProjectId", (Serializable)Serializable.class.cast(ProjectId));
                }
            }

            return __result;
        }

        @NonNull
        public UniId getProjectId() {
            return (UniId)this.arguments.get("ProjectId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ProjectListFragmentDirections.NavigateToTaskListAction that = (ProjectListFragmentDirections.NavigateToTaskListAction)object;
                if (this.arguments.containsKey("ProjectId") != that.arguments.containsKey("ProjectId")) {
                    return false;
                } else if (this.getProjectId() != null) {
                    if (!this.getProjectId().equals(that.getProjectId())) {
                        return false;
                    }
                } else if (that.getProjectId() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Example: a ProjectId hash of 7 and an action id of 100 give 31*1+7 = 38, then
            // 31*38+100 = 1278. The result agrees with equals, which compares the same two values.
            int result = 1;
            result = 31 * result + (this.getProjectId() != null ? this.getProjectId().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToTaskList(actionId=" + this.getActionId() + "){" + "ProjectId=" + this.getProjectId() + "}";
        }
    }
}
