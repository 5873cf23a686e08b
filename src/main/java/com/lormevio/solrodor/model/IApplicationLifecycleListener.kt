package com.lormevio.solrodor.model

import android.app.Application

/**
 * Implementations get the Application object itself in onCreate, not an Activity.
 */
interface IApplicationLifecycleListener {
    /**
     * @param application The application instance
     */
    fun onCreate(application: Application)
}
