/*
 * Runs sync intents one at a time on a dedicated looper thread and lets a running sync be
 * cancelled. handleOnStartCommand sorts each intent by action. Stop and remove are handled at
 * once. A folder or notebook sync is dropped while the same id is already in progress. Every other
 * intent is wrapped in a Message keyed by its startId and sent to EWSHandler, which hands it to
 * the subclass's onHandleIntent. Shared lists of in-progress ids, ids to cancel and pending
 * startIds tie these paths together, and running syncs poll continueQ to learn when to abort.
 * handleOnCreate must run before any start command, since it creates both handlers.
 */
package com.lormevio.solrodor.service.sync;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lanrilor.integration.app.AppState;
import com.lanrilor.integration.app.LockSafeService;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBNotebook;

import app.data.SolrodorDataManager;

import logging.Logger2;

import androidx.annotation.Keep;

import solrodor.di.ObjectGraphController;

import app.ews.service.ContinueChecker;

import policy.PolicyRepository;

import java.util.ArrayList;

import javax.inject.Inject;

public abstract class SyncServiceHandler extends LockSafeService implements ContinueChecker {
    private static final String TAG = "SyncServiceHandler";
    /**
     * Looper thread that runs every queued sync; the STOP action interrupts it so continueQ can
     * abort the work in progress.
     */
    public HandlerThread thread;
    @Inject
    public SolrodorDataManager dataManager;
    @Inject
    public PolicyRepository policyRepository;
    /**
     * Runs notebook deletions on a second looper thread, so they do not wait behind queued syncs
     * on the sync thread.
     */
    private Handler mSupportHandler;
    private volatile Looper mServiceLooper;
    private volatile EWSHandler mEWSHandler;
    /**
     * Selects the start mode that handleOnStartCommand returns; while false it returns 2.
     */
    private boolean mRedelivery;
    /**
     * Notebook ids whose in-flight sync must abort: continueQ throws for them until
     * removeNBFromDeletingQueue clears the entry.
     */
    private final ArrayList<Long> mEWSToDelete;
    /**
     * Notebook ids with an accepted ACTION_SYNC; another ACTION_SYNC for the same id is dropped
     * until finishNotebookOnWay removes it.
     */
    private final ArrayList<Long> mNotebooksOnWay;
    /**
     * Folder ids with an accepted ACTION_SYNC_FOLDER; repeats are dropped until finishFolderOnWay
     * removes the id.
     */
    private final ArrayList<Long> mFoldersOnWay;
    /**
     * Notebook ids reported as in progress through addEWSOnWay; ACTION_SYNC_REMOVE_EWS checks it
     * to choose between cancelling a running sync and deleting the notebook straight away.
     */
    private final ArrayList<Long> mEWSOnWay;
    /**
     * startIds of messages sent to EWSHandler and not yet claimed; each id is removed when its
     * message is handled, and STOP uses the list to purge the queue.
     */
    private final ArrayList<Integer> mWhatIdList;
    private final String mName;


    public SyncServiceHandler(String name) {
        mName = name;
        mEWSToDelete = new ArrayList();
        mNotebooksOnWay = new ArrayList<>();
        mFoldersOnWay = new ArrayList<>();
        mEWSOnWay = new ArrayList<>();
        mWhatIdList = new ArrayList<>();
    }

    /**
     * Duplicates are kept, so each add needs its own finishEWSonWay, because ArrayList.remove
     * drops only one matching entry.
     */
    public void addEWSOnWay(long id) {
        Logger2.log("SYNC ewsAdded notebook:%s", id);
        synchronized (this.mEWSOnWay) {
            this.mEWSOnWay.add(id);
        }
        Logger2.log("SYNC ewsOnWay:%s", this.mEWSOnWay.size());
    }


