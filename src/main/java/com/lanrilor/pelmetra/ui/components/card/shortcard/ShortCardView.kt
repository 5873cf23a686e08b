/*
 * Shows one short card: a data-bound layout with a web-based video banner, plus a relative
 * timestamp kept current while the view is on screen. setViewModel binds the model, loads a
 * non-blank banner URL and starts the refresh timer. onAttachedToWindow restarts the timer if a
 * model is bound, and onDetachedFromWindow cancels it. The timer recomputes the model's
 * relativeTime from createdAt and notifies the binding, then on finishing starts a new timer with
 * a freshly chosen interval. timeStampTimerRunning keeps these entry points from starting a timer
 * while one is running.
 */
package com.lanrilor.pelmetra.ui.components.card.shortcard

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import app.buildinfo2.BR
import app.shortcard.ShortCardModel
import com.lanrilor.pelmetra.core.R2
import com.lanrilor.pelmetra.ui.components.video.WebBasedVideoLayout
import com.lanrilor.pelmetra.ui.components.video.WebBasedVideoView
import app.ui.binding2.ShortCardBinding
import app.logging4.Logger2
import app.logging4.VisionLogger
import app.pelmetra.ui.getDimensionInDp
import app.pelmetra.ui.getTimeAgo

class ShortCardView : FrameLayout {

    private val tag = "shortCard"
    /**
     * Time units in milliseconds used to pick the refresh interval: a minute is 60000 and an hour
     * is 3600000.
     */
    private val secondMillis: Long = 1000
    private val minuteMillis = 60 * secondMillis
    private val hourMillis = 60 * minuteMillis

    /**
     * Replaced by a new instance on every start, and uninitialized until the first start, which is
     * why detach checks isInitialized before cancelling.
     */
    @VisibleForTesting
    lateinit var timeStampTimer: CountDownTimer

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    lateinit var binding: ShortCardBinding

    /**
     * Cleared on detach and whenever a timer callback finds the view detached or without a model,
     * so a later attach or setViewModel can start a fresh timer.
     */
    @VisibleForTesting
    var timeStampTimerRunning = false

    constructor(context: Context) : super(context) {
        initViews()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Called from every constructor: the binding is created and its root added first, so the video
     * layout and its web view exist before they are configured.
     */
    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        binding = ShortCardBinding.inflate(inflater)
        addView(binding.root)

        val videoLayout = binding.videoLayout
        setupVideoLayout(videoLayout)

        val video = videoLayout.binding.webView
        applyBannerHeight(video)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the refresh after a detach cancelled it, but only once a model is bound, since
        // the timer reads the model's creation time.
        if (!timeStampTimerRunning && viewModel != null) {
            startTimeStampTimer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.LoggerDefaults.debug(VisionLogger, tag, "onDetachedFromWindow")
        // A view detached before any model was bound never created a timer.
        if (::timeStampTimer.isInitialized) {
            timeStampTimer.cancel()
        }
        timeStampTimerRunning = false
    }

    /**
     * Read straight from the binding, so it stays null until setViewModel runs.
     */
    val viewModel: ShortCardModel?
        get() = binding.model

    fun setViewModel(model: ShortCardModel) {
        binding.model = model
        // Applies the new model to the views now instead of waiting for the next frame.
        binding.executePendingBindings()
        if (!timeStampTimerRunning) {
            startTimeStampTimer()
        }

        // A blank banner makes no setVideoUrl call.
        if (model.videoBanner.isNotBlank()) {
            binding.videoLayout.setVideoUrl(model.videoBanner)
        }
    }

    private fun startTimeStampTimer() {
        val currentTime = System.currentTimeMillis()
        // A model must already be bound; callers start the timer only once one is set.
        val card = viewModel!!
        // Example: a card created 30 minutes ago gives 1800000 / 3600000 = 0, so the interval is
        // 60000 and the timer spans 120000; one created 2 hours ago gives 2, so it refreshes
        // hourly.
        val delta = currentTime - card.createdAt
        // Refresh every minute for cards younger than an hour, otherwise every hour
        val interval = if (delta / hourMillis < 1) minuteMillis else hourMillis

        // The timer spans two intervals. Each tick recomputes the text, and onFinish starts a new
        // timer so the interval is chosen again, which moves a card that has crossed the one-hour
        // mark to hourly refreshes.
        timeStampTimer = object : CountDownTimer(interval * 2, interval) {
            override fun onTick(l: Long) {
                val card = viewModel
                if (isAttachedToWindow && card != null) {
                    card.relativeTime = context.getTimeAgo(card.createdAt)
                    // Notifying relativeTime lets bindings that observe it show the new text.
                    card.notifyPropertyChanged(BR.relativeTime)
                } else {
                    timeStampTimer.cancel()
                    timeStampTimerRunning = false
                }
            }

            override fun onFinish() {
                val card = viewModel
                if (isAttachedToWindow && card != null) {
                    card.relativeTime = context.getTimeAgo(card.createdAt)
                    card.notifyPropertyChanged(BR.relativeTime)
                    startTimeStampTimer()
                } else {
                    timeStampTimer.cancel()
                    timeStampTimerRunning = false
                }
            }
        }

        timeStampTimer.start()
        timeStampTimerRunning = true
    }

    private fun setupVideoLayout(videoLayout: WebBasedVideoLayout) {
        videoLayout.setPlaceholderClickListener {
            // The model is looked up at click time, so the currently bound card handles the click,
            // and a click before any model is bound does nothing.
            binding.model?.handleCardClick()
        }
    }

    @VisibleForTesting
    fun applyBannerHeight(videoView: WebBasedVideoView) {
        // The web view's video height comes from the card banner dimension, converted by
        // getDimensionInDp and truncated to an Int.
        videoView.videoWindowHeight = context.getDimensionInDp(R2.Dimen.card_banner_height).toInt()
    }

    companion object {

        @Retention(AnnotationRetention.SOURCE)
        annotation class SourceOnlyAnnotation

        const val STATE_NONE = -1
        const val STATE_ZERO = 0
        const val STATE_ONE = 1
        const val STATE_TWO = 2
        const val STATE_FOUR = 4
    }
}
