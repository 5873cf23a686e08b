/*
 * List-choice header where entries holds display labels, entryValues the matching stored values,
 * and value the current selection. findSelectedIndex finds value in entryValues, and
 * getSummaryText shows the label at that same position, falling back to the base summary.
 * Parcelling appends the two arrays and the value after the base fields, and readFromParcel reads
 * them back in the same order.
 */
package com.lanrilor.login.ui.settings.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomListHeader extends CustomHeader {

    public String[] entries;
    public String[] entryValues;
    public String value;

    public CustomListHeader() {
        //empty constructor
    }

    /**
     * readFromParcel is overridable, so this runs the override below, which reads the base fields
     * first.
     */
    public CustomListHeader(Parcel in) {
        readFromParcel(in);
    }

    public int findSelectedIndex() {
        if (value != null && entryValues != null) {
            // Scans from the end, so a duplicated value resolves to its last index: entryValues
            // {"a","b","a"} with value "a" gives 2. Returns -1 when value or entryValues is null,
            // or when nothing matches.
            for (int selected = entryValues.length - 1; selected >= 0; --selected) {
                // A null element in entryValues throws NullPointerException here.
                if (entryValues[selected].equals(value)) {
                    return selected;
                }
            }
        }
        return -1;
    }



    public String[] getEntries() {
        return entries;
    }

    /**
     * Reads entryValues at the index; an index outside that array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getEntry(final int index) {
        return entryValues[index];
    }

    public String[] getEntryValues() {
        return entryValues;
    }

    public String getValue() {
        return value;
    }

    public void setEntries(String[] entries) {
        this.entries = entries;
    }

    public void setEntryValues(String[] entryValues) {
        this.entryValues = entryValues;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    @Nullable
    public CharSequence getSummaryText(@NonNull final Resources resources) {

        final int selectedEntryIndex = findSelectedIndex();

        // Example: entries {"Low","High"}, entryValues {"1","2"} and value "2" give index 1 and
        // summary "High". If entries is shorter than the matched index, the lookup throws.
        if (selectedEntryIndex >= 0 && entries != null) {
            return entries[selectedEntryIndex];
        } else {
            return super.getSummaryText(resources);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order must match readFromParcel: base fields, entries, entryValues, value.
        dest.writeStringArray(this.entries);
        dest.writeStringArray(this.entryValues);
        dest.writeString(this.value);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // createStringArray reads the length written by writeStringArray and returns null for a null array
        this.entries = in.createStringArray();
        this.entryValues = in.createStringArray();

        this.value = in.readString();
    }

    public static final Parcelable.Creator<CustomListHeader> CREATOR =
            new Parcelable.Creator<CustomListHeader>() {
                @Override
                public CustomListHeader createFromParcel(Parcel source) {
                    return new CustomListHeader(source);
                }

                @Override
                public CustomListHeader[] newArray(int size) {
                    return new CustomListHeader[size];
                }
            };
}
