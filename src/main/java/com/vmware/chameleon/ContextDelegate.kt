/*
 * Runs a native scripting runtime behind the ChameleonContext interface, and queues every native
 * call on one shared single-thread executor. The companion's first task on that executor loads the
 * native libraries, so every later native call queued on it runs after they are loaded. The calls
 * run one at a time in the order they were submitted. The app Context comes from
 * chameleonContextCreate, which must run before startChameleonContext or any script evaluation.
 * The driverStarted flag is shared by all instances and is changed only by tasks on the executor
 * thread.
 */
package com.vmware.chameleon

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.AssetManager
import com.vmware.chameleon.function.FunctionFactory
import com.vmware.chameleon.function.FunctionOutput
import com.vmware.chameleon.http.HttpFunction
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.logging.Level
import java.util.logging.Logger

class ContextDelegate : ChameleonContext {
    companion object {
        private var driverStarted = false

        val LOG = Logger.getLogger("ChameleonContext")
        /**
         * One thread for all instances, so native calls never overlap and later submissions see
         * the effects of earlier ones.
         */
        val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "ChameleonContextExecutor") }

        /**
         * Runs once, when the class is first initialized; because this task is queued first, no
         * native method can run before the libraries are loaded.
         */
        init {
            LOG.info("Loading chameleon native lib")
            executor.submit{
                System.loadLibrary("crypto.1.0.2")
                System.loadLibrary("chameleon_jni")
                LOG.info("Loaded chameleon native lib")
            }
        }
    }

    /**
     * Set only by chameleonContextCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    private external fun nativeStartChameleonContext(config: ConfigurationExt, assets: AssetManager)

    override fun chameleonContextCreate(app: Context) {
        this.appContext = app
        FunctionRegistry.getInstance().context = app
    }

    override fun emitEvent(eventId: String, eventData: String, isJSON: Boolean): Future<Boolean>
            = executor.submit(Callable{
        // Selects the FunctionOutput factory from the flag, so the same text can be emitted either
        // as JSON or as a plain string.
        val output = if (isJSON)
            FunctionOutput.asJSON(eventData)
        else
            FunctionOutput.asString(eventData)

        nativeEmitEvent(eventId, output)
        return@Callable true
    })

    private external fun nativeEmitEvent(eventId: String, output: FunctionOutput)

    override fun evaluateScript(script: String): Future<Boolean> {
        LOG.entering(ContextDelegate::class.java.simpleName, "evaluateScript")
        return executor.submit(Callable<Boolean> {
            val success = nativeEvaluateJavascript(script)
            if (isDEBUG())
                LOG.log(Level.INFO, "nativeEvaluateJavascript: $script, success=$success")
            return@Callable success
        })
    }

    private external fun nativeEvaluateJavascript(script: String): Boolean

    /**
     * Blocks the caller until nativeStop has finished, then clears the flag so a later
     * startChameleonContext starts the runtime again.
     */
    override fun stopChameleonContext() {
        executor.submit{
            nativeStop()
            driverStarted = false
        }.get()
    }

    private external fun nativeStop()

    private external fun nativeHasDeviceDriverEvent(eventId: String): Boolean

    override fun emitEvent(eventId: String, eventData: Number): Future<Boolean>
            = executor.submit(Callable{
        // Every Number is widened to Double, so an Int 3 is sent as 3.0, and Long values beyond
        // 2^53 can lose precision.
        val output = FunctionOutput.asNumber(eventData.toDouble())
        nativeEmitEvent(eventId, output)
        return@Callable true
    })

    override fun emitEvent(eventId: String, eventData: Boolean): Future<Boolean>
            = executor.submit(Callable {
        val output = FunctionOutput.asBoolean(eventData)
        nativeEmitEvent(eventId, output)
        return@Callable true
    })

    override fun emitEvent(eventId: String, eventData: ByteArray): Future<Boolean>
            = executor.submit(Callable {
        val output = FunctionOutput.asRaw(eventData)
        nativeEmitEvent(eventId, output)
        return@Callable true
    })

    private external fun nativeLoadModule(libName: String): Boolean
    private external fun nativeSetResourcePathMapping(prefix: String, path: String)
    private external fun nativeSetStoragePathMapping(prefix: String, path: String)

    override fun hasEvent(eventId: String): Future<Boolean>
            = executor.submit(Callable {
        return@Callable nativeHasDeviceDriverEvent(eventId)
    })

    override fun loadModule(libName: String): Boolean {
        // The native Boolean result is discarded; the method returns true at once, before the
        // module has loaded.
        executor.submit{nativeLoadModule(libName)}
        return true
    }

    override fun registerAsyncFunction(name: String, factory: FunctionFactory) {
        // Queued behind any pending native work, so the function is registered only after the
        // earlier queued tasks have finished.
        executor.submit{
            FunctionRegistry.getInstance().registerAsync(name, factory)
        }
    }

    override fun registerFunction(name: String, factory: FunctionFactory) {
        executor.submit{
            FunctionRegistry.getInstance().register(name, factory)
        }
    }

    override fun setResourcePathMapping(prefix: String, path: String) = executor.submit(Callable {
        nativeSetResourcePathMapping(prefix, path)
        true
    })

    override fun setStoragePathMapping(prefix: String, path: String) = executor.submit(Callable {
        nativeSetStoragePathMapping(prefix, path)
        true
    })

    /***
     * Start the ChameleonContext with a pin.
     * @return true: If the ChameleonContext needs to be started
     * false: ChameleonContext has been previously started
     */
    override fun startChameleonContext(config: Configuration): Future<Boolean>
        = executor.submit(Callable {
        // A second start while running returns false without touching the native side.
        if (driverStarted)
            return@Callable false
        val filesDir = appContext.filesDir.absolutePath
        val ext = ConfigurationExt(config.pin, "", filesDir).apply {
            keyStoreLoc = config.keyStoreLoc
            keyStorePass = config.keyStorePass
            // A trust store location "certs.jks" becomes "truststore/certs.jks"; a null location
            // stays null.
            trustStoreLoc = config.trustStoreLoc?.let { "truststore/" + it }
            trustStorePass = config.trustStorePass
            moduleLibNames = config.moduleLibNames.toTypedArray()
            bypassCryptoInitialization = config.bypassCryptoInitialization
        }
        val assets = appContext.assets

        nativeStartChameleonContext(ext, assets)
        // This runs on the executor thread, so the registration it queues runs only after this
        // whole start task has returned.
        registerDefaultFunctions()
        driverStarted = true
        return@Callable true
    })

    private fun isDEBUG(): Boolean {
        val flags = appContext.applicationInfo.flags
        // In Kotlin, the infix and binds tighter than !=, so this tests whether the
        // FLAG_DEBUGGABLE bit is set in flags.
        return flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    private fun registerDefaultFunctions() {
        // Each call to create casts its argument to an Android Context; any other type makes it
        // throw ClassCastException.
        registerFunction("http", object: FunctionFactory {
            override fun create(context: Any)
                    = HttpFunction(context as Context)
        })
    }
}
