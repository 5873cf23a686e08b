/*
 * Wraps a data-bound progress button in a FrameLayout and forwards enable, disable, start-progress
 * and stop-progress requests to the bound ProgressButtonViewModel. setViewModel should come first,
 * because until then buttonData is null. Each request logs, changes the model and ends with
 * executePendingBindings, so the layout reflects the new state at once rather than on the next
 * frame.
 */
package com.lanrilor.pelmetra.ui.components.progressButton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import app.ui.binding2.ProgressButtonBinding
import app.logging4.VisionLogger
import ui.progressbutton.ProgressButtonViewModel
import app.pelmetra.ui.RuntimeAnnotation

@RuntimeAnnotation
class ProgressButton : FrameLayout {
    @VisibleForTesting
    lateinit var progressButtonBinding: ProgressButtonBinding
    private val TAG = "ProgressButton"
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var supportBranding: Boolean = true

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
    }

    private fun initBinding() {
        // Runs in every constructor, so progressButtonBinding is set before any public method can
        // run.
        progressButtonBinding = ProgressButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun onViewReady() {
    }

    fun disableView() {
        VisionLogger.debug(TAG, "Disabling view")
        // With no model set, the safe call skips the change and only the log and the binding flush
        // happen.
        progressButtonBinding.buttonData?.disable()
        progressButtonBinding.executePendingBindings()
    }

    fun enableView() {
        VisionLogger.debug(TAG, "Enabling view")
        progressButtonBinding.buttonData?.enable()
        progressButtonBinding.executePendingBindings()

    }

    fun startProgress() {
        VisionLogger.debug(TAG, "Starting progress")
        progressButtonBinding.buttonData?.startProgress()
        progressButtonBinding.executePendingBindings()

    }

    fun stopProgress() {
        VisionLogger.debug(TAG, "Stopping progress")
        progressButtonBinding.buttonData?.stopProgress()
        progressButtonBinding.executePendingBindings()
    }

    fun setViewModel(model: ProgressButtonViewModel) {
        progressButtonBinding.setButtonData(model)
        progressButtonBinding.executePendingBindings()
    }
}
