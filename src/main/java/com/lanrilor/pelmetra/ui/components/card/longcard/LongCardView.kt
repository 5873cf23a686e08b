/*
 * Displays an expanded card from one InfoCard, with a countdown timer, a relative-time refresher,
 * a sticky copy of the header and an embedded video banner. setViewModel binds the card, builds
 * the TimerViewModel shared by the main and copied header timers, registers the expiry callback
 * once, creates the header copy and starts the relative-time timer. Attaching restarts the timers
 * and detaching cancels the relative-time one, while scrolling adds or removes the header copy.
 * Video events from the web view pass through VideoViewCallback, which swaps full-screen video
 * into the bottom frame and forwards events to registered LongCardListener objects.
 */
package com.lanrilor.pelmetra.ui.components.card.longcard

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import app.cards.InfoCard
import app.cards.LongCardListener
import com.lanrilor.pelmetra.core.R
import com.lanrilor.pelmetra.ui.components.card.tile.HorizontalTilesContainer
import com.lanrilor.pelmetra.ui.components.card.tile.VerticalTilesContainer
import com.lanrilor.pelmetra.ui.components.timer.TimerProgress
import com.lanrilor.pelmetra.ui.components.video.WebBasedVideoLayout
import app.ui.binding2.ComponentLongCardBinding
import app.ui.binding2.LongCardHeaderBinding
import app.buildinfo2.BR
import app.pelmetra.ui.RuntimeAnnotation
import app.pelmetra.ui.getDimensionInDp
import app.pelmetra.ui.getTimeAgo
import app.pelmetra.ui.isTablet
import app.pelmetra.ui.handleUrlClicks
import app.logging4.VisionLogger
import timer.TimerViewModel
import webview.CustomViewListener
import java.util.ArrayList
import java.util.Collections

@RuntimeAnnotation
open class LongCardView : FrameLayout {

    private val logTag = "longCard"
    /**
     * Millisecond units: a minute is 60000 and an hour is 3600000, used to pick the relative-time
     * refresh interval.
     */
    private val secondMillis = 1000L
    private val minuteMillis = 60 * secondMillis
    private val hourMillis = 60 * minuteMillis

    /**
     * A second inflation of the header layout, created by ensureHeaderClone and parented to the
     * clone_header card only while the content is scrolled.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    lateinit var headerClone: LinearLayout

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    lateinit var binding: ComponentLongCardBinding

    /**
     * Set by startTimeStampTimer and cleared on detach or when a tick finds the view detached or
     * unbound; checked so a second timer is not started over a running one.
     */
    var isTimeStampTimerRunning = false

    @VisibleForTesting
    lateinit var timeStampTimer: CountDownTimer

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    val videoViewCallback = VideoViewCallback()

    /**
     * Receivers of video page events and full-screen enter and exit notices; every traversal locks
     * the list itself, as a synchronized list requires for iteration.
     */
    @VisibleForTesting
    val longCardVideoViewCallbacks: MutableList<LongCardListener> = Collections.synchronizedList(
        ArrayList<LongCardListener>()
    )

    /**
     * Replaced on each setViewModel and shared by the main and cloned header timers.
     */
    @VisibleForTesting
    lateinit var timerModel: TimerViewModel

    private var headerCloneBinding: LongCardHeaderBinding? = null

