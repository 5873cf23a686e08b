/*
 * Shows an offline label while a network-availability LiveData reports no connection, and hides it
 * when the connection returns. The view listens only while attached to a window. When the label
 * changes from shown to hidden, it starts background work on the IO dispatcher through its own
 * coroutine scope.
 */
package com.lormevio.solrodor.ui.widget.connectivitystate

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.core.AppServiceProvider
import com.lormevio.solrodor.ui.AppResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import app.network2.NetworkAvailabilityLiveData
import kotlin.coroutines.CoroutineContext

open class ConnectivityStateWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : TextView(ContextThemeWrapper(context, AppResources.style.AppTheme_Widget_ConnectivityState), attrs, defStyleAttr), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Built from the constructor's context and observed only between attach and detach.
     */
    private val connectivityMonitor = NetworkAvailabilityLiveData(context)

    init {
        setText(AppResources.string.offline)
        // Starts hidden, so a first online report is not treated as a recovery and starts no sync.
        visibility = View.GONE
    }


    private val connectivityObserver = Observer<Boolean> { hasConnectivity ->
        this@ConnectivityStateWidget.handleConnectivityChange(hasConnectivity, context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        connectivityMonitor.observeForever(connectivityObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        connectivityMonitor.removeObserver(connectivityObserver)
    }

    fun handleConnectivityChange(hasConnectivity: Boolean, context: Context) {
        // Read before the next line changes visibility, because this earlier state separates a
        // recovery from a first report. For example, false shows the label, then true finds it
        // visible, hides it and syncs.
        val wasVisible = this.visibility == View.VISIBLE
        this.visibility = if (hasConnectivity) View.GONE else View.VISIBLE

        // The widget was showing the offline state and the connection is back: start a sync.
        if (wasVisible && hasConnectivity) {
            // The application context must implement AppServiceProvider, or the cast throws inside
            // this coroutine.
            this.launch {
                Logger2.logger.tag("ConnStateWidget").log("Syncing on connection restored.")

                (context.applicationContext as AppServiceProvider).getServiceHolder().getLastInjectedOrNull()?.onResume()
            }
        }
    }
}
