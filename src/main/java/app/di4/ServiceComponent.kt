/*
 * Generates a Dagger Android subcomponent with an injector for each of five entry points: the EWS
 * tasks, flagged-items and notes services, the audio service and the reminder notification
 * broadcast receiver. Each subcomponent carries @ApplicationScope, so bindings with that scope are
 * shared within one subcomponent instance.
 */
package app.di4

import com.lormevio.solrodor.service.AudioService
import com.lormevio.solrodor.service.ReminderNotificationBroadcastReceiver
import com.lormevio.solrodor.service.ews.EWSNotesService
import com.lormevio.solrodor.service.ews.EWSTasksService
import com.lormevio.solrodor.service.ews.EwsFlaggedItemsService
import dagger.Module
import dagger.android.ContributesAndroidInjector
import solrodor.di.ApplicationScope

@Module
interface ServiceComponent {

    @ContributesAndroidInjector
    @ApplicationScope
    fun tasksService(): EWSTasksService

    @ContributesAndroidInjector
    @ApplicationScope
    fun flaggedItemsService(): EwsFlaggedItemsService

    @ContributesAndroidInjector
    @ApplicationScope
    fun audioService(): AudioService

    @ContributesAndroidInjector
    @ApplicationScope
    fun notesService(): EWSNotesService

    @ContributesAndroidInjector
    @ApplicationScope
    fun reminderReceiver(): ReminderNotificationBroadcastReceiver
}
