/*
 * Describes the navigation action from the settings list to the auth screen and its one argument,
 * an AuthOpeningReason. actionSettingsToAuth builds the action, and the navigation component then
 * reads getActionId() and getArguments() to choose the destination and build its Bundle. The
 * argument is kept in a raw map under the key "authOpeningReason", the same key used when the
 * bundle is written.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.AuthOpeningReason;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class SettingListDirections {
  @NonNull
  public static ActionSettingsToAuth actionSettingsToAuth(
      @NonNull AuthOpeningReason authOpeningReason) {
    return new ActionSettingsToAuth(authOpeningReason);
  }

  public static class ActionSettingsToAuth implements NavDirections {
    /**
     * The only constructor always puts the reason into this map, so the key is present in every
     * instance.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSettingsToAuth(@NonNull AuthOpeningReason authOpeningReason) {
      // The null check runs at runtime because @NonNull alone does not stop a caller from passing
      // null.
      if (authOpeningReason == null) {
        throw new IllegalArgumentException("Argument \"authOpeningReason\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authOpeningReason", authOpeningReason);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSettingsToAuth setAuthOpeningReason(@NonNull AuthOpeningReason authOpeningReason) {
      if (authOpeningReason == null) {
        throw new IllegalArgumentException("Argument \"authOpeningReason\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authOpeningReason", authOpeningReason);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AuthOpeningReason getAuthOpeningReason() {
      return (AuthOpeningReason) arguments.get("authOpeningReason");
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("authOpeningReason")) {
        AuthOpeningReason authOpeningReason = (AuthOpeningReason) arguments.get("authOpeningReason");
        // The branch depends on the declared class, not on the value. If AuthOpeningReason is
        // Parcelable, the value is written with putParcelable. Otherwise, if it is Serializable
        // (as any enum is), it is written with putSerializable. Otherwise this throws. A null
        // value also takes the Parcelable branch.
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

    @Override
    public int getActionId() {
      return R.id.action_settings_to_auth;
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
      ActionSettingsToAuth that = (ActionSettingsToAuth) object;
      // Two actions are equal only if both have or both lack the key, their reasons are equal by
      // equals() or are both null, and their action ids match.
      if (arguments.containsKey("authOpeningReason") != that.arguments.containsKey("authOpeningReason")) {
        return false;
      }
      if (getAuthOpeningReason() != null ? !getAuthOpeningReason().equals(that.getAuthOpeningReason()) : that.getAuthOpeningReason() != null) {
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
      // Starts from 1 and folds in the reason's hash and then the action id with a multiplier of
      // 31, so equal actions get equal hashes.
      result = 31 * result + (getAuthOpeningReason() != null ? getAuthOpeningReason().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSettingsToAuth(actionId=" + getActionId() + "){"
          + "authOpeningReason=" + getAuthOpeningReason()
          + "}";
    }
  }
}