    /**
     * Polled by running sync code; it throws InterruptedException when the notebook id was marked
     * for removal, or when STOP interrupted the thread while other messages are still pending.
     */
    @Override
    public void continueQ(long id) throws InterruptedException {


        boolean pendingRemoval;
        synchronized (this.mEWSToDelete) {
            pendingRemoval = this.mEWSToDelete.contains(id);
        }
        if (pendingRemoval) {
            Logger2.tag("EWSSrevice").log("Sync mEWSToDelete throw InterruptedException");
            throw new InterruptedException();
        }
        // Example: after STOP with startIds 5 and 6 still listed, the flag is set and the list is
        // non-empty, so the running sync throws; with an empty list an interrupt alone does not
        // stop it. isInterrupted does not clear the flag, so later calls throw again.
        if (Thread.currentThread().isInterrupted() && !this.mWhatIdList.isEmpty()) {
            Logger2.tag("EWSSrevice").log("Sync Thread.currentThread().isInterrupted() throw InterruptedException");
            throw new InterruptedException();
        }
    }

    public abstract void onHandleIntent(Intent intent) throws InterruptedException;

    /**
     * The long is boxed to Long, so this is remove(Object) by value, not removal by index, and
     * only the first match goes.
     */
    public void removeNBFromDeletingQueue(long id) {
        synchronized (this.mEWSToDelete) {
            this.mEWSToDelete.remove(id);
        }
    }

    public void finishEWSonWay(Long id) {
        Logger2.log("SYNC ewsfinished notebook:%s", id);
        synchronized (this.mEWSOnWay) {
            this.mEWSOnWay.remove(id);
        }
        Logger2.log("SYNC ewsOnWay:%s", this.mEWSOnWay.size());
    }

    /**
     * Must be called once the notebook's sync ends, or later ACTION_SYNC intents for this id keep
     * being ignored.
     */
    public void finishNotebookOnWay(Long id) {
        Logger2.log("SYNC Notebook finished notebook:%s", id);
        this.mNotebooksOnWay.remove(id);
        Logger2.log("SYNC Notebook:%s", this.mNotebooksOnWay.size());
    }

    /**
     * Must be called when the folder sync ends, or later ACTION_SYNC_FOLDER intents with this ID
     * are ignored.
     */
    public void finishFolderOnWay(Long id) {
        Logger2.log("SYNC Folder finished folder:%s", id);
        this.mFoldersOnWay.remove(id);
        Logger2.log("SYNC Folders:%s", this.mFoldersOnWay.size());
    }


    /**
     * Creates the sync thread and its EWSHandler, then a separate support thread; later callbacks
     * use both handlers, so this must run first.
     */
    @Override
    public void handleOnCreate() {
        super.handleOnCreate();
        thread = new HandlerThread("EWSThreadService[" + mName + "]");
        thread.start();
        mServiceLooper = thread.getLooper();
        mEWSHandler = new EWSHandler(mServiceLooper);
        final HandlerThread backgroundHandlerThread = new HandlerThread("SupportThread[" + mName + "]");
        backgroundHandlerThread.start();
        this.mSupportHandler = new Handler(backgroundHandlerThread.getLooper());
    }

    @Override
    public void handleOnDestroy() {
        // quit discards syncs still waiting in the queue, while quitSafely lets the support thread
        // finish deletions that are already due.
        mServiceLooper.quit();
        mSupportHandler.getLooper().quitSafely();
    }

