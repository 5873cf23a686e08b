/*
 * Builds an HTML iframe string for a URL, adding an https scheme when the URL has none, and logs
 * the result.
 */
package webview

import android.webkit.URLUtil
import androidx.annotation.VisibleForTesting
import app.logging4.VisionLogger

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
class IframeBuilder {

    private val logTag = "VidIfrmbldr"

    /**
     * A height of zero or less yields height="100%"; a positive value is written as-is, so 300
     * gives height="300".
     */
    fun buildIframe(url: String, iFrameHeight: Int = -1): String {
        val iFrameData = if(iFrameHeight <= 0) "<iframe width=\"100%\" " +
                "height=\"100%\" " +
                "src=\"${withScheme(url)}\" " +
                "frameborder=\"0\" allowfullscreen></iframe>" else
            "<iframe width=\"100%\" " +
                    "height=\"$iFrameHeight\" " +
                    "src=\"${withScheme(url)}\" " +
                    "frameborder=\"0\" allowfullscreen></iframe>"
        VisionLogger.debug(logTag, "built iframeData = $iFrameData")
        return iFrameData
    }
    private fun withScheme(url: String): String =
        if (url.isNotEmpty() && !URLUtil.isHttpUrl(url) &&
            !URLUtil.isHttpsUrl(url))
            "https://$url" else url

}
