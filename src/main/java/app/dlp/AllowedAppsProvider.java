package app.dlp;

import java.util.List;

/**
 * Interface for configuring settings of the UriOpener
 */
public interface AllowedAppsProvider {
    /**
     * Returns the list of allowed applications for limiting open in
     * @return A list of package names for the allowed applications, or null to allow all.
     */
    List<String> getAllowedApplications();
}
