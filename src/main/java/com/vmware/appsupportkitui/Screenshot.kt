/*
 * Activity that previews an image whose file path arrives in the "imgpath" extra. onCreate waits
 * for the first pre-draw pass, once the preview ImageView has been measured, and then calls
 * showImage. showImage asks ImageUtil for a bitmap scaled to that size on the IO dispatcher and
 * sets it on the view. Both menu actions close the activity with result code -1 (RESULT_OK): home
 * returns an empty Intent, and the delete item returns the same path under "imgpath".
 */
package com.vmware.appsupportkitui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.vmware.appsupportkit.ImageUtil
import com.vmware.appsupportkit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Screenshot : AppCompatActivity() {
    private var imagePath: String = ""
    /**
     * The getter looks up the view on each access, so it only resolves after setContentView has
     * run.
     */
    private val screenshotPreview: ImageView get() = findViewById(R.id.screenshotPreview)


    private fun showImage(path: String, reqWidth:Int, reqHeight:Int) {
        println("THREADCHECK :: main :: showImage in preview activity : ${Thread.currentThread().name} :: ${Thread.currentThread().id}}")
        // The coroutine starts on the main thread, decodes on IO and resumes on main to set the
        // bitmap; a null bitmap leaves the ImageView empty.
        CoroutineScope(Dispatchers.Main).launch{
            val bitmap : Bitmap?=withContext (Dispatchers.IO) {
                println("THREADCHECK :: worker :: getScaledImageAsync in preview activity : ${Thread.currentThread().name} :: ${Thread.currentThread().id}}")
                ImageUtil().getScaledImageAsync(path,reqWidth, reqHeight)
            }
            screenshotPreview?.setImageBitmap(bitmap)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screenshot)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val intent = intent
        val extras = intent.extras
        // Without the extra, no listener is added, so nothing loads and imagePath stays empty.
        if (extras != null && extras.containsKey("imgpath")) {
            imagePath = extras["imgpath"] as String

            // Wait for layout so the preview's measured size is known before scaling the image
            screenshotPreview?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing the listener first makes this run once; otherwise each frame would
                    // start another decode.
                    screenshotPreview?.viewTreeObserver?.removeOnPreDrawListener(this)
                    showImage(imagePath,screenshotPreview.measuredWidth,screenshotPreview.measuredHeight)
                    // Returning true lets the current frame draw.
                    return true
                }
            })
        }
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                setResult(-1, Intent())
                finish()
            }
            // The path goes back to the calling activity so it knows which image this action
            // targeted.
            R.id.delete_label -> {
                val intent = Intent()

                intent.putExtra("imgpath", imagePath)
                setResult(-1, intent)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_screenshot, menu)
        return true
    }

}
