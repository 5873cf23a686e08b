/*
 * Stores a nullable work-hour access profile and a last-refresh timestamp, each read and replaced
 * through its own getter and updater.
 */
package com.vmware.ws1.wha.storage;

import org.jetbrains.annotations.Nullable;

import com.vmware.ws1.wha.model.WorkHourAccessProfile;

public interface ConfigStorage {

    @Nullable
    WorkHourAccessProfile getProfileData();

    void updateProfileData(@Nullable WorkHourAccessProfile workHourAccessProfile);

    long getLastRefreshTime();

    void updateLastRefreshTime(long lastRefreshTime);
}
