package com.vmware.appsupportkit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vmware.appsupportkitui.FeedbackScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entry point of the kit: holds the application context and API key, opens the feedback screen
 * and hands the outcome of a feedback request to the caller's FeedbackCallback.
 */
object FeedbackService {

    var appContext: Context? = null
    private var apiKey: String? = null
    private var callback: FeedbackCallback? = null

    fun initialize(context: Context, feedbackApiKey: String?) {
        appContext = context.applicationContext
        apiKey = feedbackApiKey
    }

    /**
     * Saves the feedback's screenshots, then opens the feedback screen with the model in the
     * launching bundle.
     */
    fun startFeedback(feedback: Feedback, feedbackCallback: FeedbackCallback) {
        callback = feedbackCallback
        val context = appContext ?: return
        CoroutineScope(Dispatchers.IO).launch {
            feedback.saveAllAddedScreenshotsAsync()
            val bundle = Bundle()
            bundle.putParcelable(Constants.FEEDBACK_INTENT_DATA_KEY, feedback.feedbackModel)
            val intent = Intent(context, FeedbackScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(Constants.FEEDBACK_BUNDLE, bundle)
            context.startActivity(intent)
        }
    }

    fun submitFeedback(feedbackModel: FeedbackModel) {
        FeedbackBackend(apiKey).submitFeedback(feedbackModel) { triggerFeedbackComplete(it) }
    }

    fun triggerFeedbackComplete(result: AppSupportKitResult) {
        callback?.onComplete(result)
    }
}
