/*
 * Gson maps a profile's name, UUID and array of groups onto this class; getGroups hands out the
 * array as a list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * Data class representing the profile.
 */
public class Profile2 {
  @SerializedName("name") public String name;
  @SerializedName("uuid") public String uuid;
  @SerializedName("groups") public ProfileGroup[] groups;

  @Override
  public String toString() {
    return "Profile{" +
            "Name='" + name + '\'' +
            ", Identifier='" + uuid + '\'' +
            ", Groups=" + Arrays.toString(groups) +
            '}';
  }

  public String getName() {
    return name;
  }

  /**
   * Arrays.asList wraps the array without copying it, so writes through the list reach the array,
   * and a null groups array throws NullPointerException.
   */
  public List<ProfileGroup> getGroups() {
    return Arrays.asList(groups);
  }

  public String getUuid() {
    return uuid;
  }
}
