package support;

import helpdesk.SupportDetails;

import annotation.NonNull;

public interface SupportSettingsView
{
    void onDetailsUpdated(@NonNull SupportDetails details);
}
