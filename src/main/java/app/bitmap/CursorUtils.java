/*
 * Static readers that fetch one typed value from the current row of a Cursor by column name,
 * resolving the name with getColumnIndex on every call. Booleans, dates and bitmaps are converted
 * from stored integers, strings and blobs. hasColumn lets callers test for a column before reading
 * it, since getColumnIndex returns -1 for an unknown name.
 */
package app.bitmap;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lormevio.solrodor.model.NBEntity;

import java.util.Date;

public abstract class CursorUtils {

    public static Bitmap getBitmap(Cursor cursor, String column) {
        Bitmap b = null;
        byte[] blob = cursor.getBlob(cursor.getColumnIndex(column));
        // A null blob gives a null Bitmap, and decodeByteArray itself also returns null when the
        // bytes can't be decoded.
        if (blob != null) {
            b = BitmapFactory.decodeByteArray(blob, 0, blob.length);
        }
        return b;
    }

    public static byte[] getBlob(Cursor cursor, String column) {
        return cursor.getBlob(cursor.getColumnIndex(column));
    }

    public static boolean getBoolean(Cursor cursor, String column) {
        // Any stored value above zero reads as true; zero and negative values read as false.
        return (cursor.getInt(cursor.getColumnIndex(column)) > 0);
    }

    public static Date getDate(Cursor cursor, String column) {
        // The stored string is parsed by NBEntity.formatDate, while getNullableDate below uses the
        // nullable variant instead.
        return NBEntity.formatDate(cursor.getString(cursor.getColumnIndex(column)));
    }

    public static double getDouble(Cursor cursor, String column) {
        return cursor.getDouble(cursor.getColumnIndex(column));
    }

    public static float getFloat(Cursor cursor, String column) {
        return cursor.getFloat(cursor.getColumnIndex(column));
    }

    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndex(column));
    }

    public static Date getNullableDate(Cursor cursor, String column) {
        return NBEntity.formatDateNullable(cursor.getString(cursor.getColumnIndex(column)));
    }

    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    public static boolean isNull(Cursor cursor, String column) {
        return cursor.isNull(cursor.getColumnIndex(column));
    }

    public static boolean hasColumn(Cursor cursor, String column) {
        return cursor.getColumnIndex(column) >= 0;
    }

}
