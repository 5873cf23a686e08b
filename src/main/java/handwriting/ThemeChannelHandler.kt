package handwriting

import android.content.Context
import android.content.res.Configuration
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Written for EditorActivity, which registers it on the "notebook/theme" channel of the
 * handwriting editor; the class exists nowhere else in the tree. It answers "isDarkMode" with
 * whether the context is in night mode, so the handwriting screen can match the app's theme; any
 * other method is not implemented.
 */
internal class ThemeChannelHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "isDarkMode" -> result.success(
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                    Configuration.UI_MODE_NIGHT_YES
            )
            else -> result.notImplemented()
        }
    }
}
