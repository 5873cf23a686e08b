/*
 * Builds AlarmReminderScheduler objects from a Context, a TaskRepository and a SettingsStore. get
 * pulls one value from each provider at the moment of the call and passes them to newInstance,
 * which calls the scheduler's constructor, so every get yields a new scheduler. create is a static
 * wrapper around the constructor. newInstance lets a caller build a scheduler from ready values
 * without any providers.
 */
package app.audio;

import android.content.Context;

import app.settings.SettingsStore;

import data.tasks.TaskRepository;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContextServiceFactory implements Factory<AlarmReminderScheduler> {

    public final Provider<Context> contextProvider;

    public final Provider<TaskRepository> sourceProvider;

    public final Provider<SettingsStore> helperProvider;

    public ContextServiceFactory(
            Provider<Context> contextProvider,
            Provider<TaskRepository> sourceProvider,
            Provider<SettingsStore> helperProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public AlarmReminderScheduler get() {
        // Argument order matters: context, then repository, then settings, matching the scheduler
        // constructor's parameters.
        return newInstance(contextProvider.get(),
                sourceProvider.get(),
                helperProvider.get());
    }

    public static ContextServiceFactory create(
            Provider<Context> contextProvider,
            Provider<TaskRepository> sourceProvider,
            Provider<SettingsStore> helperProvider) {
        return new ContextServiceFactory(contextProvider, sourceProvider, helperProvider);
    }

    public static AlarmReminderScheduler newInstance(Context context,
                                         TaskRepository tasksRepository,
                                         SettingsStore userPreferencesRepository) {
        return new AlarmReminderScheduler(context, tasksRepository, userPreferencesRepository);
    }
}
