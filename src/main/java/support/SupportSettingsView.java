/*
 * Receives support details each time the presenter loads or refreshes them.
 */
package support;

import helpdesk.SupportDetails;

import androidx.annotation.NonNull;

public interface SupportSettingsView
{
    void onDetailsUpdated(@NonNull SupportDetails details);
}
