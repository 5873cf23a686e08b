package print

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.widget.Toast
import app.support.AppResources
import com.lanrilor.sdk.context.SDKContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import androidx.print.PrintHelper
import java.io.FileNotFoundException

/**
 * Every entry point runs isPrintingAllowed again on each call, so nothing about the policy is
 * cached here.
 */
object DlpPrintManager : KoinComponent {

    @JvmStatic
    fun getPrintJobs(activity: Activity): List<PrintJob>? {
        // Returns null, not an empty list, when printing is restricted, and no toast is shown
        // here.
        return if (isPrintingAllowed()) {
            (activity.getSystemService(Context.PRINT_SERVICE) as PrintManager).printJobs
        } else {null}
    }

    @JvmStatic
    fun printDocument(
        activity: Activity,
        printJobName: String,
        documentAdapter: PrintDocumentAdapter,
        attributes: PrintAttributes?
    ): PrintJob? {
        // Stays null when printing is restricted, so callers get null after the toast.
        var jobToReturn: PrintJob? = null
        if (isPrintingAllowed()) {
            val manager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            jobToReturn = manager.print(printJobName, documentAdapter, attributes)
        } else {
            Toast.makeText(activity, AppResources.StringRes.print_restricted, Toast.LENGTH_SHORT)
                .show()
        }
        return jobToReturn
    }

    /**
     * @param- activity - activity to use for context of the print job
     * @param- jobName - name for print job
     * @param- bitmap- bitmap to print
     * @param- printCallback- callback for the print process
     * @param- pageCount- number of pages to print
     * @param- orientation- orientation of the print
     * @param- colorMode- color mode of the print
     *
     * Notes - shows a toast instead of printing when printing is restricted
     */
    @JvmStatic
    fun printBitmap(
        activity: Activity,
        jobName: String,
        bitmap: Bitmap,
        printCallback: PrintHelper.OnPrintFinishCallback? = null,
        pageCount: Int = 1,
        orientation: Int = 2,
        colorMode: Int = PrintAttributes.COLOR_MODE_MONOCHROME
    ) {
        // When restricted only a toast appears, and printCallback is never passed on.
        if (isPrintingAllowed()) {
            val photoPrinter = PrintHelper(activity).apply {
                this.colorMode = colorMode
                this.scaleMode = PrintHelper.SCALE_MODE_FIT
                this.orientation = orientation
            }

            photoPrinter.printBitmap(jobName, bitmap, printCallback)
        } else {
            Toast.makeText(activity, AppResources.StringRes.print_restricted, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * @param- activity - activity to use for context of the print job
     * @param- jobName - name for print job
     * @param- imageFile- image to print
     * @param- printCallback- callback for the print process
     * @param- pageCount- number of pages to print
     * @param- orientation- orientation of the print
     * @param- colorMode- color mode of the print
     *
     * Notes - shows a toast instead of printing when printing is restricted
     */
    @Throws(FileNotFoundException::class)
    @JvmStatic
    fun printImage(
        activity: Activity,
        jobName: String,
        imageFile: Uri,
        printCallback: PrintHelper.OnPrintFinishCallback? = null,
        pageCount: Int = 1,
        orientation: Int = 2,
        colorMode: Int = PrintAttributes.COLOR_MODE_MONOCHROME
    ) {
        // FileNotFoundException, declared for Java callers, can arise only on this branch, since
        // the other branch just shows a toast.
        if (isPrintingAllowed()) {
            val photoPrinter = PrintHelper(activity).apply {
                this.colorMode = colorMode
                this.scaleMode = PrintHelper.SCALE_MODE_FIT
                this.orientation = orientation
            }
            photoPrinter.printBitmap(jobName, imageFile, printCallback)
        } else {
            Toast.makeText(activity, AppResources.StringRes.print_restricted, Toast.LENGTH_SHORT)
                .show()
        }

    }


    // Printing is allowed only when data loss prevention is enabled and it permits printing.
    fun isPrintingAllowed(): Boolean {
        // Resolved through Koin on every call, so the current SDKContext instance is always the
        // one checked.
        val sdkContext = get<SDKContext>()
        // An IDLE state denies printing before any settings are read.
        if (sdkContext.state == SDKContext.State.IDLE) {
            return false
        }
        val settings =
            sdkContext.sdkConfiguration.getGroup("DataLossPreventionV2") ?: return false
        // toBoolean accepts only "true", ignoring case, so a missing key ("false"), "1" or "yes"
        // all deny.
        val enableDLP = settings.getString("EnableDataLossPrevention", "false")!!
        if (!enableDLP.toBoolean()) {
            return false
        }
        val enablePrinting =
            settings.getString("EnablePrinting", "false")!!
        if (!enablePrinting.toBoolean()) {
            return false
        }
        return true
    }

}
