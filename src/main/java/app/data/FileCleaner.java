/*
 * Each delete request is packed into a small Runnable that captures the storage lookup and its
 * arguments, then handed to the shared executor. Callers return at once and never learn whether
 * the delete worked. The file path comes from AttachmentFileProvider when the task runs, not when
 * it is requested.
 */
package app.data;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.attachment3.AttachmentFileProvider;

/**
 * Deletes attachment files and note directories on a background thread pool.
 */

public class FileCleaner {
    public final AttachmentFileProvider storage;
    public ThreadPoolExecutor executor;
    public LinkedBlockingQueue<Runnable> queue;

    @Inject
    public FileCleaner(AttachmentFileProvider storage) {
        this.storage = storage;
        queue = new LinkedBlockingQueue<>();
        // Three core threads equal the maximum, so the pool never grows or shrinks. The
        // LinkedBlockingQueue is unbounded, so extra requests wait instead of being rejected.
        executor = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, queue);
    }

    public void deleteFile(long attachmentId, String fileName) {
        DeleteFileTask task = new DeleteFileTask(this.storage);
        task.setArguments(attachmentId, fileName);
        executor.execute(task);
    }

    public void deleteDirectory(long noteId) {
        DeleteDirectoryTask task = new DeleteDirectoryTask(this.storage);
        task.setFolderId(noteId);
        executor.execute(task);
    }

    public class DeleteFileTask implements Runnable {
        public final AttachmentFileProvider storage;
        public long attachmentId;
        public String fileName;

        public DeleteFileTask(AttachmentFileProvider storage) {
            this.storage = storage;
        }

        public void setArguments(long attachmentId, String fileName) {
            this.attachmentId = attachmentId;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            // The boolean returned by File.delete is dropped, so a missing or undeletable file
            // fails silently.
            storage.getAttachmentFile(attachmentId, fileName).delete();
        }
    }

    public class DeleteDirectoryTask implements Runnable {
        public final AttachmentFileProvider storage;
        public long folderId;

        public DeleteDirectoryTask(AttachmentFileProvider storage) {
            this.storage = storage;
        }

        public void setFolderId(long folderId) {
            this.folderId = folderId;
        }

        @Override
        public void run() {
            deleteRecursively(storage.getNoteDirectory(folderId));
        }

        /**
         * Works depth first: a directory's children are deleted before the directory itself,
         * because File.delete refuses a non-empty directory. If listFiles returns null on an I/O
         * error, the children stay in place and the final delete quietly fails.
         */
        public final void deleteRecursively(File noteDirectory) {
            if (noteDirectory.isDirectory()) {
                File[] files = noteDirectory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        deleteRecursively(file);
                    }
                }
            }
            noteDirectory.delete();
        }
    }
}
