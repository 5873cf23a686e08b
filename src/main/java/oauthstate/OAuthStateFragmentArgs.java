/*
 * Moves the OAuth state screen's single argument between a navigation Bundle and typed code.
 * fromBundle checks the entry and copies it into the values map, getAuthOpeningReason reads it
 * back, and toBundle writes it out again. Builder makes a new instance from a value. All of these
 * share one raw map, keyed by the argument name.
 */
package oauthstate;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.lormevio.solrodor.model.AuthOpeningReason;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments of the OAuth state screen: one required, non-null entry under the key
 * "authOpeningReason", as in AuthFragmentArgs.
 */
public class OAuthStateFragmentArgs implements NavArgs {

  /**
   * The raw map is public and can be changed. The constructors and fromBundle fill it, and the
   * getter casts whatever is stored under the key.
   */
  public final HashMap values = new HashMap<>();

  public OAuthStateFragmentArgs() {

  }

  /**
   * putAll copies the entries, so later changes to the passed map, such as a Builder's, do not
   * reach this instance.
   */
  public OAuthStateFragmentArgs(HashMap argumentsMap) {
    this.values.putAll(argumentsMap);
  }

  @NonNull
  public static OAuthStateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OAuthStateFragmentArgs __result = new OAuthStateFragmentArgs();
    // The class loader must be set before the value is read below, so that the bundle can restore
    // the app's own class.
    bundle.setClassLoader(OAuthStateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("authOpeningReason")) {
      // This type check runs before the value is read, so an unsupported type fails with its own
      // message instead of a cast error.
      if (!Parcelable.class.isAssignableFrom(AuthOpeningReason.class) && !Serializable.class.isAssignableFrom(AuthOpeningReason.class)) {
        throw new UnsupportedOperationException(AuthOpeningReason.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      AuthOpeningReason authOpeningReason = (AuthOpeningReason) bundle.get("authOpeningReason");
      if (authOpeningReason == null) {
        throw new IllegalArgumentException("Argument \"authOpeningReason\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("authOpeningReason", authOpeningReason);
    } else {
      throw new IllegalArgumentException("Required argument \"authOpeningReason\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public AuthOpeningReason getAuthOpeningReason() {
    // The cast happens on read. Another type put under the key through the public map or the
    // HashMap constructor therefore fails here with ClassCastException.
    return (AuthOpeningReason) values.get("authOpeningReason");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (values.containsKey("authOpeningReason")) {
      AuthOpeningReason authOpeningReason = (AuthOpeningReason) values.get("authOpeningReason");
      // A null value always takes this branch, because casting null succeeds. A non-null value of
      // a type that is not Parcelable goes to putSerializable instead.
      if (Parcelable.class.isAssignableFrom(AuthOpeningReason.class) || authOpeningReason == null) {
        __result.putParcelable("authOpeningReason", (Parcelable) Parcelable.class.cast(authOpeningReason));
      } else if (Serializable.class.isAssignableFrom(AuthOpeningReason.class)) {
        __result.putSerializable("authOpeningReason", (Serializable) Serializable.class.cast(authOpeningReason));
      } else {
        throw new UnsupportedOperationException(AuthOpeningReason.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  public static class Builder {

    public final HashMap values = new HashMap<>();

    public Builder(@NonNull AuthOpeningReason authOpeningReason) {
      if (authOpeningReason == null) {
        throw new IllegalArgumentException("Argument \"authOpeningReason\" is marked as non-null but was passed a null value.");
      }
      this.values.put("authOpeningReason", authOpeningReason);
    }

    @NonNull
    public OAuthStateFragmentArgs build() {
      // Each build copies the builder's map, so one Builder can produce several independent
      // instances.
      return new OAuthStateFragmentArgs(values);
    }
  }
}