    @Override
    public int handleOnStartCommand(Intent intent, int flags, int startId) {
        boolean notaActonRemoveEws = false;

        if ("com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_STOP_EWS".equals(intent.getAction())) {
            synchronized (this.mWhatIdList) {//stops all syncs

                for (final int id : mWhatIdList
                ) {
                    mEWSHandler.removeMessages(id);
                }
                Logger2.tag("Sync").log("ACTION_STOP_EWS thread.interrupt()");
                // The interrupt reaches the sync running now only through continueQ; handleMessage
                // clears it before the next message.
                thread.interrupt();
            }
        } else if ("com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_REMOVE_EWS".equals(intent.getAction())) {

            // This action never queues a message, since notaActonRemoveEws stays false on every
            // path through it.
            final long removeNBaddId = intent.getLongExtra("SYNC_SERVER_ID", -1L);
            if (removeNBaddId != -1L) {
                boolean onWay;
                synchronized (this.mEWSOnWay) {
                    onWay = this.mEWSOnWay.contains(removeNBaddId);
                }
                // A sync in progress for this notebook is told to abort through continueQ;
                // otherwise the notebook is deleted at once on the support thread.
                if (onWay) {
                    synchronized (this.mEWSToDelete) {
                        mEWSToDelete.add(removeNBaddId);
                    }

                } else {
                    mSupportHandler.post(() -> {
                        Logger2.e("no task for NB remove it at all");
                        final NBNotebook notebook = dataManager.getNotebookById(removeNBaddId);
                        if (notebook != null) {
                            notebook.setSyncStatus(NBNotebook.SyncStatus.DELETED, FolderClass.StickyNote);
                            notebook.setSyncStatus(NBNotebook.SyncStatus.DELETED, FolderClass.Task);
                            dataManager.deleteNotebook(notebook);

                        }
                    });
                }

            }

        } else if ("com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_FOLDER".equals(intent.getAction())) {


            // Without an ID extra the intent is always queued; with one, it is queued only if that
            // folder is not already in progress.
            final long reId = intent.getLongExtra("ID", -1L);
            if (reId != -1L) {
                if (!this.mFoldersOnWay.contains(reId)) {
                    notaActonRemoveEws = true;
                    this.mFoldersOnWay.add(reId);
                    Logger2.log("SYNC FolderAdded:%s", reId);
                    Logger2.log("SYNC Folders:%s", this.mFoldersOnWay.size());
                }
            } else {
                notaActonRemoveEws = true;
            }

        } else if ("com.lanrilor.notebook.ews.EWSService.ACTION_SYNC".equals(intent.getAction())) {

            Logger2.tag("Sync").log("ACTION_SYNC");

            // Same rule as folders: a missing id always queues, a known id in progress is dropped.
            final long idsvc = intent.getLongExtra("SYNC_SERVER_ID", -1L);
            if (idsvc != -1L) {
                //NB on sync
                if (!this.mNotebooksOnWay.contains(idsvc)) {
                    notaActonRemoveEws = true;

                    this.mNotebooksOnWay.add(idsvc);
                    Logger2.log("SYNC NotebookAdded:%s", idsvc);
                    Logger2.log("SYNC Notebook:%s", this.mNotebooksOnWay.size());
                }
            } else {
                notaActonRemoveEws = true;
            }
        } else {
            // Unknown actions, including a null action, are queued unchanged.
            notaActonRemoveEws = true;
        }

        if (notaActonRemoveEws) {

            // what and arg1 both carry startId, so removeMessages and isWhatIdContainsInList can
            // find this message; the id is listed before sending so the handler never sees a
            // message whose id is missing.
            Message evens = this.mEWSHandler.obtainMessage();
            evens.arg1 = startId;
            evens.obj = intent;
            evens.what = startId;
            synchronized (this.mWhatIdList) {
                this.mWhatIdList.add(startId);
            }
            this.mEWSHandler.sendMessage(evens);

        }
        // 3 and 2 are Android's START_REDELIVER_INTENT and START_NOT_STICKY.
        return this.mRedelivery ? 3 : 2;
    }

    /**
     * Runs on the sync thread and passes each claimed Intent to the subclass's onHandleIntent.
     */
    public final class EWSHandler extends Handler {

        public EWSHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {

            // Clears an interrupt left by an earlier sync or by a STOP that arrived while idle.
            Thread.interrupted();
            try {
                // isWhatIdContainsInList runs first and removes the id even if the app turns out
                // to be locked, so a message handled while locked is dropped, not retried.
                if (isWhatIdContainsInList(message.what)
                        && !isAppLocked()) {
                    handleIntent(message);
                }
            } catch (InterruptedException e) {
                Logger2.tag("SyncServiceHandler").e(e);
                // Marks the EWS thread interrupted until the next message clears this flag.
                Thread.currentThread().interrupt();
            }


        }

        @Keep
        public boolean isWhatIdContainsInList(int whatId) {
            synchronized (mWhatIdList) {
                if (!mWhatIdList.contains(whatId)) {
                    return false;
                }
                mWhatIdList.remove(new Integer(whatId));
                return true;
            }
        }

        @Keep
        public void handleIntent(Message message) throws InterruptedException {
            onHandleIntent((Intent) message.obj);
        }

        @Keep
        public boolean isAppLocked() {
            return ObjectGraphController.getGraph().getAppState().get() == AppState.State.Locked;
        }


    }
}
