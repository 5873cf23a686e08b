package print

// Job 29: printing goes through only when the DLP policy enables DLP and printing; else a toast and no job.

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.print.PrintDocumentAdapter
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.SDKContextImpl
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import sdk.config.CustomConfiguration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DlpPrintTest {

    private val sdkContext = SDKContextImpl()
    private var group: Bundle? = null

    init {
        sdkContext.sdkConfiguration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomConfiguration::class.java)) { _, m, a ->
            if (m.name == "getGroup" && a[0] == "DataLossPreventionV2") group else null
        } as CustomConfiguration
        startKoin { modules(module { single<SDKContext> { sdkContext } }) }
    }

    @After
    fun stop() = stopKoin()

    private fun policy(dlp: String?, printing: String?) {
        group = Bundle().apply {
            dlp?.let { putString("EnableDataLossPrevention", it) }
            printing?.let { putString("EnablePrinting", it) }
        }
    }

    @Test
    fun printingNeedsAnInitialisedContextAndBothFlags() {
        sdkContext.state = SDKContext.State.IDLE
        policy("true", "true")
        assertFalse(DlpPrintManager.isPrintingAllowed())

        sdkContext.state = SDKContext.State.INITIALIZED
        assertTrue(DlpPrintManager.isPrintingAllowed())
        policy("TRUE", "True")
        assertTrue(DlpPrintManager.isPrintingAllowed())
        policy("true", null)
        assertFalse(DlpPrintManager.isPrintingAllowed())
        policy("1", "true")
        assertFalse(DlpPrintManager.isPrintingAllowed())
        policy("false", "true")
        assertFalse(DlpPrintManager.isPrintingAllowed())
        group = null
        assertFalse(DlpPrintManager.isPrintingAllowed())
    }

    @Test
    fun restrictedPrintShowsToastAndReturnsNoJob() {
        sdkContext.state = SDKContext.State.INITIALIZED
        policy("true", "false")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = object : PrintDocumentAdapter() {
            override fun onLayout(o: android.print.PrintAttributes?, n: android.print.PrintAttributes?, c: android.os.CancellationSignal?,
                                  cb: LayoutResultCallback?, extras: Bundle?) {}
            override fun onWrite(p: Array<out android.print.PageRange>?, d: android.os.ParcelFileDescriptor?,
                                 c: android.os.CancellationSignal?, cb: WriteResultCallback?) {}
        }
        assertNull(DlpPrintManager.printDocument(activity, "note", adapter, null))
        assertNull(DlpPrintManager.getPrintJobs2(activity))
        assertEquals(activity.getString(app.support.AppResources.StringRes.print_restricted), ShadowToast.getTextOfLatestToast())
    }
}
