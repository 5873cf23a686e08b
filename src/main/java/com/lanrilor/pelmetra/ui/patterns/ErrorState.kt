/*
 * Shows an error screen with a mandatory header and image, plus an optional subheader, primary
 * progress button, secondary button and additional-info line, all inflated from
 * pattern_error_state into this ConstraintLayout. Each piece of state has a setter that stores the
 * value and refreshes only its own view, while updateViews refreshes all of them on attach. The
 * primary action is driven through progressButtonViewModel: its text, click callback and progress
 * flag go to the view model, which is handed to the ProgressButton. A blank header or an image id
 * of -1 makes the refresh throw an InflateException.
 */
package com.lanrilor.pelmetra.ui.patterns

import android.content.Context
import android.util.AttributeSet
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrilor.pelmetra.core.R
import com.lanrilor.pelmetra.ui.components.Button
import com.lanrilor.pelmetra.ui.components.progressButton.ProgressButton
import androidx.core.content.ContextCompat
import androidx.annotation.VisibleForTesting
import androidx.annotation.DrawableRes
import ui.progressbutton.ProgressButtonViewModel

/**
 * ErrorState View.
 * Mandatory parameters: header, image
 * Optional parameters: subHeader, primaryActionText, secondaryActionText, primaryActionAdditionalInfoText
 */
