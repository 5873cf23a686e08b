package scope

import javax.inject.Scope

/**
 * Dagger scope: a binding with it is created once per screen subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenScope
