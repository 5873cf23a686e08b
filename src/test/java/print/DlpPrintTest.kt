/*
 * Pushes console settings documents into the SDK configuration and checks
 * DlpPrintManager.isPrintingAllowed for each mix of flags and SDK state. It then checks that a
 * blocked print gives no job and no job list and shows the restricted-printing toast. A call that
 * leaves out EnablePrinting is expected to deny printing, as does any non-true DLP flag.
 */
package print

// Printing goes through only when the console's DLP settings enable DLP and printing and the SDK is unlocked;
// else a toast and no job.

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.print.PrintDocumentAdapter
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.SDKContextImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import sdk.prefs.SdkContextHolder
import testing.AppGraph

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DlpPrintTest {

    /**
     * The AppGraph rule resets process-wide state and loads the SDK config, which
     * SdkContextHolder.getContext() below needs.
     */
    @get:Rule
    val graph = AppGraph()

    /** The console's settings document, as the SDK applies it once fetched. */
    private fun settings(vararg parms: Pair<String, String>) = SdkContextHolder.getContext().sdkConfiguration.update(
        "<wap-provisioningdoc><characteristic uuid=\"dlp\" type=\"DataLossPreventionV2\">" +
            parms.joinToString("") { "<parm name=\"${it.first}\" value=\"${it.second}\"/>" } + "</characteristic></wap-provisioningdoc>")

    @Test
    fun printingNeedsBothFlagsAndAnUnlockedSdk() {
        // The flag values match without regard to case, so both TRUE and True count as enabled.
        settings("EnableDataLossPrevention" to "TRUE", "EnablePrinting" to "True")
        assertTrue(DlpPrintManager.isPrintingAllowed())
        settings("EnableDataLossPrevention" to "true")
        assertFalse(DlpPrintManager.isPrintingAllowed())
        // A numeric 1 does not count as true, so DLP is off even though printing is enabled.
        settings("EnableDataLossPrevention" to "1", "EnablePrinting" to "true")
        assertFalse(DlpPrintManager.isPrintingAllowed())
        settings("EnableDataLossPrevention" to "true", "EnablePrinting" to "true")
        val sdk = SdkContextHolder.getContext() as SDKContextImpl
        // Both flags are on at this point, so the false result comes from the SDK state alone.
        sdk.setState(SDKContext.State.IDLE)   // locked
        assertFalse(DlpPrintManager.isPrintingAllowed())
        // Setting the state back to INITIALIZED means the print calls below are blocked only
        // because EnablePrinting is false.
        sdk.setState(SDKContext.State.INITIALIZED)

        settings("EnableDataLossPrevention" to "true", "EnablePrinting" to "false")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This adapter does nothing, because the test expects the blocked request to return before
        // any layout or write is asked of it.
        val adapter = object : PrintDocumentAdapter() {
            override fun onLayout(o: android.print.PrintAttributes?, n: android.print.PrintAttributes?, c: android.os.CancellationSignal?,
                                  cb: LayoutResultCallback?, extras: Bundle?) {}
            override fun onWrite(p: Array<out android.print.PageRange>?, d: android.os.ParcelFileDescriptor?,
                                 c: android.os.CancellationSignal?, cb: WriteResultCallback?) {}
        }
        assertNull(DlpPrintManager.printDocument(activity, "note", adapter, null))
        assertNull(DlpPrintManager.getPrintJobs(activity))
        // The latest toast must be the restriction message, resolved from the app's string
        // resource through the activity.
        assertEquals(activity.getString(app.support.AppResources.StringRes.print_restricted), ShadowToast.getTextOfLatestToast())
    }
}
