/*
 * Describes the navigation action to the template view screen: an action id plus two arguments, a
 * non-null UniId and a long note id, kept in a map. actionNavigateToTemplateView builds the
 * action. The setters replace values in place and return the same object for chaining.
 * getArguments turns the map into the Bundle handed to the destination.
 */
package ui.list;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.UniId;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class TemplateListFragmentDirections {
    @NonNull
    public static NavigateToTemplateViewAction actionNavigateToTemplateView(
            @NonNull UniId AssociatedNotebookId, long NoteId) {
        return new NavigateToTemplateViewAction(AssociatedNotebookId, NoteId);
    }

    public static class NavigateToTemplateViewAction implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public NavigateToTemplateViewAction(@NonNull UniId AssociatedNotebookId, long NoteId) {
            if (AssociatedNotebookId == null) {
                throw new IllegalArgumentException("Argument \"AssociatedNotebookId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("AssociatedNotebookId", AssociatedNotebookId);
            // The long is boxed into a Long in the map; getNoteId and getArguments cast it back.
            this.arguments.put("NoteId", NoteId);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NavigateToTemplateViewAction setAssociatedNotebookId(
                @NonNull UniId AssociatedNotebookId) {
            if (AssociatedNotebookId == null) {
                throw new IllegalArgumentException("Argument \"AssociatedNotebookId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("AssociatedNotebookId", AssociatedNotebookId);
            // Changes this action in place; no copy is made.
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NavigateToTemplateViewAction setNoteId(long NoteId) {
            this.arguments.put("NoteId", NoteId);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.navigateToTemplateView;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("AssociatedNotebookId")) {
                UniId associatedNotebookId = (UniId) arguments.get("AssociatedNotebookId");
                // Parcelable is tried first, and a null value is written as a null Parcelable. A
                // key missing from the map is left out of the bundle.
                if (Parcelable.class.isAssignableFrom(UniId.class) || associatedNotebookId == null) {
                    __outBundle.putParcelable("AssociatedNotebookId", (Parcelable) Parcelable.class.cast(associatedNotebookId));
                } else if (Serializable.class.isAssignableFrom(UniId.class)) {
                    __outBundle.putSerializable("AssociatedNotebookId", (Serializable) Serializable.class.cast(associatedNotebookId));
                } else {
                    throw new UnsupportedOperationException(UniId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("NoteId")) {
                // Unboxes the stored Long; a null here would throw NullPointerException.
                long noteId = (Long) arguments.get("NoteId");
                __outBundle.putLong("NoteId", noteId);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public UniId getAssociatedNotebookId() {
            return (UniId) arguments.get("AssociatedNotebookId");
        }

        @SuppressWarnings("unchecked")
        public long getNoteId() {
            // If the NoteId key were absent, unboxing the null would throw NullPointerException;
            // the constructor stores the key.
            return (Long) arguments.get("NoteId");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NavigateToTemplateViewAction that = (NavigateToTemplateViewAction) object;
            if (arguments.containsKey("AssociatedNotebookId") != that.arguments.containsKey(
                    "AssociatedNotebookId")) {
                return false;
            }
            // The ids are compared with equals, and two nulls count as equal.
            if (getAssociatedNotebookId() != null ? !getAssociatedNotebookId().equals(
                    that.getAssociatedNotebookId()) : that.getAssociatedNotebookId() != null) {
                return false;
            }
            if (arguments.containsKey("NoteId") != that.arguments.containsKey("NoteId")) {
                return false;
            }
            if (getNoteId() != that.getNoteId()) {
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
            result = 31 * result + (getAssociatedNotebookId() != null ? getAssociatedNotebookId()
                    .hashCode() : 0);
            // The long is folded to an int by XOR of its high and low halves: 0x100000002 becomes
            // 2 ^ 1 = 3.
            result = 31 * result + (int) (getNoteId() ^ (getNoteId() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToTemplateView(actionId=" + getActionId() + "){"
                    + "AssociatedNotebookId=" + getAssociatedNotebookId()
                    + ", NoteId=" + getNoteId()
                    + "}";
        }
    }
}
