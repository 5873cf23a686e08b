package webview

import androidx.annotation.VisibleForTesting

object WebConstants {
    @JvmField val MIME_TYPE_HTML = "text/html"
    @JvmField val ENCODING_UTF8 = "UTF-8"

    /**
     * Both hooks are empty and visible for tests, so calling them has no effect.
     */
    @VisibleForTesting
    fun init() {
        // Nothing to do here.
    }

    @VisibleForTesting
    fun release() {
        // Nothing to do here.
    }
}
