package com.lanrilor.integration.app

import android.content.AbstractThreadedSyncAdapter
import android.content.Intent
import android.os.IBinder

/**
 * Convenience class allowing application developers to create SyncAdapters which run
 * within known pre-conditions.  To use this class the sub class simply needs to implement getSyncAdapter()
 */
abstract class AbstractSyncAdapterService : LockSafeService() {

    /**
     * Binding hands out the subclass adapter's binder, so syncs run through the adapter the
     * subclass supplies.
     */
    override fun handleOnBind(intent: Intent?): IBinder? = syncAdapter.syncAdapterBinder

    abstract val syncAdapter: AbstractThreadedSyncAdapter
}
