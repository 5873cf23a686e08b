/*
 * Describes the navigation action from the notebook list to the notes screen, with its single
 * NotebookId argument. The static factory builds an ActionNavigateToNotes, whose arguments map
 * holds the id under the key "NotebookId". getArguments turns that map into a Bundle, using
 * parcelable or serializable storage depending on UniId's class, and getActionId supplies the
 * action resource. Equality and hashing use the id and the action id, so two actions for the same
 * notebook compare equal.
 */
package app.notebooklist;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.UniId;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class NotebookListFragmentDirections {
  @NonNull
  public static ActionNavigateToNotes actionNavigateToNotes(@NonNull UniId notebookId) {
    return new ActionNavigateToNotes(notebookId);
  }

  public static class ActionNavigateToNotes implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionNavigateToNotes(@NonNull UniId notebookId) {
      // Null is rejected at run time, because the annotation alone does not stop a null from being
      // passed.
      if (notebookId == null) {
        throw new IllegalArgumentException("Argument \"NotebookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NotebookId", notebookId);
    }

    @NonNull
    public ActionNavigateToNotes setNotebookId(@NonNull UniId notebookId) {
      if (notebookId == null) {
        throw new IllegalArgumentException("Argument \"NotebookId\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier id and returns this, so calls can be chained.
      this.arguments.put("NotebookId", notebookId);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both the constructor and the setter store this key, so it is normally present.
      if (arguments.containsKey("NotebookId")) {
        UniId notebookId = (UniId) arguments.get("NotebookId");
        // A null id also takes the parcelable branch and stores null. Otherwise the test is on
        // UniId's class rather than on the value, so every call takes the same branch.
        if (Parcelable.class.isAssignableFrom(UniId.class) || notebookId == null) {
          __result.putParcelable("NotebookId", (Parcelable) Parcelable.class.cast(notebookId));
        } else if (Serializable.class.isAssignableFrom(UniId.class)) {
          __result.putSerializable("NotebookId", (Serializable) Serializable.class.cast(notebookId));
        } else {
          // Reached only when UniId implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(UniId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_navigateToNotes;
    }

    @NonNull
    public UniId getNotebookId() {
      return (UniId) arguments.get("NotebookId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavigateToNotes that = (ActionNavigateToNotes) object;
      if (arguments.containsKey("NotebookId") != that.arguments.containsKey("NotebookId")) {
        return false;
      }
      if (getNotebookId() != null ? !getNotebookId().equals(that.getNotebookId()) : that.getNotebookId() != null) {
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
      // Example: result starts at 1, becomes 31 + idHash, then 31 * (31 + idHash) + actionId. A
      // null id contributes 0.
      result = 31 * result + (getNotebookId() != null ? getNotebookId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigateToNotes(actionId=" + getActionId() + "){"
          + "NotebookId=" + getNotebookId()
          + "}";
    }
  }
}
