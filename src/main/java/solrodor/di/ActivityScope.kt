/*
 * Declares a runtime-retained javax.inject scope annotation for activity-scoped bindings.
 */
package solrodor.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
