/*
 * Android Application subclass that implements ChameleonContext by forwarding each interface call
 * unchanged to one ContextDelegate that lives as long as the application. onCreate binds the
 * delegate to this application before any component runs, and startChameleon adds a blocking start
 * that uses defaultConfig when no configuration is given.
 */
package com.vmware.chameleon

import android.app.Application
import android.content.Context
import com.vmware.chameleon.function.FunctionFactory
import java.util.concurrent.ExecutionException

/**
 * Base class for maintaining global application state and provider
 * for [ChameleonContext] functionality.
 */
open class ChameleonApplication : Application(), ChameleonContext {

    /**
     * Single delegate holding the context state; every override below reads and changes only this
     * instance.
     */
    private val contextDelegate = ContextDelegate()
    val defaultConfig: Configuration = Configuration("12345".toCharArray(), "default.js")

    override fun onCreate() {
        super.onCreate()
        // Passes the application itself as the Android Context, so the delegate is bound to the
        // process-wide context rather than to an Activity or Service.
        chameleonContextCreate(this)
    }
    override fun chameleonContextCreate(app: Context) {
        contextDelegate.chameleonContextCreate(app)
    }
    override fun emitEvent(eventId: String, eventData: Number) = contextDelegate.emitEvent(eventId, eventData)
    override fun emitEvent(eventId: String, eventData: String, isJSON: Boolean) = contextDelegate.emitEvent(eventId, eventData, isJSON)
    override fun emitEvent(eventId: String, eventData: Boolean) = contextDelegate.emitEvent(eventId, eventData)
    override fun emitEvent(eventId: String, eventData: ByteArray) = contextDelegate.emitEvent(eventId, eventData)

    override fun evaluateScript(script: String) = contextDelegate.evaluateScript(script)
    override fun hasEvent(eventId: String) = contextDelegate.hasEvent(eventId)
    override fun loadModule(libName: String) = contextDelegate.loadModule(libName)

    override fun registerAsyncFunction(name: String, factory: FunctionFactory) = contextDelegate.registerAsyncFunction(name, factory)
    override fun registerFunction(name: String, factory: FunctionFactory) = contextDelegate.registerFunction(name, factory)
    override fun setResourcePathMapping(prefix: String, path: String) = contextDelegate.setResourcePathMapping(prefix, path)
    override fun setStoragePathMapping(prefix: String, path: String) = contextDelegate.setStoragePathMapping(prefix, path)
    override fun startChameleonContext(config: Configuration) = contextDelegate.startChameleonContext(config)
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun stopChameleonContext() = contextDelegate.stopChameleonContext()

    /**
     * Waits on the Future from startChameleonContext, so the calling thread blocks until start
     * finishes; exceptions thrown by get pass to the caller.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun startChameleon(config: Configuration = defaultConfig): Boolean = startChameleonContext(config).get()
}
