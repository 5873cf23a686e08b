package app.review

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/*
 * Variantes suspendues des tâches de [ReviewManager] : chaque appel attend la fin de la tâche.
 */
suspend fun ReviewManager.launchReviewFlow2(activity: Activity, reviewInfo: ReviewInfo) {
    runTask(this.launchReviewFlow(activity, reviewInfo))
}

/**
 * Yields the ReviewInfo that launchReviewFlow2 takes, so call this before launching the flow.
 */
suspend fun ReviewManager.requestReview(): ReviewInfo =
    runTask(this.requestReviewFlow())
