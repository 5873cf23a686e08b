/*
 * Holds a note's body in three forms (raw data, stored descriptions and plain text) along with the
 * owning note's id. It can also rebuild a descriptions string by scanning the raw data for
 * metadata tags.
 */
package com.lormevio.solrodor.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NBNoteBody extends NBEntity {
    public static final String DB_TABLE_NAME = "notebody";
    public static final String DB_COLUMN_ID = "notebody_id", DB_COLUMN_DESCRIPTIONS = "notebody_descriptions", DB_COLUMN_DATA = "notebody_data",
            DB_COLUMN_NOTE_ID = "notebody_note_id", DB_COLUMN_PLAIN_TEXT = "notebody_plain_text";

    private String mData;
    private String mDescriptions;
    private String mPlainText;
    private long mNoteId;

    public NBNoteBody(long id) {
        super(id);
    }

    public String getData() {
        return mData;
    }

    public byte[] getDataBytes() {
        return mData.getBytes();
    }

    public String getDescriptions() {
        return mDescriptions;
    }

    public long getNoteId() {
        return mNoteId;
    }

    public String getPlainText() {
        return mPlainText;
    }
    public void setData(String data) {
        mData = data;
    }

    public void setDescriptions(String descriptions) {
        mDescriptions = descriptions;
    }

    public void setNoteId(long noteId) {
        mNoteId = noteId;
    }

    public void setPlainText(String plainText) {
        mPlainText = plainText;
    }

    /**
     * Concatenates the description attribute of each <metadata tag in the data, with no separator.
     * For data <metadata description="a"/><metadata k="1" description="b">, the result is "ab".
     * Data without such tags gives an empty result.
     */
    public String getGeneratedDescriptions() {
        StringBuilder descriptions = new StringBuilder();
        Matcher matcher = Pattern.compile("<metadata[^>]*description=\"([^\"]*)\"").matcher(getData());
        while (matcher.find())
            descriptions.append(matcher.group(1));
        return descriptions.toString();
    }
}
