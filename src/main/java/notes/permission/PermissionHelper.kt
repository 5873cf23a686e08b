package notes.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity

/**
 * Runs EditorActivity's permission-guarded methods (those marked PermissionRequired): at once when
 * the permission is granted, otherwise after the user grants it, through handleRequestResult from
 * the activity's onRequestPermissionsResult; a refusal runs nothing. Written for EditorActivity,
 * its only user; the helper exists nowhere else in the tree.
 */
object PermissionHelper {

    private const val REQUEST_TAKE_PHOTO = 10
    private const val REQUEST_RECORD_AUDIO = 11

    fun takePhotoWithPermissionCheck(target: EditorActivity) {
        if (isGranted(target, Manifest.permission.CAMERA)) {
            target.takePhotoWithPermission()
        } else {
            ActivityCompat.requestPermissions(target, arrayOf(Manifest.permission.CAMERA), REQUEST_TAKE_PHOTO)
        }
    }

    fun recordAudioWithPermissionCheck(target: EditorActivity) {
        if (isGranted(target, Manifest.permission.RECORD_AUDIO)) {
            target.recordAudio()
        } else {
            ActivityCompat.requestPermissions(target, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
        }
    }

    fun handleRequestResult(target: EditorActivity, requestCode: Int, grantResults: IntArray) {
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (!granted) return
        when (requestCode) {
            REQUEST_TAKE_PHOTO -> target.takePhotoWithPermission()
            REQUEST_RECORD_AUDIO -> target.recordAudio()
        }
    }

    private fun isGranted(target: EditorActivity, permission: String) =
        ContextCompat.checkSelfPermission(target, permission) == PackageManager.PERMISSION_GRANTED
}
