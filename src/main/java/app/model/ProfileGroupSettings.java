package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Data class representing the data within a profile group.
 *
 */
public class ProfileGroupSettings {

  @SerializedName("name") public String name;
  @SerializedName("value") public String value;

  /**
   * Given a list of profile group settings, maps out just the names to a set for easy lookup.
   *
   * @param profileGroupSettings A list of profile groups to parse.
   * @return A set containing all {@link ProfileGroupSettings#name}s found within, otherwise an
   * empty set.
   */
  public static Set<String> toNameSet(final List<ProfileGroupSettings> profileGroupSettings) {
    // Duplicate names collapse into one entry. The list must be non-null, and an empty list gives
    // an empty set.
    final Set<String> settingNames = new HashSet<>();
    for (final ProfileGroupSettings profileGroupSetting : profileGroupSettings) {
      settingNames.add(profileGroupSetting.getName());
    }
    return settingNames;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    // Equal when both name and value match. other must be a ProfileGroupSettings, and this name
    // and value must be non-null.
    return name.equals(((ProfileGroupSettings) other).getName()) &&
            value.equals(((ProfileGroupSettings) other).getValue());
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal settings share a hash.
    return Objects.hash(value, name);
  }

  @Override
  public String toString() {
    return "ProfileGroupSettings{" +
            "value='" + value + '\'' +
            ", name='" + name + '\'' +
            '}';
  }
}
