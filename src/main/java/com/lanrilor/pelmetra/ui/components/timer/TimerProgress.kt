/*
 * Runs a countdown or count-up on a bound TimerViewModel and tells registered StateCallbacks when
 * it starts, stops or is canceled. setViewModel moves state from CREATED to INITIALIZED, and start
 * moves it to RUNNING. stop and cancel then move it to STOPPED or CANCELED, and each of these
 * transition methods only logs when called from any other state. start builds a CountDownTimer
 * whose ticks update remaining or elapsed on the model and call stop once the target is reached,
 * and detaching from the window cancels a running timer.
 */
package com.lanrilor.pelmetra.ui.components.timer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.IntDef
import androidx.annotation.VisibleForTesting
import app.buildinfo2.BR
import app.ui.binding2.TimerProgressBinding
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import app.logging4.VisionLogger
import timer.TimerViewModel

class TimerProgress : FrameLayout {
    /**
     * Tick length in milliseconds; initialTime is multiplied by it, so each unit of initialTime is
     * one tick.
     */
    private val tickInterval: Long = 1000
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    lateinit var binding: TimerProgressBinding
    @VisibleForTesting
    lateinit var timer: CountDownTimer
    private val tag = "Timer"
    @VisibleForTesting
    val stateCallbacks: ArrayList<StateCallback> = ArrayList()

    @VisibleForTesting
    var state: Int = STATE_CREATED

    companion object {
        const val STATE_CREATED: Int = 0
        const val STATE_INITIALIZED: Int = 1
        const val STATE_RUNNING: Int = 2
        const val STATE_CANCELED: Int = 3
        const val STATE_STOPPED: Int = 4

        /**
         * Lists the allowed values of state for lint checks; with source retention it leaves
         * nothing at runtime.
         */
        @IntDef(
            STATE_CREATED, STATE_INITIALIZED, STATE_RUNNING,
            STATE_CANCELED, STATE_STOPPED
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class SourceRetainedMarker
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        binding = TimerProgressBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    fun setViewModel(viewModel: TimerViewModel) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
        // This is the only way into INITIALIZED, and start accepts no other state, so setViewModel
        // must come before start; calling it again after a stop or cancel makes the timer
        // startable again.
        state = STATE_INITIALIZED
    }

    private val isRunning: Boolean
        get() = state == STATE_RUNNING

    @VisibleForTesting
    fun getStateName(): String {
        return when (state) {
            STATE_CREATED -> "Created"
            STATE_INITIALIZED -> "Initialized"
            STATE_RUNNING -> "Running"
            STATE_CANCELED -> "Canceled"
            STATE_STOPPED -> "Stopped"
            else -> "Unknown"
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends a running timer when the view leaves the window, so the ticks halt and callbacks
        // get onCancel.
        cancel()
    }

    fun onReset() { }

    fun addStateCallback(callback: StateCallback) {
        stateCallbacks?.add(callback)
    }

    interface StateCallback {
        fun onStart()
        fun onStop()
        fun onCancel()
    }

    fun start() {
        if (state == STATE_INITIALIZED) {
            createTimer()
            timer.start()
            state = STATE_RUNNING
            val timerViewModel: TimerViewModel? = binding.viewModel
            // A zero or negative length, e.g. initialTime 0 giving 0 ms, is stopped at once, so
            // callbacks get onStop without any onStart.
            if (timerViewModel!!.initialTime * tickInterval <= 0) {
                stop()
            } else {
                for (stateCallback in stateCallbacks) {
                    stateCallback?.onStart()
                }
            }
        } else {
            VisionLogger.info(tag, "Cannot start timer. Current status: " + getStateName())
        }
    }

    @VisibleForTesting
    fun stop() {
        if (state == STATE_RUNNING) {
            if (::timer.isInitialized) {
                timer.cancel()
            }
            state = STATE_STOPPED
            for (stateCallback in stateCallbacks) {
                stateCallback?.onStop()
            }
        } else {
            VisionLogger.info(tag, "Cannot stop timer. Current status: " + getStateName())
        }
    }

    fun cancel() {
        if (state == STATE_RUNNING) {
            if (::timer.isInitialized) {
                timer.cancel()
            }
            state = STATE_CANCELED
            for (stateCallback in stateCallbacks) {
                stateCallback?.onCancel()
            }
        } else {
            VisionLogger.info(tag, "Cannot cancel timer. Current status: " + getStateName())
        }
    }

    private fun createTimer() {
        val timerViewModel: TimerViewModel? = binding.viewModel
        // The total length is initialTime ticks, e.g. initialTime 30 gives 30000 ms with a tick
        // every 1000 ms.
        timer = object : CountDownTimer(timerViewModel!!.initialTime * tickInterval, tickInterval) {
            override fun onTick(millisUntilFinished: Long) {
                val timerViewModel: TimerViewModel? = binding.viewModel
                // Inside this object, cancel() resolves to CountDownTimer.cancel, so a detached
                // view or a missing model halts the countdown without changing state or notifying
                // callbacks.
                if (!isAttachedToWindow || timerViewModel == null) {
                    cancel()
                } else {
                    handleTick(timerViewModel)
                }
            }

            override fun onFinish() {
                val timerViewModel: TimerViewModel? = binding.viewModel
                if (!isAttachedToWindow || timerViewModel == null) {
                    cancel()
                } else {
                    // stop() resolves to the outer view's method, moving RUNNING to STOPPED; if
                    // handleTick already stopped the timer, it only logs.
                    stop()
                }
            }
        }
    }

    private fun handleTick(timerViewModel: TimerViewModel) {
        // Each tick moves one unit. Counting down, remaining going from 1 to 0 stops the timer;
        // counting up, elapsed stops it on reaching initialTime, e.g. going from 29 to 30 with
        // initialTime 30.
        if (timerViewModel.isCountingDown) {
            timerViewModel.remaining = timerViewModel.remaining - 1
            timerViewModel.notifyPropertyChanged(BR.remaining)
            if (timerViewModel.remaining == 0) {
                stop()
            }
        } else {
            timerViewModel.elapsed = timerViewModel.elapsed + 1
            timerViewModel.notifyPropertyChanged(BR.elapsed)
            if (timerViewModel.elapsed == timerViewModel.initialTime) {
                stop()
            }
        }
    }
}
