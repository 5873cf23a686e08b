/*
 * Carries the two navigation arguments of the note view screen, a UniId notebook id and a long
 * note id, in a map keyed by string. fromBundle reads and checks them from a Bundle, toBundle
 * writes them back, the getters read them from the map, and equals, hashCode and toString compare
 * or print them by value. Builder collects the same two keys, and build copies them into a new
 * instance. The keys "AssociatedNotebookId" and "NoteId" must match in every method.
 */
package app.di.screens;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.lormevio.solrodor.model.UniId;

import java.io.Serializable;
import java.util.HashMap;

public class TemplateViewFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public TemplateViewFragmentArgs() {
  }

  /**
   * putAll copies the entries, so later changes to argumentsMap do not reach this instance, though
   * the UniId objects themselves are shared.
   */
  public TemplateViewFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TemplateViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TemplateViewFragmentArgs __result = new TemplateViewFragmentArgs();
    // Setting this class's loader lets bundle.get rebuild a parcelled UniId from app classes.
    bundle.setClassLoader(TemplateViewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("AssociatedNotebookId")) {
      // Checks the UniId type at run time before reading. A type that can be neither parcelled nor
      // serialized cannot be held in a Bundle, so parsing stops with
      // UnsupportedOperationException.
      if (!Parcelable.class.isAssignableFrom(UniId.class) && !Serializable.class.isAssignableFrom(UniId.class)) {
        throw new UnsupportedOperationException(UniId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      UniId associatedNotebookId = (UniId) bundle.get("AssociatedNotebookId");
      if (associatedNotebookId == null) {
        throw new IllegalArgumentException("Argument \"AssociatedNotebookId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("AssociatedNotebookId", associatedNotebookId);
    } else {
      throw new IllegalArgumentException("Required argument \"AssociatedNotebookId\" is missing and does not have an android:defaultValue");
    }
    // Both arguments are required, and a missing key throws IllegalArgumentException, so a
    // returned instance always holds both.
    if (bundle.containsKey("NoteId")) {
      long noteId = bundle.getLong("NoteId");
      __result.arguments.put("NoteId", noteId);
    } else {
      throw new IllegalArgumentException("Required argument \"NoteId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written, and fromBundle would reject the resulting Bundle
    // if either one is missing.
    if (arguments.containsKey("AssociatedNotebookId")) {
      UniId associatedNotebookId = (UniId) arguments.get("AssociatedNotebookId");
      // A null value also takes this branch: Parcelable.class.cast(null) returns null, so
      // putParcelable stores a null without any type check.
      if (Parcelable.class.isAssignableFrom(UniId.class) || associatedNotebookId == null) {
        __result.putParcelable("AssociatedNotebookId", Parcelable.class.cast(associatedNotebookId));
      } else if (Serializable.class.isAssignableFrom(UniId.class)) {
        __result.putSerializable("AssociatedNotebookId", Serializable.class.cast(associatedNotebookId));
      } else {
        throw new UnsupportedOperationException(UniId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("NoteId")) {
      long noteId = (Long) arguments.get("NoteId");
      __result.putLong("NoteId", noteId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public UniId getAssociatedNotebookId() {
    return (UniId) arguments.get("AssociatedNotebookId");
  }

  @SuppressWarnings("unchecked")
  public long getNoteId() {
    // Unboxes the stored Long, so a map without NoteId makes this throw NullPointerException;
    // equals, hashCode and toString all call it.
    return (long) arguments.get("NoteId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TemplateViewFragmentArgs that = (TemplateViewFragmentArgs) object;
    // The presence of each key is compared before its value, so two instances differ when only one
    // holds a key, even though the getter would return null for the missing one.
    if (arguments.containsKey("AssociatedNotebookId") != that.arguments.containsKey("AssociatedNotebookId")) {
      return false;
    }
    if (getAssociatedNotebookId() != null ? !getAssociatedNotebookId().equals(that.getAssociatedNotebookId()) : that.getAssociatedNotebookId() != null) {
      return false;
    }
    if (arguments.containsKey("NoteId") != that.arguments.containsKey("NoteId")) {
      return false;
    }
    if (getNoteId() != that.getNoteId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getAssociatedNotebookId() != null ? getAssociatedNotebookId().hashCode() : 0);
    // Folds the 64-bit id into an int by XORing its high and low halves. For NoteId 5 and a null
    // notebook id the result is 31 * (31 * 1 + 0) + 5 = 966.
    result = 31 * result + (int)(getNoteId() ^ (getNoteId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "TemplateViewFragmentArgs{"
        + "AssociatedNotebookId=" + getAssociatedNotebookId()
        + ", NoteId=" + getNoteId()
        + "}";
  }

  public static class Builder {
    public final HashMap arguments = new HashMap();

    public Builder(TemplateViewFragmentArgs original) {
      arguments.putAll(original.arguments);
    }

    public Builder(@NonNull UniId AssociatedNotebookId, long NoteId) {
      if (AssociatedNotebookId == null) {
        throw new IllegalArgumentException("Argument \"AssociatedNotebookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AssociatedNotebookId", AssociatedNotebookId);
      this.arguments.put("NoteId", NoteId);
    }

    @NonNull
    public TemplateViewFragmentArgs build() {
      // The args constructor copies the map, so changing the builder after build does not alter
      // the returned instance.
      TemplateViewFragmentArgs result = new TemplateViewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAssociatedNotebookId(@NonNull UniId AssociatedNotebookId) {
      if (AssociatedNotebookId == null) {
        throw new IllegalArgumentException("Argument \"AssociatedNotebookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AssociatedNotebookId", AssociatedNotebookId);
      return this;
    }

    @NonNull
    public Builder setNoteId(long NoteId) {
      this.arguments.put("NoteId", NoteId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UniId getAssociatedNotebookId() {
      return (UniId) arguments.get("AssociatedNotebookId");
    }

    @SuppressWarnings("unchecked")
    public long getNoteId() {
      return (long) arguments.get("NoteId");
    }
  }
}
