/*
 * Carries a method description (a name, a return type, and string arrays of parameters and values)
 * across a Parcel. CREATOR reads the fields back in the same order that writeToParcel writes them.
 * A null returnType is written as an empty string and null arrays as empty arrays, so after a
 * round trip those nulls come back as empty values.
 */
package com.lanrilor.sdk.aidl.oem;

import android.os.Parcel;
import android.os.Parcelable;

public class OEMMethod implements Parcelable {

    public static final String[] EMPTY_STRING_ARRAY = {};
    public String name;
    public String returnType;
    public String[] parameters = EMPTY_STRING_ARRAY;
    /**
     * Starts as the same empty array as parameters; assigning either field later leaves the other
     * unchanged.
     */
    public String[] values = parameters;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(returnType == null ? "" : returnType);
        dest.writeStringArray(parameters == null ? EMPTY_STRING_ARRAY : parameters);
        dest.writeStringArray(values == null ? EMPTY_STRING_ARRAY : values);
    }

    public static final Parcelable.Creator<OEMMethod> CREATOR = new Parcelable.Creator<OEMMethod>() {

        @Override
        public OEMMethod createFromParcel(Parcel source) {
            OEMMethod method = new OEMMethod();
            method.name = source.readString();
            method.returnType = source.readString();
            // Reads must follow the write order name, returnType, parameters, values, or fields
            // would receive each other's data.
            method.parameters = source.createStringArray();
            method.values = source.createStringArray();
            return method;
        }

        @Override
        public OEMMethod[] newArray(int size) {
            return new OEMMethod[size];
        }
    };


    }
