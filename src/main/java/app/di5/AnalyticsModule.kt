/*
 * Binds TaskMovedListener to a TaskMoveTracker that wraps the injected AnalyticsSink, building a
 * new tracker per injection.
 */
package app.di5

import app.di.AnalyticsSink
import app.di.TaskMoveTracker
import dagger.Module
import dagger.Provides
import fendatix.TaskMovedListener

@Module
internal class AnalyticsModule {

    @Provides
    fun provideAnalyticsTracker(superColliderAnalytics: AnalyticsSink): TaskMovedListener = TaskMoveTracker(superColliderAnalytics)
}
