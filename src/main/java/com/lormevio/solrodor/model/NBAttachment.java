/*
 * Holds one attachment record: its note, name, type, location, description and two id strings,
 * with the column names used to store it. The numeric id comes from NBEntity, and both id strings
 * come back upper-case, one converted on write and the other on read.
 */
package com.lormevio.solrodor.model;

public class NBAttachment extends NBEntity {
    public static final String DB_TABLE_NAME = "attachment";
    /**
     * Every column name is the table name plus a suffix, so this one is "attachment_id".
     */
    public static final String DB_COLUMN_ID = DB_TABLE_NAME + "_id";
    public static final String DB_COLUMN_EXTERNAL_ID = DB_TABLE_NAME + "_external_id";

    public static final String DB_COLUMN_DESCRIPTION = DB_TABLE_NAME + "_description";
    public static final String DB_COLUMN_INTERNAL_ID = DB_TABLE_NAME + "_internal_id";
    public static final String DB_COLUMN_LOCATION = DB_TABLE_NAME + "_location";
    public static final String DB_COLUMN_NAME = DB_TABLE_NAME + "_name";
    public static final String DB_COLUMN_NOTE_ID = DB_TABLE_NAME + "_note_id";
    public static final String DB_COLUMN_TYPE = DB_TABLE_NAME + "_type";
    private String description;
    private String externalId;
    private String internalId;
    private String location;
    /**
     * Starts as an empty string, but setName can still store null.
     */
    private String name = "";
    private long noteId;
    private String type;


    public NBAttachment(long id) {
        super(id);
    }

    @Override
    public String toString() {
        // "f1_id" labels the numeric id held by NBEntity.
        return "Attachment: { name:" + this.name + ", f1_id: " + this.getId() + " }";
    }

    public String getDescription() {
        return description;
    }

    public String getExternalId() {
        // Upper-cased on each read, so a stored "ab12" is returned as "AB12"; null stays null.
        if (externalId != null) {
            return externalId.toUpperCase();
        }
        return null;
    }

    public String getInternalId() {
        return internalId;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public long getNoteId() {
        return noteId;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setInternalId(String internalId) {
        // A null argument is ignored and leaves the previous value in place; anything else is
        // stored upper-case.
        if (internalId != null) {
            this.internalId = internalId.toUpperCase();
        }
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
