/*
 * Shows or hides a watermark overlay on an activity, driven by the DataLossPreventionV2 group of
 * the SDK context that Koin supplies. showWatermark asks isWatermarkEnabled first. When it is
 * enabled, the watermark layout is inflated into the decor view root only if absent, made visible,
 * and its text is synced with OverlayText. When it is disabled, an already-present view is only
 * hidden and nothing is inflated.
 */
package app.sdk.auth

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.support.AppResources
import com.lanrilor.login.ui.AWWatermarkView
import com.lanrilor.sdk.context.SDKContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class WatermarkUtils : KoinComponent{

    /*Enables watermark and adds watermark layout into current activity tree. A UI view component with id "ws1sdk_watermark_view" will be created.*/
    fun showWatermark(activity: Activity) {
        val view = activity.findViewById<View>(AppResources.Ids.ws1sdk_watermark_view)
        if (isWatermarkEnabled()) {
            // Add only once, if it is not already added
            if (view == null) {
                val contentView = activity.window.decorView.rootView as ViewGroup
                activity.layoutInflater.inflate(AppResources.Layouts.watermark, contentView, true)
            }
            // Looked up again because view is still null right after a fresh inflation.
            val watermarkView = activity.findViewById<View>(AppResources.Ids.ws1sdk_watermark_view)
            val sdkContext: SDKContext = get()
            // A missing OverlayText falls back to an empty string here.
            val watermarkText = sdkContext.sdkConfiguration.getGroup("DataLossPreventionV2").getString("OverlayText", "")
            val awWatermarkView = watermarkView as AWWatermarkView
            awWatermarkView.visibility = View.VISIBLE
            // The text is set only when it changed.
            if (watermarkText != awWatermarkView.text) {
                awWatermarkView.text = watermarkText ?: ""
            }
        } else {
            val awWatermarkView = view as AWWatermarkView?
            awWatermarkView?.visibility = View.GONE
        }
    }

    fun isWatermarkEnabled(): Boolean {
        val sdkContext: SDKContext = get()
        // An idle SDK context disables the watermark before any configuration is read.
        if (sdkContext.state == SDKContext.State.IDLE) {
            return false
        }
        val bundle = sdkContext.sdkConfiguration.getGroup("DataLossPreventionV2")
        if (bundle != null) {
            val isDlpEnabled = bundle.getString("EnableDataLossPrevention", "false")
            if (isDlpEnabled!!.toBoolean()) {
                val isWatermarkEnabled = bundle.getString("EnableWatermark", "false")
                // Both flags default to "false" when absent, so the result is true only when both
                // parse as true and OverlayText is non-empty.
                return isWatermarkEnabled!!.toBoolean() && !TextUtils.isEmpty(bundle.getCharSequence("OverlayText"))
            }
        }
        return false
    }
}