class ErrorState : ConstraintLayout {
    var stateHeader: String? = null
        private set
    var stateSubHeader: String? = null
        private set
    private var primaryActionText: String? = null
    private var secondaryActionText: String? = null
    var primaryActionadditionalInfoText: String? = null
        private set
    private var primaryActionInProgress: Boolean = false
    /**
     * Drawable resource id; -1 means unset and makes updateImage throw.
     */
    var stateImage: Int = -1
        private set
    private val logTag = "ErrorState"
    /**
     * Created once per view as a property, so the same instance receives the text, progress state
     * and click callback and is the one passed to the ProgressButton.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    val progressButtonViewModel: ProgressButtonViewModel = ProgressButtonViewModel(context)

    /**
     * Without attributes the header is null and the image is -1, so setHeaderText and setImage
     * must be called before attach or updateViews throws.
     */
    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        readAttributes(attrs)
        inflateLayout()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
        inflateLayout()
    }

    fun getPrimaryActionText(): String? = primaryActionText

    fun getSecondaryActionText(): String? = secondaryActionText

    fun getPrimaryActionInProgress(): Boolean = primaryActionInProgress

    fun updateAdditionalInfo() {
        // Blank counts as missing, so whitespace-only text hides the line.
        if (primaryActionadditionalInfoText.isNullOrBlank()) {
            findViewById<TextView>(R.id.additionalInfo).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.additionalInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.additionalInfo).text = primaryActionadditionalInfoText
        }
    }

    @VisibleForTesting
    fun updateViews() {
        // Header and image are checked first, so a missing one throws before any optional view is
        // touched.
        updateHeader()
        updateImage()
        updateSubHeader()
        updatePrimaryAction()
        updateSecondaryAction()
        updateAdditionalInfo()
        updatePrimaryActionProgress()
    }

    fun updateHeader() {
        if (stateHeader.isNullOrBlank()) {
            throw InflateException("Mandatory attribute `state_header` missing")
        } else {
            findViewById<TextView>(R.id.header).text = stateHeader
        }
    }

    fun updateImage() {
        if (stateImage == -1) {
            throw InflateException("Mandatory attribute `state_image` missing")
        } else {
            findViewById<AppCompatImageView>(R.id.image).setImageDrawable(
                ContextCompat.getDrawable(context, stateImage),
            )
        }
    }

    fun updatePrimaryActionProgress() {
        // With no primary text the button is hidden and the progress flag is kept but not applied.
        // setPrimaryActionText does not re-apply it, so the flag takes effect on the next
        // setPrimaryActionInProgress call or updateViews pass.
        if (primaryActionText.isNullOrBlank()) {
            return
        }

        if (primaryActionInProgress) {
            progressButtonViewModel.startProgress()
        } else {
            progressButtonViewModel.stopProgress()
        }
    }

    fun updatePrimaryAction() {
        if (primaryActionText.isNullOrBlank()) {
            findViewById<ProgressButton>(R.id.primaryAction).visibility = View.GONE
        } else {
            findViewById<ProgressButton>(R.id.primaryAction).visibility = View.VISIBLE
            // The non-null assertion is backed by the blank check above.
            progressButtonViewModel.text = primaryActionText!!
            findViewById<ProgressButton>(R.id.primaryAction).setViewModel(progressButtonViewModel)
        }
    }

    fun updateSecondaryAction() {
        if (secondaryActionText.isNullOrBlank()) {
            findViewById<Button>(R.id.secondaryAction).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.secondaryAction).visibility = View.VISIBLE
            findViewById<Button>(R.id.secondaryAction).text = secondaryActionText
        }
    }

    fun updateSubHeader() {
        if (stateSubHeader.isNullOrBlank()) {
            findViewById<TextView>(R.id.subheader).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.subheader).visibility = View.VISIBLE
            findViewById<TextView>(R.id.subheader).text = stateSubHeader
        }
    }

    @VisibleForTesting
    fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ErrorState)

            // A missing header attribute falls back to access_unavailable, so with attributes
            // present the header check fails only on text that is present but blank.
            stateHeader =
                a.getString(R.styleable.ErrorState_header) ?: context.getString(R.string.access_unavailable)
            stateSubHeader = a.getString(R.styleable.ErrorState_subHeader)
            // -1 is kept as the missing-image sentinel that updateImage checks.
            stateImage = a.getResourceId(R.styleable.ErrorState_image, -1)
            primaryActionText = a.getString(R.styleable.ErrorState_primaryActionText)
            secondaryActionText = a.getString(R.styleable.ErrorState_secondaryActionText)
            primaryActionadditionalInfoText = a.getString(
                R.styleable.ErrorState_primaryActionAdditionalInfoText,
            )
            primaryActionInProgress = a.getBoolean(R.styleable.ErrorState_primaryActionInProgress, false)
            a.recycle()
        }
    }

    /**
     * Refreshes every view once attached, so attribute values and any earlier setter values are
     * applied together.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateViews()
    }

    fun setHeaderText(headerText: String) {
        stateHeader = headerText
        updateHeader()
    }

    /**
     * Passing -1 throws at once, because updateImage checks the id immediately.
     */
    fun setImage(@DrawableRes imageResource: Int) {
        stateImage = imageResource
        updateImage()
    }

    fun setPrimaryActionAddtionalInfoText(text: String?) {
        primaryActionadditionalInfoText = text
        updateAdditionalInfo()
    }

    /**
     * Stores the flag and starts or stops the view model's progress, unless the primary text is
     * blank.
     */
    fun setPrimaryActionInProgress(inProgress: Boolean) {
        primaryActionInProgress = inProgress
        updatePrimaryActionProgress()
    }

    fun setPrimaryActionText(text: String?) {
        primaryActionText = text
        updatePrimaryAction()
    }

    fun setSecondaryActionText(text: String?) {
        secondaryActionText = text
        updateSecondaryAction()
    }

    fun setSubHeaderText(text: String?) {
        stateSubHeader = text
        updateSubHeader()
    }

    fun clearState() {}

    fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.pattern_error_state, this, true)
    }

    /**
     * The callback is stored on the view model rather than on the button, so it is kept regardless
     * of whether the button is currently visible.
     */
    fun setPrimaryActionClickListener(clickListener: () -> Unit) {
        progressButtonViewModel.onButtonClick = clickListener
    }

    fun setSecondaryActionClickListener(clickListener: () -> Unit) {
        // Each call replaces the previous listener with a wrapper around clickListener.
        findViewById<Button>(R.id.secondaryAction).setOnClickListener {
            clickListener()
        }
    }
}
