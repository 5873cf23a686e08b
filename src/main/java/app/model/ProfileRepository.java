package app.model;

import android.os.Handler;

import com.lanrilor.sdk.LanriLorSDKException;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * This is a handler/manager for profiles.
 *
 */
public interface ProfileRepository {
  /**
   * Pushes a profile to the SDK.
   */
  void sendProfile(@NonNull ProfileCallback profileCallback, @NonNull Handler callbackHandler)
          throws LanriLorSDKException;

  /**
   * Installs the profile, reporting through the given callback.
   */
  void installProfile(@NonNull ProfileCallback profileCallback) throws LanriLorSDKException;

  /**
   * @return The active profile.
   */
  Profile2 getActiveProfile();

  /**
   * @param profileId The UUID of the profile to retrieve.
   * @return The profile with the given UUID.
   */
  Profile2 getProfileByUuid(String profileId);

  /**
   * Removes the current profile.
   */
  void removeProfile(ProfileCallback callback);

  /**
   * @param profileId The UUID of the profile settings to retrieve.
   * @return The settings for the given UUID.
   */
  List<ProfileGroupSettings> getSettingsByUuid(String profileId);

  /**
   * Collects the settings of the given type from the {@link ProfileGroup}s of the current {@link Profile2}.
   *
   * @param type The profile type.
   * @return A list of {@link ProfileGroupSettings} with the given type.
   */
  List<ProfileGroupSettings> getSettingsByType(String type);
}
