/*
 * Carries the outcome of a task as a success flag, an int status and an arbitrary payload, and
 * lets it travel through an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order. The payload is cast to Parcelable when written, so it must be null or
 * Parcelable.
 */
package com.lanrilor.core.task;

import android.os.Parcel;
import android.os.Parcelable;

public final class TaskResult implements Parcelable {

    public static final Parcelable.Creator<TaskResult> CREATOR = new Parcelable.Creator<TaskResult>() {
        @Override
        public TaskResult createFromParcel(Parcel in) {
            return new TaskResult(in);
        }

        @Override
        public TaskResult[] newArray(int size) {
            return new TaskResult[size];
        }
    };
    public boolean success;
    public int status;
    public Object payload;

    public TaskResult() {
    }

    public TaskResult(boolean success, Object payload, int status) {
        this.success = success;
        this.payload = payload;
        this.status = status;
    }

    // The payload is read back from the parcel after success and status
    public TaskResult(Parcel in) {
        // Read in the same order writeToParcel writes: success as 1 or 0, then status, then payload.
        success = in.readInt() == 1;
        status = in.readInt();
        // The class loader given here resolves the payload's concrete Parcelable class when it is
        // read back.
        payload = in.readParcelable(TaskResult.class.getClassLoader());
    }

    public Object getPayload() {
        return payload;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns this so calls can be chained, e.g. new TaskResult().setPayload(p).setStatus(2);
     * setSuccess returns void and ends a chain.
     */
    public TaskResult setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public TaskResult setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as int 1 or 0, and the constructor decodes it by comparing with 1.
        dest.writeInt(success ? 1 : 0);
        dest.writeInt(status);
        dest.writeParcelable((Parcelable) payload, flags);
    }
}
