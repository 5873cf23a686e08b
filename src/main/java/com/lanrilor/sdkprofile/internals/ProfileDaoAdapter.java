/*
 * Exposes the internal Room DAO through the public com.lanrilor.sdkprofile.ProfileDao interface,
 * whose methods take a Continuation in the suspend-function form. Each method runs the blocking
 * DAO call on the caller's thread and returns its result directly. That tells the coroutine
 * machinery the call finished without suspending, so the continuation is never resumed or stored.
 * delete forwards to deleteByTypeAndComponent, and updateProfile forwards to update.
 */
package com.lanrilor.sdkprofile.internals;

import com.lanrilor.sdkprofile.Profile;

import java.util.List;

import app.koin.AppMarker;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@AppMarker
public class ProfileDaoAdapter implements com.lanrilor.sdkprofile.ProfileDao {

    @NotNull
    public final ProfileDao profileDao;

    /**
     * The DAO is held for the adapter's lifetime, and calls are forwarded to it with no extra
     * state kept here.
     */
    public ProfileDaoAdapter(@NotNull ProfileDao profileDao) {
        this.profileDao = profileDao;
    }

    @Nullable
    @Override
    public Object getProfiles(@NotNull Profile.Type type,
                              @Nullable Profile.Component component,
                              @NotNull Continuation<? super List<Profile>> $completion) {
        return profileDao.getProfiles(type, component);
    }

    @Nullable
    @Override
    public Object delete(@NotNull Profile.Type type,
                         @Nullable Profile.Component component,
                         @NotNull Continuation<? super Integer> $completion) {
        return profileDao.deleteByTypeAndComponent(type, component);
    }

    @Nullable
    @Override
    public Object updateProfile(@NotNull Profile record,
                                @NotNull Continuation<? super Integer> $completion) {
        return profileDao.update(record);
    }

    @Nullable
    @Override
    public Object insert(@NotNull Profile record,
                         @NotNull Continuation<? super Long> $completion) {
        return profileDao.insert(record);
    }

    @Nullable
    @Override
    public Object countProfiles(@NotNull Continuation<? super Integer> $completion) {
        return profileDao.delete();
    }

    @Nullable
    @Override
    public Object insertAll(@NotNull List<Profile> records,
                            @NotNull Continuation<? super List<Long>> $completion) {
        return profileDao.insertAll(records);
    }
}
