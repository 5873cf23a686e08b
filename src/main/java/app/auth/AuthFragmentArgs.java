/*
 * Carries the one required navigation argument, an AuthOpeningReason, to the auth screen through a
 * Bundle. fromBundle reads and checks the "authOpeningReason" key. toBundle writes the value back
 * as a Parcelable or a Serializable, depending on which interface the type implements. The Builder
 * assembles an instance in code. All three work on one untyped HashMap keyed by the argument name,
 * so the key string must match in every place, and equals, hashCode and toString look only at that
 * one value.
 */
package app.auth;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.lormevio.solrodor.model.AuthOpeningReason;

import java.io.Serializable;
import java.util.HashMap;

public class AuthFragmentArgs implements NavArgs {

  /**
   * Keyed by argument name; the no-arg constructor leaves it empty, so getAuthOpeningReason
   * returns null until a value is put in.
   */
  public final HashMap values = new HashMap<>();

  public AuthFragmentArgs() {

  }

  public AuthFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later puts into the source map, such as
    // a Builder's, do not show up here.
    this.values.putAll(argumentsMap);
  }

  @NonNull
  public static AuthFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AuthFragmentArgs __result = new AuthFragmentArgs();
    // Setting the class loader lets the Bundle unmarshal the app's own AuthOpeningReason type when
    // the value is read.
    bundle.setClassLoader(AuthFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("authOpeningReason")) {
      // Runtime check that the type can live in a Bundle; an enum passes because every Java enum
      // is Serializable.
      if (!Parcelable.class.isAssignableFrom(AuthOpeningReason.class) && !Serializable.class.isAssignableFrom(AuthOpeningReason.class)) {
        throw new UnsupportedOperationException(AuthOpeningReason.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // bundle.get returns Object, so a value of another type stored under this key fails here
      // with ClassCastException.
      AuthOpeningReason authOpeningReason = (AuthOpeningReason) bundle.get("authOpeningReason");
      if (authOpeningReason == null) {
        throw new IllegalArgumentException("Argument \"authOpeningReason\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("authOpeningReason", authOpeningReason);
    } else {
      // A missing key is an error rather than a default, because the argument is required.
      throw new IllegalArgumentException("Required argument \"authOpeningReason\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public AuthOpeningReason getAuthOpeningReason() {
    return (AuthOpeningReason) values.get("authOpeningReason");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (values.containsKey("authOpeningReason")) {
      AuthOpeningReason authOpeningReason = (AuthOpeningReason) values.get("authOpeningReason");
      // A null value takes this branch too; Parcelable.class.cast(null) yields null, so the key is
      // stored with a null value whatever the type implements.
      if (Parcelable.class.isAssignableFrom(AuthOpeningReason.class) || authOpeningReason == null) {
        __result.putParcelable("authOpeningReason", (Parcelable) Parcelable.class.cast(authOpeningReason));
      } else if (Serializable.class.isAssignableFrom(AuthOpeningReason.class)) {
        // An enum or other Serializable type lands here; if the map has no key at all, toBundle
        // returns an empty Bundle.
        __result.putSerializable("authOpeningReason", (Serializable) Serializable.class.cast(authOpeningReason));
      } else {
        throw new UnsupportedOperationException(AuthOpeningReason.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    AuthFragmentArgs that = (AuthFragmentArgs) object;
    // Instances differ when only one holds the key, even if the present value is null.
    if (values.containsKey("authOpeningReason") != that.values.containsKey("authOpeningReason")) {
      return false;
    }
    if (getAuthOpeningReason() != null ? !getAuthOpeningReason().equals(that.getAuthOpeningReason()) : that.getAuthOpeningReason() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Standard 31-multiplier hash seeded with 1; a null reason gives 31 * 1 + 0 = 31.
    result = 31 * result + (getAuthOpeningReason() != null ? getAuthOpeningReason().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AuthFragmentArgs{"
        + "authOpeningReason=" + getAuthOpeningReason()
        + "}";
  }

  public static class Builder {

    public final HashMap values = new HashMap<>();

    /**
     * Starts from a copy of an existing instance's values, so setters here leave that instance
     * unchanged.
     */
    public Builder(AuthFragmentArgs original) {
      this.values.putAll(original.values);
    }

    public Builder(@NonNull AuthOpeningReason authOpeningReason) {
      // Null is rejected here and in the setter, so an instance built through this constructor
      // holds a non-null reason.
      if (authOpeningReason == null) {
        throw new IllegalArgumentException("Argument \"authOpeningReason\" is marked as non-null but was passed a null value.");
      }
      this.values.put("authOpeningReason", authOpeningReason);
    }

    @NonNull
    public AuthFragmentArgs build() {
      // The constructor copies the Builder's map, so calling a setter after build does not alter
      // the instance already returned.
      AuthFragmentArgs result = new AuthFragmentArgs(values);
      return result;
    }

    @NonNull
    public Builder setAuthOpeningReason(@NonNull AuthOpeningReason authOpeningReason) {
      if (authOpeningReason == null) {
        throw new IllegalArgumentException("Argument \"authOpeningReason\" is marked as non-null but was passed a null value.");
      }
      this.values.put("authOpeningReason", authOpeningReason);
      return this;
    }

    @NonNull
    public AuthOpeningReason getAuthOpeningReason() {
      return (AuthOpeningReason) values.get("authOpeningReason");
    }
  }
}
