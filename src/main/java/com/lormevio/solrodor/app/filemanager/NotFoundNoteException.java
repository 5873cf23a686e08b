/*
 * Throwable carrying the id of a note that could not be found.
 */
package com.lormevio.solrodor.app.filemanager;

public class NotFoundNoteException extends Throwable {

    public NotFoundNoteException(long noteId) {
        this.noteId = noteId;
    }

    public long noteId;
}
