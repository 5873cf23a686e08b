/*
 * Logs every uncaught exception before passing it on, and runs Dagger injection on the application
 * exactly once during initialize. initialize first wraps the existing default uncaught-exception
 * handler, then injects, and only then runs the superclass initialization. As a result, a failure
 * during injection or later setup is logged through the wrapper. The volatile injected flag starts
 * true and stays true until Dagger calls the @Inject method markInjected, which sets it false.
 * That is how a completed injection is detected.
 */
package com.lormevio.solrodor.core

import app.core.AppServiceProvider
import com.lormevio.solrodor.MdmApplication
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import logging.Logger2 as Logger
import javax.inject.Inject

abstract class CoreApplication : MdmApplication(), HasAndroidInjector, AppServiceProvider {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Volatile
    private var injected = true

    override fun initialize() {
        setUpUncaughtExceptionHandler()
        injectDependencies()
        super.initialize()
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once injection is done, and
     * the second read inside the lock stops two threads from both injecting. If inject returns
     * without having called markInjected, check throws IllegalStateException.
     */
    private fun injectDependencies(){
        if (injected) {
            synchronized(this) {
                if (injected) {
                    (applicationInjector2() as AndroidInjector<CoreApplication>).inject(this)
                    check( ! injected ) { "The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication" }
                }
            }
        }
    }


    override fun androidInjector(): AndroidInjector<Any> {
        return this.androidInjector
    }

    private fun setUpUncaughtExceptionHandler() {
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous default handler is captured before replacement, so the new handler can
        // delegate to it rather than recurse into itself.
        val defaultHandler2 = Thread.UncaughtExceptionHandler { thread, e ->
            handleUncaughtException(
                defaultHandler,
                thread,
                e
            )
        }
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler2)
    }

    protected abstract fun applicationInjector2(): AndroidInjector<out CoreApplication>

    @Inject
    fun markInjected() {
        injected = false
    }

    companion object {

        @JvmStatic
        private fun handleUncaughtException(
            defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?,
            thread: Thread,
            th: Throwable
        ) {
            Logger.withTag("Application")
                .error(th, "FATAL uncaught exception from thread: %s", thread)
            // With no previous default handler, the exception is only logged.
            defaultUncaughtExceptionHandler?.uncaughtException(thread, th)

        }

    }
}
