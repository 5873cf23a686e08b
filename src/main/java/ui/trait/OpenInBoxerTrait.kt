/*
 * Lets a screen check whether the Boxer mail app can take notes and open the selected note in it.
 * checkAppBoxer runs three checks in turn: installed, able to handle an email send intent, and
 * allowed by signatureValidator. It posts exactly one status event to openInMessage and stops at
 * the first failure. Implementers supply the LiveData, validator and opener.
 */
package ui.trait

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.core2.ConsumableEvent
import app.noteopen.NoteOpener
import app.policy.PackageValidator
import apps.PackageHelper

import com.lormevio.solrodor.model.inline.NoteId

interface OpenInBoxerTrait {
    val openInMessage: MutableLiveData<ConsumableEvent<Int>>
    suspend fun openSelectedItemsInBoxer() {
        val selected = selectedNoteId.value
        // With no note selected, the call returns without opening anything.
        if (selected != null)
            openInBoxerRepository.openNote(selected)

    }
    val selectedNoteId: LiveData<NoteId?>

    // Status: 0 = not installed, 1 = cannot be opened, 3 = blocked by policy, 2 = can be opened
    fun checkAppBoxer(context: Context) {
        if (!PackageHelper.isInstalled(context, "com.boxer.email")) {
            openInMessage.value = ConsumableEvent(0)
            return
        }
        if (!isBoxerResolvable(context)) {
            openInMessage.value = ConsumableEvent(1)
            return
        }
        if (!signatureValidator.isAllowed("com.boxer.email")) {
            openInMessage.value = ConsumableEvent(3)
            return
        }
        openInMessage.value = ConsumableEvent(2)
    }

    private fun isBoxerResolvable(context: Context): Boolean {
        val mailto = Intent(Intent.ACTION_SEND)
        mailto.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mailto.setPackage("com.boxer.email")
        mailto.type = "message/rfc822"
        // A null result means no activity in that package accepts a message/rfc822 send.
        return mailto.resolveActivity(context.packageManager) != null
    }

    val signatureValidator: PackageValidator
    val openInBoxerRepository: NoteOpener
}
