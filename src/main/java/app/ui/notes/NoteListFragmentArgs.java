/*
 * Carries the navigation arguments of a note list screen. Its single argument is a non-null UniId
 * kept under the key "NotebookId" in a raw HashMap. fromBundle reads and validates the id from a
 * Bundle, and toBundle writes it back. The nested Builder produces an instance with the id set.
 * equals, hashCode and toString all read the id through getNotebookId.
 */
package app.ui.notes;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.lormevio.solrodor.model.UniId;

import java.io.Serializable;
import java.util.HashMap;

public class NoteListFragmentArgs implements NavArgs {
  /**
   * The map is keyed by argument name. An instance made by the no-argument constructor starts
   * empty, so getNotebookId returns null until the key is put.
   */
  public final HashMap arguments = new HashMap();

  public NoteListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public NoteListFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the passed map, such as a Builder's own map, do not
    // reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NoteListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NoteListFragmentArgs __result = new NoteListFragmentArgs();
    // Gives the bundle this class's loader so it can unmarshal the UniId class when the value is
    // read.
    bundle.setClassLoader(NoteListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("NotebookId")) {
      // The check uses class literals, so its outcome is fixed for UniId: if UniId were neither
      // Parcelable nor Serializable, every call would throw here.
      if (Parcelable.class.isAssignableFrom(UniId.class) || Serializable.class.isAssignableFrom(UniId.class)) {
        UniId notebookId = (UniId) bundle.get("NotebookId");
        if (notebookId == null) {
          throw new IllegalArgumentException("Argument \"NotebookId\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("NotebookId", notebookId);
      } else {
        throw new UnsupportedOperationException(UniId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key fails instead of yielding args without an id, because the argument has no
      // default value.
      throw new IllegalArgumentException("Required argument \"NotebookId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public UniId getNotebookId() {
    return (UniId) arguments.get("NotebookId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // When the map lacks the key, as after the no-argument constructor, the returned bundle is
    // empty.
    if (arguments.containsKey("NotebookId")) {
      UniId notebookId = (UniId) arguments.get("NotebookId");
      // A null id takes the Parcelable branch, so it is written as a null parcelable and never
      // reaches the Serializable cast.
      if (Parcelable.class.isAssignableFrom(UniId.class) || notebookId == null) {
        __result.putParcelable("NotebookId", (Parcelable) Parcelable.class.cast(notebookId));
      } else if (Serializable.class.isAssignableFrom(UniId.class)) {
        __result.putSerializable("NotebookId", (Serializable) Serializable.class.cast(notebookId));
      } else {
        throw new UnsupportedOperationException(UniId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NoteListFragmentArgs that = (NoteListFragmentArgs) object;
    // Two instances differ if only one of them has the key, even though both would report a null
    // id.
    if (arguments.containsKey("NotebookId") != that.arguments.containsKey("NotebookId")) {
      return false;
    }
    // Two null ids count as equal; otherwise UniId.equals decides.
    if (getNotebookId() != null ? !getNotebookId().equals(that.getNotebookId()) : that.getNotebookId() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Only the id contributes. For an id hash of h the result is 31 * 1 + h = 31 + h, and a null
    // id gives 31.
    result = 31 * result + (getNotebookId() != null ? getNotebookId().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "NoteListFragmentArgs{"
        + "NotebookId=" + getNotebookId()
        + "}";
  }

  public static class Builder {
    public final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so setting a value on the builder leaves the original
     * unchanged.
     */
    public Builder(NoteListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull UniId notebookId) {
      // Also rejects null at runtime, because @NonNull alone does not stop a caller from passing
      // null.
      if (notebookId == null) {
        throw new IllegalArgumentException("Argument \"NotebookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NotebookId", notebookId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public NoteListFragmentArgs build() {
      // The new args copy the builder's map, so the builder can still be changed and reused after
      // build().
      NoteListFragmentArgs result = new NoteListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNotebookId(@NonNull UniId notebookId) {
      if (notebookId == null) {
        throw new IllegalArgumentException("Argument \"NotebookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NotebookId", notebookId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UniId getNotebookId() {
      return (UniId) arguments.get("NotebookId");
    }
  }
}
