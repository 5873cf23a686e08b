package com.lormevio.solrodor.di

import javax.inject.Scope

/**
 * Dagger scope: a binding with it is created once per Exchange credential session component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerEwsSession
