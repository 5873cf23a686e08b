/*
 * Runs attachment sync tasks on a fixed-size thread pool whose work queue is created once and
 * reused by every pool made here. createExecutor must run before submit. removeTasks drops the
 * waiting tasks of one notebook. shutdownAndAwait lets queued work finish, then discards the pool
 * so a later createExecutor can start a new one on the same queue.
 */
package app.ews;

import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.service.sync.i.IAttachment;

import app.attachment3.AttachmentFileProvider;
import app.data.SolrodorDataManager;
import app.di2.CredentialComponent;

import logging.Logger2;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AttachmentSyncExecutor {

    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
    public final AttachmentFileProvider sessionConfig;
    public final CredentialComponent.EwsComponentBuilder listener;
    public final SolrodorDataManager attachmentStore;
    public ThreadPoolExecutor executor;
    public BlockingQueue<Runnable> queue;

    public AttachmentSyncExecutor(SolrodorDataManager attachmentStore, AttachmentFileProvider sessionConfig, CredentialComponent.EwsComponentBuilder listener) {
        this.attachmentStore = attachmentStore;
        this.sessionConfig = sessionConfig;
        this.listener = listener;
        queue = new LinkedBlockingQueue<Runnable>();
    }

    public void shutdownAndAwait() {
        if (executor != null) {
            executor.shutdown();
            try {
                // shutdown still runs tasks already queued, and this wait is effectively
                // unbounded.
                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
                Logger2.debug("TERMINATED========================");
                executor = null;
            } catch (InterruptedException e) {
                Logger2.warn(e);
                // On interrupt, the executor field stays set and the thread's interrupt flag is
                // restored.
                Thread.currentThread().interrupt();
            }
        }
    }


    public void removeTasks(long notebookId) {
        // Loops over a snapshot, so the live queue can be changed inside the loop; tasks a worker
        // has already taken are untouched.
        for (Object obj : queue.toArray()) {
            AttachmentSyncTask task = (AttachmentSyncTask) obj;
            if (task.getNotebookId() == notebookId) {
                queue.remove(task);
            }
        }
    }

    public void submit(NBNotebookItem item, List<IAttachment> attachmentMeta, long notebookId) throws InterruptedException {
        // The task is prepared before execute, so no worker can pick it up unconfigured. execute
        // queues this object itself, which is what lets removeTasks cast queue entries back to
        // AttachmentSyncTask.
        Runnable task = new AttachmentSyncTask(attachmentStore, sessionConfig, listener);

        ((AttachmentSyncTask) task).prepare(item, attachmentMeta, notebookId);

        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            throw new InterruptedException("Attachments SyncExecutor is already shutdown");
        }

    }

    public void createExecutor() {
        // Equal core and maximum sizes with an unbounded queue cap concurrency at PROCESSOR_COUNT;
        // on 4 cores, for example, the fifth task waits in the queue. Rejection, and so the
        // InterruptedException in submit, happens only after shutdown.
        executor = new ThreadPoolExecutor(PROCESSOR_COUNT, PROCESSOR_COUNT, 0, TimeUnit.MILLISECONDS, queue);
    }

}
