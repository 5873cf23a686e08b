package com.lanrilor.core;

import android.content.SharedPreferences;

import app.codec.StringDecryptor;

import sdk.prefs.SdkContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import app.util.Logger;
import app.codec.CharKeyD;
import app.codec.XorConstantsC;
import codec.CharKeyA;
import codec.CharKeyB;


public final class LanriLorDate implements Serializable {
    public short year;
    public short month;
    public short day;
    public short hour;
    public short minute;
    public short second;
    public short millisecond;
    public static final String TAG = "LanriLorDate";
    public SharedPreferences preferences;

    public static final long MAX_SKEW_MILLIS = 15*60*1000L;

    public LanriLorDate() {
        this(new Date());
    }

    public LanriLorDate(Date date) {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Calendar calendar = Calendar.getInstance(utc);
        preferences = SdkContextHolder.getContext().getSecurePreferences();
        calendar.setTime(resolveRequestTime(date));
        this.year = (short) calendar.get(Calendar.YEAR);
        this.month = (short) calendar.get(Calendar.MONTH);
        this.day = (short) calendar.get(Calendar.DATE);
        this.hour = (short) calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = (short) calendar.get(Calendar.MINUTE);
        this.second = (short) calendar.get(Calendar.SECOND);
        this.millisecond = (short) calendar.get(Calendar.MILLISECOND);
    }

    /**
     * Add the elapsed time difference to the server time to get new server time.
     * @param serverTime GMT server time
     * @param diffElapsedTime time difference of boot time and elapsed time
     * @return the adjusted server time, or the current time if the server time can't be parsed
     */
    public Date adjustServerTime(String serverTime, long diffElapsedTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        try {
            Date serverDate = formatter.parse(serverTime);
            Date newServerTime = new Date(serverDate.getTime() + diffElapsedTime);
            Logger.debug(TAG, "addElapsedTimeDiffToServerTime : newServerTime : " + serverTime + "+" + diffElapsedTime + " = " + newServerTime);
            return newServerTime;
        } catch (ParseException e) {
            Logger.error(TAG, "Exception " + e);
            return new Date();
        }
    }

    public final void clearServerTimePrefs(){
        Logger.debug(TAG, "LanriLorDate : Delete server time and boot_elapsed_time_0 from shared preference " +
                "and create request with RTC ");
        preferences.edit().remove("server_time").commit();
        preferences.edit().remove("boot_elapsed_time_0").commit();
    }

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        dataOutputStream.writeShort(Short.reverseBytes(year));
        dataOutputStream.writeShort(Short.reverseBytes((short) (month + 1)));
        dataOutputStream.writeShort(Short.reverseBytes(day));
        dataOutputStream.writeShort(Short.reverseBytes(hour));
        dataOutputStream.writeShort(Short.reverseBytes(minute));
        dataOutputStream.writeShort(Short.reverseBytes(second));
        dataOutputStream.writeShort(Short.reverseBytes(millisecond));
        return byteArrayOutputStream.toByteArray();
    }

    public String formatDate() {
        return String.format(Locale.ENGLISH, "%02d/%02d/%d %02d:%02d:%02d", month + 1, day, year, hour, minute, second);
    }

    public Date getServerTime() {
        try {
            long bootElapsedTime = preferences.getLong("boot_elapsed_time_0", 0L);
            String serverTime = preferences.getString("server_time", "");
            // static method resolved reflectively; its Long result is compared with the stored value
            Method method = Class.forName(StringDecryptor.decryptTwoKey("DPERNGA\nJM\u0007+PII9@\u0015=?29",
                    (char) (XorConstantsC.key() ^ 0xbd616749),
                    (char) (XorConstantsC.key() ^ 0xbd6167f9)))
                    .getMethod(StringDecryptor.decryptThreeKey("OWM]aTTCWT`i_d]",
                    (char) (CharKeyA.key() ^ 0x3b4528e1),
                    (char) (CharKeyB.key() ^ 0xfa185606),
                    (char) (CharKeyD.key() ^ 0x16e3ba93)));
            Object[] noArgs = new Object[0];
            Object result;
            try {
                result = method.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return adjustServerTime(serverTime, Math.abs(((Long) result).longValue() - bootElapsedTime));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Resolves the request time to be sent to the server.
     * If no server time is in prefs, then the given date will be used.
     * If the given date and server time difference (in prefs) exceeds MAX_SKEW_MILLIS then server time will be used
     * for requests sent, else the server time prefs are cleared and the given date is used.
     *
     * @param date input Date
     * @return request time for current session
     */
    public Date resolveRequestTime(Date date) {
        boolean isServerTimeExists = preferences.contains("server_time") && preferences.contains("boot_elapsed_time_0");
        if (isServerTimeExists) {
            Date serverDate = getServerTime();
            long timeSkew = serverDate.getTime() - date.getTime();
            if (Math.abs(timeSkew) > MAX_SKEW_MILLIS) {
                Logger.debug(TAG, "LanriLorDate : create request with new server time");
                return serverDate;
            } else {
                clearServerTimePrefs();
                return date;
            }
        } else {
            Logger.debug(TAG, "LanriLorDate : create request with device real time");
        }
        return date;
    }

    @Override
    public String toString() {
        return String.format("%d-%02d-%02d:%02d:%02d:%02d:%03d", year, month + 1, day, hour, minute, second, millisecond);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
