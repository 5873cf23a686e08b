/*
 * Exposes FlowReporter as the app-wide NotebookFlowsListener and SuperColliderAnalytics as the
 * AnalyticsSink, each a singleton binding that returns the injected instance unchanged.
 */
package app.di4

import app.core.NotebookFlowsListener
import app.di.AnalyticsSink
import app.di.FlowReporter
import app.di.SuperColliderAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class AnalyticsModule {
    @Singleton
    @Provides
    fun provideAnalytics(analytics: FlowReporter): NotebookFlowsListener = analytics

    @Singleton
    @Provides
    fun provideAnalyticsService(analytics: SuperColliderAnalytics): AnalyticsSink = analytics
}
