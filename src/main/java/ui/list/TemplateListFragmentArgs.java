/*
 * Holds the template list screen's one navigation argument, a UniId under the key
 * "AssociatedNotebookId", in a map. fromBundle reads and checks it from a Bundle, and toBundle
 * writes it back. The Builder sets the value, and build() copies the map into a new instance.
 * equals, hashCode and toString all read the value through getAssociatedNotebookId.
 */
package ui.list;

import android.os.Bundle;
import android.os.Parcelable;

import com.lormevio.solrodor.model.UniId;

import androidx.annotation.NonNull;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class TemplateListFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; this class only reads or writes the one key.
     */
    public final HashMap arguments = new HashMap();

    public TemplateListFragmentArgs() {
    }

    /**
     * Copies the entries, so later changes to the given map, such as a Builder's, do not reach
     * this instance.
     */
    public TemplateListFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static TemplateListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TemplateListFragmentArgs __result = new TemplateListFragmentArgs();
        // Setting the class loader lets the bundle unmarshal the app's UniId class when the value
        // is read.
        bundle.setClassLoader(TemplateListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("AssociatedNotebookId")) {
            // Checked before reading, so a UniId type that is neither Parcelable nor Serializable
            // fails with UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(UniId.class) && !Serializable.class.isAssignableFrom(UniId.class)) {
                throw new UnsupportedOperationException(UniId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            UniId associatedNotebookId = (UniId) bundle.get("AssociatedNotebookId");
            if (associatedNotebookId == null) {
                throw new IllegalArgumentException("Argument \"AssociatedNotebookId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("AssociatedNotebookId", associatedNotebookId);
        } else {
            // A missing key is an error, because the argument has no default.
            throw new IllegalArgumentException("Required argument \"AssociatedNotebookId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UniId getAssociatedNotebookId() {
        // Returns null for an instance made with the no-argument constructor, even though it is
        // marked non-null.
        return (UniId) arguments.get("AssociatedNotebookId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("AssociatedNotebookId")) {
            UniId associatedNotebookId = (UniId) arguments.get("AssociatedNotebookId");
            // Parcelable is tried first, and a null value also takes this branch and is stored as
            // a null Parcelable. With no key in the map, the bundle stays empty.
            if (Parcelable.class.isAssignableFrom(UniId.class) || associatedNotebookId == null) {
                __outBundle.putParcelable("AssociatedNotebookId", (Parcelable) Parcelable.class.cast(associatedNotebookId));
            } else if (Serializable.class.isAssignableFrom(UniId.class)) {
                __outBundle.putSerializable("AssociatedNotebookId", (Serializable) Serializable.class.cast(associatedNotebookId));
            } else {
                throw new UnsupportedOperationException(UniId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __outBundle;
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
        TemplateListFragmentArgs that = (TemplateListFragmentArgs) object;
        // Two instances differ if only one of them holds the key, whatever the values.
        if (arguments.containsKey("AssociatedNotebookId") != that.arguments.containsKey("AssociatedNotebookId")) {
            return false;
        }
        if (getAssociatedNotebookId() != null ? !getAssociatedNotebookId().equals(that.getAssociatedNotebookId()) : that.getAssociatedNotebookId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null id gives a hash of 31 * 1 + 0 = 31.
        result = 31 * result + (getAssociatedNotebookId() != null ? getAssociatedNotebookId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TemplateListFragmentArgs{"
                + "AssociatedNotebookId=" + getAssociatedNotebookId()
                + "}";
    }

    public static class Builder {
        public final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of an existing instance's map, so editing the builder leaves that
         * instance unchanged.
         */
        public Builder(TemplateListFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull UniId AssociatedNotebookId) {
            if (AssociatedNotebookId == null) {
                throw new IllegalArgumentException("Argument \"AssociatedNotebookId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("AssociatedNotebookId", AssociatedNotebookId);
        }

        @NonNull
        public TemplateListFragmentArgs build() {
            // Each build() copies the current map, so the builder can be reused without changing
            // results it built earlier.
            TemplateListFragmentArgs result = new TemplateListFragmentArgs(arguments);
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

        @SuppressWarnings("unchecked")
        @NonNull
        public UniId getAssociatedNotebookId() {
            return (UniId) arguments.get("AssociatedNotebookId");
        }
    }
}
