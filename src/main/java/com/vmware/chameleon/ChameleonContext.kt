package com.vmware.chameleon

import android.content.Context
import com.vmware.chameleon.function.FunctionFactory
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * An interface specifying a Chameleon context.
 */
interface ChameleonContext {
    /**
     * Create the chameleon context
     *
     * @param app an Android [Context] (e.g an Activity or Service)
     */
    fun chameleonContextCreate(app: Context)

    /**
     * Emit a number event.
     * @param eventId event id to create and send
     * @param eventData data to send with event
     * @return a Future of a Boolean indicating success if true.
     */
    fun emitEvent(eventId: String, eventData: Number): Future<Boolean>

    /**
     * Emit a string event.
     * @param eventId event id to create and send
     * @param eventData data to send with event
     * @param isJSON indicates if string represents JSON data if true
     * @return a Future of a Boolean indicating success if true.
     */
    fun emitEvent(eventId: String, eventData: String, isJSON:Boolean=false): Future<Boolean>

    /**
     * Emit a boolean event.
     * @param eventId event id to create and send
     * @param eventData data to send with event
     * @return a Future of a Boolean indicating success if true.
     */
    fun emitEvent(eventId: String, eventData: Boolean): Future<Boolean>

    /**
     * Emit a buffer event.
     * @param eventId event id to create and send
     * @param eventData data to send with event
     * @return a Future of a Boolean indicating success if true.
     */
    fun emitEvent(eventId: String, eventData: ByteArray): Future<Boolean>

    /**
     * Evaluate JavaScript.
     * @param script script to evaluate
     * @return a Future of a Boolean indicating success if true.
     */
    fun evaluateScript(script: String): Future<Boolean>

    /**
     * Check if an event exists.
     * @param eventId event id
     * @return a Future of a Boolean indicating if event exists if true.
     */
    fun hasEvent(eventId: String): Future<Boolean>

    /**
     * Load module code
     * @param libName module library name
     */
    fun loadModule(libName: String): Boolean

    /**
     * Register a asynchronous function.
     * @param name function name
     * @param factory factory instance to register
     */
    fun registerAsyncFunction(name: String, factory: FunctionFactory)

    /**
     * Register a synchronous function.
     * @param name function name
     * @param factory factory instance to register
     */
    fun registerFunction(name: String, factory: FunctionFactory)

    /**
     * Set resource path mapping to a different location based on prefix.
     * @param prefix A prefix for this mapping. Only resources prefixed with it will follow this mapping.
     * @param path Directory path of the root for this mapping
     */
    fun setResourcePathMapping(prefix: String, path: String): Future<Boolean>

    /**
     * Set storage path mapping to a different location based on prefix.
     * @param prefix A prefix for this mapping. Only resources prefixed with it will follow this mapping.
     * @param path Directory path of the root for this mapping
     */
    fun setStoragePathMapping(prefix: String, path: String): Future<Boolean>

    /**
     * Start the Chameleon context.
     * @param config Chameleon context configuration
     * @return a Future of a Boolean indicating start success if true
     */
    fun startChameleonContext(config: Configuration): Future<Boolean>

    /**
     * Stop the Chameleon context.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun stopChameleonContext()
}

/**
 * Looks at applicationContext, not the given context, so an Activity or Service works whenever the
 * Application class implements ChameleonContext, for example by extending ChameleonApplication.
 * The safe cast yields null instead of a ClassCastException, and that null is turned into an
 * IllegalArgumentException, so callers get one clear error when the application does not provide a
 * context.
 */
fun asChameleonContext(context: Context): ChameleonContext = (context.applicationContext as? ChameleonContext)
    ?: throw IllegalArgumentException("context is not a Chameleon context")
