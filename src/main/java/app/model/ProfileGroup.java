package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Data class representing the data objects within a profile.
 *
 */
public class ProfileGroup {
  @SerializedName("uuid") public String uuid;
  @SerializedName("type") public String type;
  @SerializedName("settings") public ProfileGroupSettings[] settings;

  @Override
  public int hashCode() {
    int result = Objects.hash(type);
    // Combines type with the settings contents, which are hashed element by element in
    // order.
    result = 31 * result + Arrays.hashCode(settings);
    return result;
  }

  @Override
  public String toString() {
    return "ProfileGroup{" +
            "Id=" + uuid +
            ", Type='" + type + '\'' +
            ", Settings={" + Arrays.toString(settings) +
            "}}";
  }

  public List<ProfileGroupSettings> getSettings() {
    // Fixed-size list backed by settings; settings must be non-null.
    return Arrays.asList(settings);
  }

  public String getType() {
    return type;
  }

  public String getUuid() {
    return uuid;
  }

  @Override
  public boolean equals(Object other) {
    // Settings must match in the same order, so the same settings listed differently make the
    // groups unequal.
    return Arrays.equals(settings, ((ProfileGroup) other).getSettings().toArray()) &&
        type.equals(((ProfileGroup) other).getType());
  }
}