    private var timerStateCallbackAdded = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        initView()
    }

    /**
     * Hides or shows the regular card content around the full-screen video host.
     */
    private fun setVisibilityOfVideoHostLayoutSiblingViews(visibility: Int) {
        binding.scrollView.visibility = visibility
        binding.card.visibility = visibility
        binding.actionsSection.cardView.visibility = visibility
    }

    private fun restartTimers() {
        val viewModel = binding.viewModel
        // Timers restart only when a card is bound with nonzero remainingSeconds; a card set to -1
        // by setViewModel's expiry check still passes this test.
        if (viewModel != null && viewModel.remainingSeconds != 0) {
            if (!isTimeStampTimerRunning) startTimeStampTimer()
            findViewById<TimerProgress>(R.id.down_timer).start()
            // The clone's timer is restarted too, whether or not the clone is currently on screen.
            if (::headerClone.isInitialized)
                headerClone.findViewById<TimerProgress>(R.id.down_timer).start()
        }
    }

    @VisibleForTesting
    open fun animateSlideDown() {
        // One Animation instance is started on all seven sections so they slide together, and its
        // end collapses the card through updateExpanded(false).
        val animZoomIn = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        animZoomIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                VisionLogger.debug(logTag, "Slide down animated ended")
                (binding.viewModel)?.updateExpanded(false)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        findViewById<View>(R.id.card_actions).startAnimation(animZoomIn)
        findViewById<View>(R.id.card_key_values).startAnimation(animZoomIn)
        findViewById<View>(R.id.card_comments_list).startAnimation(animZoomIn)
        findViewById<View>(R.id.attachment_divider).startAnimation(animZoomIn)
        findViewById<HorizontalTilesContainer>(R.id.attachments).startAnimation(animZoomIn)
        findViewById<View>(R.id.card_links).startAnimation(animZoomIn)
        findViewById<VerticalTilesContainer>(R.id.new_apps_long_card).startAnimation(animZoomIn)
    }

    private fun ensureHeaderClone() {
        // The clone is inflated only once. Later setViewModel calls update its view model and timer
        // model.
        if (!::headerClone.isInitialized) {
            // Inflated without a parent; addHeaderClone attaches it later.
            val binding = LongCardHeaderBinding.inflate(LayoutInflater.from(context))
            headerCloneBinding = binding
            headerClone = binding.root as LinearLayout
        }
        // Points the clone at the same view model and timer model as the main header so both show
        // the same state.
        headerCloneBinding?.viewModel = this.binding.viewModel
        headerClone.findViewById<TimerProgress>(R.id.down_timer).setViewModel(timerModel)
    }

    private fun startTimeStampTimer() {
        val currentTimeMillis = System.currentTimeMillis()
        // Age of the card in ms; for example 30 minutes gives hours = 0 and a 60000 ms interval, 3
        // hours gives hours = 3 and 3600000 ms. The !! needs a bound view model, which every
        // caller checks or has just set.
        val difference = currentTimeMillis - binding.viewModel!!.createdAt
        val hours = difference / hourMillis
        // Cards younger than an hour refresh their relative time every minute, older ones every hour
        val interval = if (hours < 1) {
            minuteMillis
        } else {
            hourMillis
        }
        // Runs for two intervals and ticks once per interval; onFinish refreshes and builds a new
        // timer, recomputing the interval, so a card that passes one hour old moves from minute to
        // hourly refreshes.
        timeStampTimer = object : CountDownTimer(2 * interval, interval) {

            override fun onFinish() {
                val viewModel = binding.viewModel
                // Once the view is detached or unbound, the loop stops itself instead of
                // rescheduling.
                if (isAttachedToWindow && viewModel != null) {
                    viewModel.relativeTime = context.getTimeAgo(viewModel.createdAt)
                    viewModel.notifyPropertyChanged(BR.relativeTime)
                    startTimeStampTimer()
                } else {
                    timeStampTimer.cancel()
                    isTimeStampTimerRunning = false
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                val viewModel = binding.viewModel
                if (isAttachedToWindow && viewModel != null) {
                    // Each tick rewrites relativeTime and notifies the binding for that one
                    // property.
                    viewModel.relativeTime = context.getTimeAgo(viewModel.createdAt)
                    viewModel.notifyPropertyChanged(BR.relativeTime)
                } else {
                    timeStampTimer.cancel()
                    isTimeStampTimerRunning = false
                }
            }
        }
        timeStampTimer.start()
        isTimeStampTimerRunning = true
    }

    private fun setupVideoView() {
        // The video height comes from the banner dimension, converted by getDimensionInDp and
        // truncated to Int.
        binding.videoLayout.binding.webView.videoWindowHeight =
            context.getDimensionInDp(
                R.dimen.card_banner_height
            ).toInt()
        VisionLogger.verbose(
            logTag,
            "Set video height to ${binding.videoLayout.binding.webView.videoWindowHeight}"
        )
        // videoViewCallback receives both full-screen changes and page load events.
        binding.videoLayout.binding.webView.addFullScreenVideoModeCallbackListener(videoViewCallback)
        binding.videoLayout.addVideoLoadCallbackListener(videoViewCallback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        VisionLogger.debug(logTag, "onAttachedToWindow")

        val scrollView = findViewById<NestedScrollView>(R.id.scroll_container)
        // The cloned header is shown only while the content is scrolled away from the top
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 0) {
                addHeaderClone()
            } else if (scrollY == 0) {
                removeHeaderClone()
            }
        })
        // Posted so the scroll reset and timer restart run after the current main-thread work; if
        // the reset changes the position, the listener above sees 0 and removes the clone.
        Handler().post {
            val scrollView = findViewById<NestedScrollView>(R.id.scroll_container)
            scrollView.scrollTo(0, 0)
            restartTimers()
        }
    }

    @VisibleForTesting
    private fun releaseResources() {

    }

    protected open fun onReleased() {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        VisionLogger.debug(logTag, "onDetachedFromWindow")
        // The timer exists only after the first startTimeStampTimer; clearing the flag lets
        // restartTimers or setViewModel start a fresh one after reattaching.
        if (::timeStampTimer.isInitialized) {
            timeStampTimer.cancel()
        }
        isTimeStampTimerRunning = false
    }

    /**
     * Runs from init, so binding exists before any other method uses it; the layout is inflated
     * without a parent and then added as a child here.
     */
    private fun initView() {
        binding =
            ComponentLongCardBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        setupVideoView()
    }

    /**
     * Null until setViewModel has run.
     */
    open fun getViewModel(): InfoCard? {
        return binding.viewModel
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    inner class VideoViewCallback : CustomViewListener, LongCardListener {
        override fun onReceivedError(url: String?, errorCode: Int?, errorMessage: String?) {
            synchronized(longCardVideoViewCallbacks) {
                run { longCardVideoViewCallbacks.forEach { it.onReceivedError(url, errorCode, errorMessage) } }
            }
        }

        override fun onPageFinished(url: String?) {
            synchronized(longCardVideoViewCallbacks) {
                run { longCardVideoViewCallbacks.forEach { it.onPageFinished(url) } }
            }
        }

        override fun onPageStarted(url: String?) {
            synchronized(longCardVideoViewCallbacks) {
                run { longCardVideoViewCallbacks.forEach { it.onPageStarted(url) } }
            }
        }

        override fun onShowCustomView(
            view: View?,
            callback: WebChromeClient.CustomViewCallback?,
        ) {
            // The full-screen view fills the bottom frame.
            binding.bottomFrame.addView(
                view,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            // Tablets keep the siblings' space with INVISIBLE; other devices collapse it with
            // GONE.
            setVisibilityOfVideoHostLayoutSiblingViews(if (context.isTablet()) View.INVISIBLE else View.GONE)
            notifyCallbacksEntered()
        }

        override fun onHideCustomView() {
            // Removes every child of bottomFrame, not only the full-screen view added above.
            binding.bottomFrame.removeAllViews()
            setVisibilityOfVideoHostLayoutSiblingViews(View.VISIBLE)
            notifyCallbacksExited()
        }
    }

    private fun notifyCallbacksEntered() {
        synchronized(longCardVideoViewCallbacks) {
            run {
                longCardVideoViewCallbacks.forEach { it.onCardShown(this@LongCardView) }
            }
        }
    }

    private fun notifyCallbacksExited() {
        synchronized(longCardVideoViewCallbacks) {
            run {
                longCardVideoViewCallbacks.forEach { it.onCardHidden(this@LongCardView) }
            }
        }
    }

    /**
     * Returns the list's add result; the list allows duplicates, so a listener added twice is
     * notified twice.
     */
    open fun addLongCardVideoViewCallback(listener: LongCardListener): Boolean {
        return longCardVideoViewCallbacks.add(listener)
    }

    /**
     * Removes one occurrence and returns false if the listener was not registered.
     */
    open fun removeLongCardVideoViewCallback(listener: LongCardListener): Boolean {
        return longCardVideoViewCallbacks.remove(listener)
    }

    open fun setViewModel(viewModel: InfoCard) {
        // An expiresAt of 0 turns expiry handling off; otherwise a card already past expiresAt
        // with handling on gets remainingSeconds = -1 before the timer model is built from it.
        if (viewModel.expiresAt == 0L) {
            viewModel.handleExpiry = false
        } else if (System.currentTimeMillis() >= viewModel.expiresAt && viewModel.handleExpiry) {
            viewModel.remainingSeconds = -1
        }
        binding.viewModel = viewModel
        // Applies the binding at once so the layout shows the new card before the timers and
        // header clone are set up.
        binding.executePendingBindings()
        timerModel = TimerViewModel(viewModel.remainingSeconds, true)
        findViewById<TimerProgress>(R.id.down_timer).setViewModel(timerModel)
        // The state callback is registered once; it reads the current view model when it fires.
        if (!timerStateCallbackAdded) {
        findViewById<TimerProgress>(R.id.down_timer).addStateCallback(object :
            TimerProgress.StateCallback {
            override fun onStart() {
                VisionLogger.debug(logTag, "Timer Started")
                binding.viewModel?.updateExpanded(true)
            }

            override fun onCancel() {
                VisionLogger.debug(logTag, "Timer Canceled")
                binding.viewModel?.updateExpanded(false)
            }

            // On expiry the video is released before the sections slide down, then the card's
            // expiry hook runs and the card becomes cancelable.
            override fun onStop() {
                VisionLogger.debug(logTag, "Timer Expired")
                releaseVideo()
                animateSlideDown()
                binding.viewModel?.onCardExpired?.invoke()
                binding.viewModel?.isCancelable = true
            }
        })
            timerStateCallbackAdded = true
        }
        ensureHeaderClone()
        // Repeated setViewModel calls keep the running relative-time timer, whose ticks read the
        // newly bound view model.
        if (!isTimeStampTimerRunning) {
            startTimeStampTimer()
        }
        // A blank videoBanner leaves the current video URL unchanged.
        if (!viewModel.videoBanner.isBlank()) {
            binding.videoLayout.setVideoUrl(viewModel.videoBanner)
        }
        // Posted so link handling is wired after the current pass, using whichever view model is
        // bound when the post runs.
        binding.root.post {
            binding.viewModel?.let { viewModel -> binding.titleText.handleUrlClicks(viewModel.onLinkClicked) }
        }
    }

    /**
     * Adds to the main timer only; the header clone's timer gets no extra callbacks.
     */
    open fun addTimerStateCallback(callback: TimerProgress.StateCallback) {
        findViewById<TimerProgress>(R.id.down_timer).addStateCallback(callback)
    }

    private fun removeHeaderClone() {
        // The parent check makes removal a no-op when the clone is not shown.
        if (::headerClone.isInitialized && headerClone.parent != null) {
            VisionLogger.error(logTag, "Cloned header removed")
            findViewById<CardView>(R.id.clone_header).removeView(headerClone)
        }
    }

    @VisibleForTesting
    open fun releaseVideo() {
        // Stops the banner web view's load, passes an empty URL to loadVideoUrl and clears the
        // full-screen host.
        findViewById<WebBasedVideoLayout>(R.id.webBasedVideoLayout).binding.webView.stopLoading()
        findViewById<WebBasedVideoLayout>(R.id.webBasedVideoLayout).binding.webView.loadVideoUrl("")
        findViewById<FrameLayout>(R.id.fullScreenVideoHostLayout).removeAllViews()
    }

    private fun addHeaderClone() {
        // Adding a view that already has a parent throws, so the parent check lets repeated scroll
        // events add the clone only once.
        if (headerClone.parent == null) {
            VisionLogger.error(logTag, "Cloned header added")
            findViewById<CardView>(R.id.clone_header).addView(headerClone)
        }
    }

    companion object {
        private const val TIMER_MULTIPLIER = 2
    }
}
