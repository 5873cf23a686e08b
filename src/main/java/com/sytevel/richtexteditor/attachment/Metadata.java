/*
 * Attachment metadata held as typed fields and exchanged as a string map. parseData fills one
 * field for each recognised key. getPreparedMethadata writes the non-default fields back into a
 * map that is either created lazily or supplied through setRawMetadata. The creation time is
 * stored as seconds in a double and turned into a millisecond Date when read.
 */
package com.sytevel.richtexteditor.attachment;

import java.util.Date;
import java.util.HashMap;

public class Metadata {
    private String mLocationName;
    private String mMitaNoKey;
    private String mDescription;
    private String mExtension;
    private double mCreateDate;
    private double mLatitude;
    private double mLongitude;
    private float mDuration;

    /**
     * Shared output map; entries are only ever added, so a key written earlier stays even after
     * its field is cleared.
     */
    private HashMap<String, String> mRawMethadata;

    public static final double MILISECOND_IN_SECOND = 1000d;

    public static final String KEY_EXTENSION = "extension";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_LOCATION_NAME = "locationname";
    public static final String KEY_WEB_CLIP_KEY = "webclipmetadataurlkey";
    public static final String KEY_LATITUDE = "locationlatitude";
    public static final String KEY_LONGITUDE = "locationlongitude";
    public static final String KEY_CREATE_DATE = "createddate";
    public static final String KEY_DURATION = "duration";

    public Date getCreateDate() {
        long longDate = (long) (mCreateDate * MILISECOND_IN_SECOND);
        // Example: 1.5 seconds becomes 1500 ms. Anything under 100 ms, including the unset value
        // 0, yields the current time instead.
        return longDate < 100 ? new Date() : new Date(longDate);
    }

    public HashMap<String, String> getPreparedMethadata() {
        if (mRawMethadata == null) {
            mRawMethadata = new HashMap<>();
        }

        // Only non-zero values are written, in Java string form such as 12.5, which parseData
        // reads back with Double.parseDouble. Double.compare counts -0.0 and NaN as non-zero.
        if (Double.compare(mCreateDate, 0) != 0) {
            mRawMethadata.put(KEY_CREATE_DATE, mCreateDate + "");
        }
        if (mExtension != null && !mExtension.isEmpty()) {
            mRawMethadata.put(KEY_EXTENSION, mExtension);
        }
        if (mLocationName != null && !mLocationName.isEmpty()) {
            mRawMethadata.put(KEY_LOCATION_NAME, mLocationName);
        }
        // Unlike the extension and location name, an empty description is still written; only null
        // is skipped.
        if (mDescription != null) {
            mRawMethadata.put(KEY_DESCRIPTION, mDescription);
        }
        if (Double.compare(mLongitude, 0) != 0) {
            mRawMethadata.put(KEY_LONGITUDE, mLongitude + "");
        }
        if (Double.compare(mLatitude, 0) != 0) {
            mRawMethadata.put(KEY_LATITUDE, mLatitude + "");
        }
        // Duration is written only when positive, so zero and negative durations are left out.
        if ((mDuration) > 0) {
            mRawMethadata.put(KEY_DURATION, mDuration + "");
        }
        if (mMitaNoKey != null) {
            mRawMethadata.put(KEY_WEB_CLIP_KEY, mMitaNoKey);
        }

        return mRawMethadata;
    }

    /**
     * Unknown keys are ignored, and matching is case-sensitive. For a numeric key, a value that is
     * not a number throws NumberFormatException and a null value throws NullPointerException.
     */
    public void parseData(String key, String value) {
        if (KEY_CREATE_DATE.equals(key)) {
            setCreateDate(Double.parseDouble(value));
        } else if (KEY_LOCATION_NAME.equals(key)) {
            setLocationName(value);
        } else if (KEY_DESCRIPTION.equals(key)) {
            setDescription(value);
        } else if (KEY_LATITUDE.equals(key)) {
            setLatitude(Double.parseDouble(value));
        } else if (KEY_LONGITUDE.equals(key)) {
            setLongitude(Double.parseDouble(value));
        } else if (KEY_DURATION.equals(key)) {
            setDuration(Float.parseFloat(value));
        } else if (KEY_WEB_CLIP_KEY.equals(key)) {
            setMitaNoKey(value);
        } else if (KEY_EXTENSION.equals(key)) {
            setExtension(value);
        }
    }

    public void setCreateDate(double createDate) {
        mCreateDate = createDate;
    }

    /**
     * A null source leaves every field at its default. The raw map is not copied, so the new
     * object starts without one.
     */
    public Metadata(Metadata metadata) {
        if (metadata == null) {
            return;
        }
        mDescription = metadata.getDescription();
        mLocationName = metadata.getLocationName();
        mExtension = metadata.getExtension();
        mCreateDate = metadata.getCreateDateInDouble();
        mDuration = metadata.getDuration();
        mLatitude = metadata.getLatitude();
        mLongitude = metadata.getLongitude();
        mMitaNoKey = metadata.getMitaNoKey();
    }

    public Metadata() {
    }

    public void setCreateDate(Date createDate) {
        // Converts milliseconds to seconds: 1500 ms is stored as 1.5.
        mCreateDate = createDate.getTime() / MILISECOND_IN_SECOND;
    }

    public double getCreateDateInDouble() {
        return mCreateDate;
    }

    public String getDescription() {
        return mDescription;
    }

    public float getDuration() {
        return mDuration;
    }

    public String getExtension() {
        return mExtension;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getMitaNoKey() {
        return mMitaNoKey;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDuration(float duration) {
        mDuration = duration;
    }

    public void setExtension(String extension) {
        mExtension = extension;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    /**
     * Replaces the output map; getPreparedMethadata then adds into it and returns this same
     * object.
     */
    public void setRawMetadata(HashMap<String, String> rawMetadata) {
        mRawMethadata = rawMetadata;
    }

    public void setMitaNoKey(String mitaNoKey) {
        mMitaNoKey = mitaNoKey;
    }
}
