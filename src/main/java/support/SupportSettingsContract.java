package support;

import helpdesk.SupportDetails;

import annotation.NonNull;
import annotation.Nullable;

public interface SupportSettingsContract
{

    @Nullable
    SupportDetails getDetails();

    void attach(@NonNull SupportSettingsView view);
}
