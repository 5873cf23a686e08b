/*
 * Typed wrapper around the SettingListFragment's one required argument, a BuildType stored under
 * the key "CurrentBuildType". fromBundle reads and checks it from a Bundle, toBundle writes it
 * back under the same key, and Builder creates or edits a copy. fromBundle and both Builder
 * setters reject a null build type, and fromBundle also rejects a missing key.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import com.lormevio.solrodor.model.BuildType;

import androidx.annotation.NonNull;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class SettingListFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SettingListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SettingListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SettingListFragmentArgs __result = new SettingListFragmentArgs();
    // The class loader is set before reading so that the bundle can unparcel the app's own
    // BuildType class.
    bundle.setClassLoader(SettingListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("CurrentBuildType")) {
      BuildType currentBuildType;
      // This test looks at the class itself, so it gives the same answer for every bundle. A
      // stored value of another type would fail at the cast with a ClassCastException.
      if (Parcelable.class.isAssignableFrom(BuildType.class) || Serializable.class.isAssignableFrom(BuildType.class)) {
        currentBuildType = (BuildType) bundle.get("CurrentBuildType");
      } else {
        throw new UnsupportedOperationException(BuildType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (currentBuildType == null) {
        throw new IllegalArgumentException("Argument \"CurrentBuildType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("CurrentBuildType", currentBuildType);
    } else {
      // The argument has no default, so a bundle without the key is an error rather than an empty
      // args object.
      throw new IllegalArgumentException("Required argument \"CurrentBuildType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public BuildType getCurrentBuildType() {
    return (BuildType) arguments.get("CurrentBuildType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("CurrentBuildType")) {
      BuildType currentBuildType = (BuildType) arguments.get("CurrentBuildType");
      // Writes with putParcelable when BuildType is Parcelable or the value is null, and otherwise
      // with putSerializable when BuildType is Serializable, which every enum is.
      if (Parcelable.class.isAssignableFrom(BuildType.class) || currentBuildType == null) {
        __result.putParcelable("CurrentBuildType", (Parcelable) Parcelable.class.cast(currentBuildType));
      } else if (Serializable.class.isAssignableFrom(BuildType.class)) {
        __result.putSerializable("CurrentBuildType", (Serializable) Serializable.class.cast(currentBuildType));
      } else {
        throw new UnsupportedOperationException(BuildType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    SettingListFragmentArgs that = (SettingListFragmentArgs) object;
    // Equal when both carry the key or both lack it, and the build types are equal by equals() or
    // are both null.
    if (arguments.containsKey("CurrentBuildType") != that.arguments.containsKey("CurrentBuildType")) {
      return false;
    }
    if (getCurrentBuildType() != null ? !getCurrentBuildType().equals(that.getCurrentBuildType()) : that.getCurrentBuildType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCurrentBuildType() != null ? getCurrentBuildType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingListFragmentArgs{"
        + "CurrentBuildType=" + getCurrentBuildType()
        + "}";
  }

  /**
   * The Builder keeps its own map, and build() copies that map into a new instance, so later
   * changes to the builder do not reach args already built.
   */
  @SuppressWarnings("unchecked")
  public static class Builder {
    public final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so editing this builder leaves the original args unchanged.
     */
    public Builder(SettingListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull BuildType CurrentBuildType) {
      if (CurrentBuildType == null) {
        throw new IllegalArgumentException("Argument \"CurrentBuildType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("CurrentBuildType", CurrentBuildType);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SettingListFragmentArgs build() {
      SettingListFragmentArgs result = new SettingListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCurrentBuildType(@NonNull BuildType CurrentBuildType) {
      if (CurrentBuildType == null) {
        throw new IllegalArgumentException("Argument \"CurrentBuildType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("CurrentBuildType", CurrentBuildType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BuildType getCurrentBuildType() {
      return (BuildType) arguments.get("CurrentBuildType");
    }
  }
}
