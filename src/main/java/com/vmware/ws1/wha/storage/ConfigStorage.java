package com.vmware.ws1.wha.storage;

import a00.h_2;

import com.vmware.ws1.wha.model.WorkHourAccessProfile;

/**
 * Holds the saved work-hour access profile and the time it was last refreshed.
 */
public interface ConfigStorage {

    @h_2
    WorkHourAccessProfile getProfileData();

    void updateProfileData(@h_2 WorkHourAccessProfile workHourAccessProfile);

    long getLastRefreshTime();

    void updateLastRefreshTime(long lastRefreshTime);
}
