/*
 * Connects the editor's clipboard interface to the app's copy-paste manager, which it gets by
 * casting the injected Context to CopyPasteProvider. Any other Context type fails at construction.
 */
package app.clipboard

import android.content.Context
import clipboard.CopyPasteProvider
import com.sytevel.richtexteditor.clipboard.ClipDataProvider
import com.sytevel.richtexteditor.clipboard.InternalClipData
import app.util.Logger as CrashLog
import javax.inject.Inject

class AppClipDataProvider @Inject constructor(context: Context) : ClipDataProvider {

    private val clipStore = (context as CopyPasteProvider).getCopyPasteManager()

    override fun setPrimaryClipData(clipData: InternalClipData) {
        try {
            // Only the spannable's plain text is copied. Any failure is logged rather than passed
            // back to the editor.
            clipStore.copyToClipboard(clipData.spannable.toString())
        } catch (e: Exception) {
            CrashLog.e(e)
        }
    }

    override fun getPrimaryClipData(): InternalClipData = InternalClipData(clipStore.primaryClip)
}
