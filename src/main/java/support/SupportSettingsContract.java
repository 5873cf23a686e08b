/*
 * What SupportSettingsAdapter needs from its presenter: the current support details, and a way to
 * attach a view that receives later updates.
 */
package support;

import helpdesk.SupportDetails;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SupportSettingsContract
{

    @Nullable
    SupportDetails getDetails();

    void attach(@NonNull SupportSettingsView view);
}
