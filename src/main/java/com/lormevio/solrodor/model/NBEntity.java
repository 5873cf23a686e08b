package com.lormevio.solrodor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import logging.Logger2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Base for stored entities. Equality and hash use only the id, and equals also requires the same
 * runtime class.
 */
public class NBEntity implements Parcelable {
    /**
     * SimpleDateFormat is not thread-safe, so every use of this shared instance is synchronized on
     * it.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
    /**
     * Joda's ZZ prints the offset with a colon ("+01:00") where Z above gives "+0100".
     */
    public static final DateTimeFormatter DATE_FORMAT_SQLITE = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSSZZ");
    private long nbEntityId;

    public NBEntity() {
    }

    public NBEntity(long id) {
        nbEntityId = id;
    }

    public NBEntity(Parcel in) {
        nbEntityId = in.readLong();
    }

    /**
     * Parses a date string with DATE_FORMAT, falling back to the SQLite format.
     * @param dateTime The string in the format "yyyy-MM-dd HH:mm:ss.SSSZ"
     * @return The parsed date.
     */
    public static Date formatDate(String dateTime) {

        // The fallback runs while this lock is held, so DATE_FORMAT is always taken before
        // DATE_FORMAT_SQLITE. Keep that order. A null argument is not a ParseException and is not
        // handled here.
        synchronized (DATE_FORMAT) {
            try {
                return DATE_FORMAT.parse(dateTime);
            } catch (ParseException e) {
                Logger2.logError(e, "Unable to parse date");
                return formatDateSqlite(dateTime);
            }
        }
    }

    public static Date formatDateNullable(String dateTime) {
        // Empty or null input gives null instead of reaching the parsers.
        if (TextUtils.isEmpty(dateTime)) {
            return null;
        }
        return formatDate(dateTime);
    }

    /**
     * Parses a date string with DATE_FORMAT_SQLITE.
     * @param dateTime The string in the format "yyyy-MM-dd HH:mm:ss.SSSZZ"
     * @return The date object or null, if the string is empty.
     */
    public static Date formatDateSqlite(String dateTime) {
        if (dateTime == null || TextUtils.isEmpty(dateTime)) return null;

        synchronized (DATE_FORMAT_SQLITE) {
            return DATE_FORMAT_SQLITE.parseDateTime(dateTime).toDate();
        }
    }

    /**
     * Formats a date with DATE_FORMAT.
     * @param date The date to format.
     * @return The string in the format "yyyy-MM-dd HH:mm:ss.SSSZ"
     */
    public static String formatDate(Date date) {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(date);
        }
    }

    public static String formatDateSqlite(Date date) {
        if (date == null) return null;

        synchronized (DATE_FORMAT_SQLITE) {
            return DATE_FORMAT_SQLITE.print(date.getTime());
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        NBEntity that = (NBEntity) other;

        return nbEntityId == that.nbEntityId;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return nbEntityId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, matching equals.
        return (int) (nbEntityId ^ (nbEntityId >>> 32));
    }

    public void setId(long id) {
        this.nbEntityId = id;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Subclasses write their fields after this id and must read them back in the same order.
        out.writeLong(nbEntityId);
    }
}
