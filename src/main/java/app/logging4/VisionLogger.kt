/*
 * Provides a singleton logger that prefixes every tag with "Vision/" and forwards each call to a
 * swappable delegate. When no delegate is set, it falls back to Android Logcat. setLogger and
 * resetLogger change the shared delegate field, which every level reads at call time.
 */
package app.logging4

import androidx.annotation.Keep
import app.pelmetra.ui.RuntimeAnnotation

@RuntimeAnnotation
object VisionLogger: Logger2 {
    private const val TAG_PREFIX = "Vision/"

    @Keep
    var delegate: Logger2? = null

    fun setLogger(newLoggerToUse: Logger2) { delegate = newLoggerToUse }

    /**
     * After a reset, every level goes back to the Logcat fallback.
     */
    fun resetLogger() {
        delegate = null
    }

    // Without a delegate, only messages that carry an exception reach Logcat.
    override fun debug(tag: String, message: String, e: java.lang.Exception?) {
        // A delegate call returns Unit, which is non-null, so the Elvis branch runs only when
        // delegate is null. For example, debug("Net", "x", ex) with no delegate writes to the tag
        // Vision/Net.
        delegate?.debug(TAG_PREFIX + tag, message, e) ?: e?.also { android.util.Log.d(TAG_PREFIX + tag, message, e) }
    }

    override fun warn(tag: String, message: String, e: java.lang.Exception?) {
        delegate?.warn(TAG_PREFIX + tag, message, e) ?: e?.also { android.util.Log.w(TAG_PREFIX + tag, message, e) }
    }

    override fun error(tag: String, message: String, e: java.lang.Exception?) {
        delegate?.error(TAG_PREFIX + tag, message, e) ?: e?.also { android.util.Log.e(TAG_PREFIX + tag, message, e) }
    }

    override fun verbose(tag: String, message: String, e: java.lang.Exception?) {
        delegate?.verbose(TAG_PREFIX + tag, message, e) ?: e?.also { android.util.Log.v(TAG_PREFIX + tag, message, e) }
    }

    override fun info(tag: String, message: String, e: java.lang.Exception?) {
        delegate?.info(TAG_PREFIX + tag, message, e) ?: e?.also { android.util.Log.i(TAG_PREFIX + tag, message, e) }
    }
}
