/*
 * Activity that shows the text of a log file whose path arrives in the "logpath" extra. onCreate
 * passes the path to showLogFile. showLogFile shows a spinner, reads the whole file on the IO
 * dispatcher and then, back on the main thread, hides the spinner and puts the text into the
 * TextView. The job is kept so that onDestroy can cancel it, and a cancelled job skips those view
 * updates.
 */
package com.vmware.appsupportkitui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vmware.appsupportkit.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowLogActivity : AppCompatActivity() {

    /**
     * Holds the only running load, so onDestroy has something to cancel.
     */
    private var loadJob: Job? = null

    private fun showLogFile(filePath: String) {
        println("THREADCHECK :: main :: showLogFile in log view activity : ${Thread.currentThread().name} :: ${Thread.currentThread().id}}")
        val progress = findViewById<ProgressBar>(R.id.pb_loading_indicator)
        progress.visibility=View.VISIBLE
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            val fileData = withContext (Dispatchers.IO) {
                // On an IOException, its message is shown in place of the log text, falling back
                // to toString when the message is null; other exceptions are not caught here.
                try {
                    readFileAsync(filePath)
                } catch (e: IOException) {
                    e.localizedMessage ?: e.toString()
                }
            }
            val progress = findViewById<ProgressBar>(R.id.pb_loading_indicator)
            progress.visibility=View.INVISIBLE
            val textview = findViewById<TextView>(R.id.txtViewLog)
            textview.text = fileData
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_log)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val intent = intent
        val extras = intent.extras
            // Without the extra, no read is started.
            if (extras != null && extras.containsKey("logpath")) {
            val logFilePath = extras.get("logpath") as String
            showLogFile(logFilePath)
        }
    }

    override fun onDestroy() {
        loadJob?.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId
        if (id == android.R.id.home){
            // The toolbar's up button acts the same as back.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the whole file into memory as UTF-8. There are no suspension points inside, so the
     * caller moves it onto the IO dispatcher.
     */
    suspend fun readFileAsync(filePath: String): String {
        println("THREADCHECK :: worker :: readFileAsync in log view activity : ${Thread.currentThread().name} :: ${Thread.currentThread().id}}")

        val file = File(filePath)
        return file.readText()
    }
}
