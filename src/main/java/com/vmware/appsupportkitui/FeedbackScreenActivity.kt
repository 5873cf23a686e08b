/*
 * Runs a feedback form that collects an optional email, a message, an opt-in for logs and up to
 * three screenshots, then sends them through FeedbackService. A FeedbackModel can arrive in the
 * launch intent and replace the default one. imageAttachment is the shared state: it maps each
 * attachment's file path to a thumbnail bitmap, and those paths are also stored as tags on the
 * three thumbnail views. setImageViewControlData redraws the slots from that map, and
 * setSendLabelState recomputes whether the send menu item is enabled. sendLabelMenuItem stays null
 * until onCreateOptionsMenu runs, so any state update before that changes nothing.
 */
package com.vmware.appsupportkitui

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vmware.appsupportkit.AppSupportKitResult
import com.vmware.appsupportkit.AppSupportKitResultType
import com.vmware.appsupportkit.Feedback
import com.vmware.appsupportkit.FeedbackModel
import com.vmware.appsupportkit.FeedbackService
import com.vmware.appsupportkit.ImageUtil
import com.vmware.appsupportkit.R
import java.io.BufferedInputStream
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackScreenActivity : AppCompatActivity() {

    /**
     * These request codes let onActivityResult tell a gallery pick apart from a return from the
     * Screenshot preview activity.
     */
    private val PICK_IMAGE_REQUEST: Int = 123
    private val SHOW_IMAGE_REQUEST: Int = 789

    /**
     * These are the width and height passed to ImageUtil.getScaledImageAsync for every thumbnail,
     * both for picked images and for images already in the model.
     */
    val img_width = 90
    val img_height = 160

    /**
     * Holds the model that is shown and submitted; onCreate replaces its feedbackModel when the
     * intent carries one.
     */
    val feedback= Feedback()
    /**
     * Maps an attachment's file path to its thumbnail, and the value is null when scaling a model
     * image fails. mutableMapOf keeps insertion order, so the first entry fills slot one, the
     * second slot two, and so on.
     */
    var imageAttachment = mutableMapOf<String,Bitmap?>()

    private lateinit var onEmailEditTextChange: TextWatcher
    private lateinit var onMessageEditTextChange: TextWatcher

    //A reference to the MenuItem that represents the send label, so that we can disable/enable it
    private var sendLabelMenuItem: MenuItem? = null
    /**
     * Read from the "email_required" extra, defaulting to false. It decides the email hint,
     * whether the email watcher is attached and whether send also needs a non-blank email.
     */
    private var userEmailRequired = false

    /**
     * Returns the app label and versionName of this package as a pair. If the package lookup
     * throws NameNotFoundException, both values are "unknown". If versionName is null, the version
     * stays "unknown", so a labelled app with no versionName yields (label, "unknown").
     */
    private fun getAppInfo(): Pair<String, String> {
        var version = "unknown"
        var application: ApplicationInfo? = null
        var packageInfo: PackageInfo? = null
        try {
            application = this.packageManager.getApplicationInfo(
                applicationInfo.packageName, 0
            )
            packageInfo = this.packageManager.getPackageInfo(
                applicationInfo.packageName, 0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            return Pair(version, version)
        }

        val name: String = if (application != null) {
            this.packageManager.getApplicationLabel(application).toString()
        } else {
            version
        }
        if (packageInfo != null) {
            version = packageInfo.versionName ?: version
        }
        return Pair(name, version)
    }

    /**
     * Reports USER_CANCELLED to FeedbackService before the default back handling closes the
     * screen; the toolbar home button also comes through here.
     */
    override fun onBackPressed() {

        val result= AppSupportKitResult(AppSupportKitResultType.USER_CANCELLED)
        FeedbackService.triggerFeedbackComplete(result)

        super.onBackPressed()
    }


    /**
     * Turns a slot tag "1", "2" or "3" into that slot's thumbnail view; any other tag gives null.
     */
    private fun getImageViewFrmTag(screenShotName: String): ImageView? {
        when ( screenShotName) {
            "1" -> return findViewById<ImageView>(R.id.imageViewOne)
            "2" -> return findViewById<ImageView>(R.id.imageViewTwo)
            "3" -> return findViewById<ImageView>(R.id.imageViewThree)
        }
        return null
    }

    /**
     * The remove icon's own tag picks a slot through getImageViewFrmTag. That slot's tag, which is
     * the attachment path, is then the key that gets removed. If either tag is missing, nothing
     * happens.
     */
    private fun removeScreenshot(view: View){

        val imgView: ImageView = view as ImageView

        if(imgView?.tag != null){
            val imgV: ImageView? = getImageViewFrmTag(imgView?.tag.toString())
            if(imgV?.tag != null){
                removeScreenshotUpdateUI(imgV?.tag.toString())
            }
        }

    }

    /**
     * Drops the attachment with this path and redraws all three slots, which also refreshes the
     * send state.
     */
    private fun removeScreenshotUpdateUI(key: String?) {

        imageAttachment.remove(key)

        setImageViewControlData()
    }

    /**
     * A slot whose tag is a key in imageAttachment already shows an image, so tapping it opens the
     * Screenshot activity with the path under "imgpath". An empty slot has a null tag after
     * setImageViewControlData, so tapping it opens a content chooser limited to images.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun pickPreviewScreenshot(view: View){
        val imgView: ImageView = view as ImageView

        var resource: String? = imgView.tag?.toString()

        if(resource != null && imageAttachment.containsKey(resource)){


            val intent = Intent()

            intent.putExtra("imgpath", resource.toString())

            // The target class is set only through FeedbackService.appContext.
            FeedbackService.appContext?.let { intent.setClass(it, Screenshot::class.java) }

            startActivityForResult(intent, SHOW_IMAGE_REQUEST)
        }
        else {
            val intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

            intent.type = "image/*"
            startActivityForResult(intent, PICK_IMAGE_REQUEST)
        }

    }

    /**
     * Rebuilds the whole screenshot row from imageAttachment. It first resets every slot to empty,
     * with only slot one visible as the "add" control, and then fills slots in map order. For
     * example, with two attachments, slots one and two show thumbnails with remove icons, and slot
     * three is visible but empty, ready to add another.
     */
    fun setImageViewControlData() {

        // Reset all the visibilities

        val strAddScreenshot: String = resources.getString(R.string.content_desc_add_screenshot)

        findViewById<ImageView>(R.id.imageViewOne).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imageViewOne).tag        = null
        findViewById<ImageView>(R.id.imageViewOne).setImageBitmap(null)
        findViewById<ImageView>(R.id.imageViewOne).setContentDescription(strAddScreenshot)

        findViewById<ImageView>(R.id.imageViewTwo).visibility = View.GONE
        findViewById<ImageView>(R.id.imageViewTwo).tag        = null
        findViewById<ImageView>(R.id.imageViewTwo).setImageBitmap(null)
        findViewById<ImageView>(R.id.imageViewTwo).setContentDescription(strAddScreenshot)

        findViewById<ImageView>(R.id.imageViewThree).visibility = View.GONE
        findViewById<ImageView>(R.id.imageViewThree).tag        = null
        findViewById<ImageView>(R.id.imageViewThree).setImageBitmap(null)
        findViewById<ImageView>(R.id.imageViewThree).setContentDescription(strAddScreenshot)


        findViewById<ImageView>(R.id.imageViewOneRemove).visibility = View.GONE
        findViewById<ImageView>(R.id.imageViewTwoRemove).visibility = View.GONE
        findViewById<ImageView>(R.id.imageViewThreeRemove).visibility = View.GONE

        val strViewScreenshot: String = resources.getString(R.string.content_desc_view_screenshot)

        // Counts which slot the current entry fills. The third entry, and any after it, are
        // written into imageViewThree.
        var i = 1
        for ((key, imgBitmap) in imageAttachment) {

            var imgView: ImageView? = null

            // Filling a slot also reveals the next slot, so the first empty slot after the filled
            // ones always appears as the add button.
            if( i == 1) {
                imgView = findViewById<ImageView>(R.id.imageViewOne)
                findViewById<ImageView>(R.id.imageViewOneRemove).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.imageViewTwo).visibility   = View.VISIBLE
            } else if( i == 2) {
                imgView = findViewById<ImageView>(R.id.imageViewTwo)
                findViewById<ImageView>(R.id.imageViewTwoRemove).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.imageViewThree).visibility = View.VISIBLE
            } else {
                imgView = findViewById<ImageView>(R.id.imageViewThree)
                findViewById<ImageView>(R.id.imageViewThreeRemove).visibility = View.VISIBLE
            }

            imgView!!.setImageBitmap(imgBitmap)
            imgView!!.visibility   = View.VISIBLE
            // Tagging the view with the path is what lets pickPreviewScreenshot and
            // removeScreenshot find this attachment again.
            imgView!!.tag          = key
            imgView!!.setContentDescription(strViewScreenshot)

            i++
        }

        // The attachment count is part of the send rule, so the menu item is re-evaluated after
        // each redraw.
        setSendLabelState()
    }

    /**
     * Fills the model with the email, app and OS details and the message on the calling thread,
     * then attaches screenshots and logs on a background coroutine before handing the model to
     * FeedbackService.
     */
    private fun submitFeedback(
        userFeedBackText: String?,
        canIncludeLogFile: Boolean,
        userEmail: String
    ) {


        println("THREADCHECK :: main :: submitFeedback before launch : " + Thread.currentThread().name + " :: " + Thread.currentThread().getId() + "}")


        feedback.feedbackModel.senderEmail = userEmail

        // This is null when the model has no logs. Only the first log id is passed on to
        // addPlatformLogIdInfo.
        val lstLogId = feedback.feedbackModel.logs.takeIf { it.isNotEmpty() }
            ?.map { it.logId }
            ?.toList()


        val (appName, appVersion) = getAppInfo()
        feedback.addAppInfo(appName, appVersion)
        val osVersion = Build.VERSION.RELEASE

        feedback.addPlatformLogIdInfo(osVersion, lstLogId?.get(0))
        // A null message is stored as an empty string.
        feedback.feedbackModel.userMessage = userFeedBackText ?: ""

        // This scope is not tied to the activity, so the upload work keeps running after
        // onOptionsItemSelected calls finish().
        CoroutineScope(Dispatchers.IO).launch {

            println("THREADCHECK :: worker :: submitFeedback before IN launch : " + Thread.currentThread().name + " :: " + Thread.currentThread().getId() + "}")

            // Only the paths are needed here; each screenshot gets its own ImageUtil for
            // updateScreenShot.
            for ((key, _) in imageAttachment) {
                val imageUtil = ImageUtil()
                feedback.updateScreenShot(key,imageUtil)
            }

            // Log files are attached only when the log switch was on at send time, and then every
            // log in the model is included.
            if (canIncludeLogFile) {
                val lstLog = feedback.feedbackModel.logs
                for(log in lstLog) {
                    feedback.updateLogFile(log.logPath)
                }
            }

            FeedbackService.submitFeedback(feedback.feedbackModel)
        }

    }

    /**
     * Handles two results: a picked gallery image becomes a saved file plus a thumbnail, and a
     * returned "imgpath" from the preview activity removes that attachment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        println("requestCode: $requestCode resultCode: $resultCode data in null : ${data == null}")

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            val selectedImage: Uri? = data?.data

            // The file and bitmap work runs on IO. setImageViewControlData runs back on Main only
            // after withContext returns, so the new entry is already in the map when the row is
            // redrawn.
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {


                    // Two streams are opened on the same content: one is saved in full under a
                    // random UUID name, and the other is buffered and decoded into the thumbnail.
                    val inputStream = contentResolver.openInputStream(selectedImage) as InputStream
                    val imgStream = contentResolver.openInputStream(selectedImage) as InputStream
                    val bufferedImageStream = BufferedInputStream(imgStream)

                    val imgName: String = UUID.randomUUID().toString()
                    val imgPath: String = feedback.saveToFileAsync(inputStream, imgName )

                    val imgUtil = ImageUtil()
                    val scaledImage = imgUtil.getScaledImageAsync(bufferedImageStream,img_width,img_height)

                    bufferedImageStream.close()
                    imgStream.close()
                    inputStream.close()

                    // If scaling returns null, the file has still been saved but no attachment is
                    // added, so the row looks unchanged.
                    if (scaledImage != null) {
                        imageAttachment.put(imgPath,scaledImage)
                    }

                }

                setImageViewControlData()

            }

        }
        else if (requestCode == SHOW_IMAGE_REQUEST && resultCode == RESULT_OK  && data != null && data.extras != null) {

            // The preview activity sends back "imgpath" to ask for that attachment to be removed.
            if (data!!.extras!!.containsKey("imgpath")) {
                removeScreenshotUpdateUI(data!!.extras!!.get("imgpath") as String)
            }
        }
    }

    /**
     * Loads the model and options from the intent, wires all watchers and click handlers, and then
     * fills the thumbnails from images already in the model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        println("THREADCHECK :: main :: onCreate : " + Thread.currentThread().name + " :: " + Thread.currentThread().getId() + "}")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_screen)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // Get feedbackmodel from intent and set it to FeedbackService
        intent.also {
            if(it != null) {
                val bundle:Bundle? = it.getBundleExtra("bundle")
                if (bundle != null && bundle!!.containsKey("feedbackdata")) {
                    // The model travels as a Parcelable under "feedbackdata" inside a bundle extra
                    // named "bundle".
                    feedback.feedbackModel = bundle!!.getParcelable<Parcelable>("feedbackdata") as FeedbackModel
                }

                val extras = it.extras
                if (extras != null) {
                    userEmailRequired  = extras!!.getBoolean("email_required",false)
                }


            }

        }
        onEmailEditTextChange= object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                setSendLabelState();
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }

        // The email watcher is attached only when email is required, and onDestroy removes it
        // under the same condition.
        if (userEmailRequired) {
            findViewById<TextInputLayout>(R.id.textInputLayout).setHint(getString(R.string.email_header_required))

            var editTextEmail = findViewById<TextInputEditText>(R.id.editTextEmail)
            editTextEmail.addTextChangedListener(onEmailEditTextChange)
        }

        // Pre-fills the email from the model and moves the cursor to the end of the text.
        findViewById<TextInputEditText>(R.id.editTextEmail).setText(feedback.feedbackModel.senderEmail)
        var editableText: Editable? = findViewById<AppCompatEditText>(R.id.editTextEmail).getText()
        editableText?.let {findViewById<TextInputEditText>(R.id.editTextEmail).setSelection((it.length))   }

        val strAppName = applicationInfo.loadLabel(packageManager).toString()
        val feedbackText = findViewById<TextView>(R.id.privacy_text)
        feedbackText.text = resources.getString(R.string.vmware_feedback_experience, strAppName)

        onMessageEditTextChange = object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setSendLabelState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        val editText = findViewById<EditText>(R.id.editTextFeedbackMessage)
        editText.addTextChangedListener(onMessageEditTextChange)

        // The see-log button and its separator are visible only while the switch is on.
        findViewById<Switch>(R.id.switchLogOption).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?,isChecked: Boolean) {
                // Show the log button only while logs are included
                if(isChecked) {
                    findViewById<Button>(R.id.txtSeeLogAction).visibility = View.VISIBLE
                    findViewById<View>(R.id.seeLogViewSeparator).visibility = View.VISIBLE
                } else {
                    findViewById<Button>(R.id.txtSeeLogAction).visibility = View.GONE
                    findViewById<View>(R.id.seeLogViewSeparator).visibility = View.GONE
                }
            }
        })

        findViewById<Button>(R.id.txtSeeLogAction).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                val showLogIntent = Intent()
                showLogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                showLogIntent.setClass(FeedbackService.appContext!!, ShowLogActivity::class.java)
                // The log viewer only ever receives the first log's path.
                val logPath: String = feedback.feedbackModel.logs[0].logPath
                showLogIntent.putExtra("logpath", logPath)
                FeedbackService.appContext?.startActivity(showLogIntent)
            }

        })

        findViewById<ImageView>(R.id.imageViewOne).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                pickPreviewScreenshot(view)
            }
        })
        findViewById<ImageView>(R.id.imageViewOneRemove).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                removeScreenshot(view)
            }
        })
        findViewById<ImageView>(R.id.imageViewTwo).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                pickPreviewScreenshot(view)
            }
        })
        findViewById<ImageView>(R.id.imageViewTwoRemove).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                removeScreenshot(view)
            }
        })
        findViewById<ImageView>(R.id.imageViewThree).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                pickPreviewScreenshot(view)
            }
        })
        findViewById<ImageView>(R.id.imageViewThreeRemove).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                removeScreenshot(view)
            }
        })

        //Show the privacy policy
        findViewById<Button>(R.id.about_privacy).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val openURL = Intent(android.content.Intent.ACTION_VIEW)
                openURL.data = Uri.parse("http://privacy.example/help/privacy.html")
                if (openURL.resolveActivity(packageManager) != null) {
                    startActivity(openURL)
                }
            }
        })

        //Disable the log option if there are no logs
        if (feedback.feedbackModel.logs.isNullOrEmpty()) {
            findViewById<Switch>(R.id.switchLogOption).isChecked = false
            findViewById<Switch>(R.id.switchLogOption).isClickable = false
        }


        // Thumbnails for images already in the model are scaled on IO and keyed by screenshotPath,
        // then the row is drawn on Main.
        CoroutineScope(Dispatchers.Main).launch {

            withContext(Dispatchers.IO) {

                if (!feedback.feedbackModel.images.isNullOrEmpty()) {
                    for (image in feedback.feedbackModel.images) {

                        val imageUtil = ImageUtil()
                        val scaledImage = imageUtil.getScaledImageAsync(image.screenshotPath, img_width, img_height)
                        imageAttachment[image.screenshotPath] = scaledImage
                    }
                }
            }
            setImageViewControlData()
        }
    }


    /**
     * The starting enabled state uses the model's images and the email rule. Keeping the item lets
     * setSendLabelState update it later as the user edits.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_feedback_screen, menu)
        super.onCreateOptionsMenu(menu)
        val item: MenuItem = menu.findItem(R.id.send_label)
        item.isEnabled = (feedback.feedbackModel.images?.isNotEmpty() ?: false) && (!userEmailRequired || isEmailAvailable())
        sendLabelMenuItem = item
        return true
    }

    /**
     * Detaches the same watchers that onCreate attached.
     */
    override fun onDestroy() {

        if (userEmailRequired) {
            val editTextEmail = findViewById<TextInputEditText>(R.id.editTextEmail)
            editTextEmail.removeTextChangedListener(onEmailEditTextChange)
        }

        val editText = findViewById<EditText>(R.id.editTextFeedbackMessage)
        editText.removeTextChangedListener(onMessageEditTextChange)

        super.onDestroy()
    }

    /**
     * Home goes through onBackPressed, so it reports a cancel. Send reads the message, the switch
     * state and the email, starts submitFeedback and closes the screen without waiting for the
     * upload.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.send_label -> {
                println("THREADCHECK :: main :: onOptionsItemSelected : " + Thread.currentThread().name + " :: " + Thread.currentThread().getId() + "}")

                val FeedbackMessage: String =
                    findViewById<EditText>(R.id.editTextFeedbackMessage)?.text.toString()
                val CanIncludeLogFile: Boolean =
                    findViewById<Switch>(R.id.switchLogOption).isChecked
                val email:String= findViewById<TextInputEditText>(R.id.editTextEmail).text.toString()
                submitFeedback(FeedbackMessage, CanIncludeLogFile,email)
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Send is enabled when there is at least one attachment or a non-blank message, and also a
     * non-blank email when one is required. For example, with email required, a message "hi" and
     * an empty email, send stays disabled until an email is typed.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setSendLabelState() {
        if (userEmailRequired) {
            sendLabelMenuItem?.let {item ->
                item.isEnabled = isEmailAvailable() && (!imageAttachment.isNullOrEmpty() || !findViewById<EditText>(R.id.editTextFeedbackMessage)?.text.isNullOrBlank())
            }
        } else {
            sendLabelMenuItem?.let {item ->
                item.isEnabled = !imageAttachment.isNullOrEmpty() || !findViewById<EditText>(R.id.editTextFeedbackMessage)?.text.isNullOrBlank()
            }
        }
    }

    /**
     * Only checks that the email field is not blank; the address format is not validated.
     */
    fun isEmailAvailable(): Boolean {
        return !findViewById<TextInputEditText>(R.id.editTextEmail).text.toString().isBlank()
    }

}
