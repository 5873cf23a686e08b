package app.notebook.folder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Launches a given function in the background.
 *
 * @param ioBlock Function to run in the background.
 */
fun launchInBackground(ioBlock: InterruptibleSupplier<Unit>) {
    // GlobalScope ties the job to no caller lifecycle, so nothing cancels it.
    GlobalScope.launch { ioBlock.run() }
}

/**
 * Launches a given function in the background and
 * runs a given continuation in the UI thread when finished.
 *
 * @param ioBlock Function to run in the background.
 * @param uiBlock Function to run in the UI thread when finished.
 */
fun <T> launchInBackground(ioBlock: InterruptibleSupplier<T>,
    uiBlock: (T) -> Unit) {
    GlobalScope.launch {
        val res = ioBlock.run()
        // uiBlock runs on Main only after ioBlock returns; if ioBlock throws, uiBlock never runs.
        launch(Dispatchers.Main) { uiBlock.invoke(res) }
    }
}
