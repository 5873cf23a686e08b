/*
 * Bundles LoggerModule and ApplicationLifecycleModule so a component can include both by listing
 * this one module.
 */
package app.di4

import dagger.Module

@Module(
    includes = [
        LoggerModule::class,
        ApplicationLifecycleModule::class,
    ]
)
class AppComponentModules
