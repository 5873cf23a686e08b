/*
 * Creates a note on the IO dispatcher. It takes the first notebook and its sticky-note default
 * folder, creates the note there and sets its body. It then imports each attachment by pairing a
 * content id with the URI at the same index, locks the note for sync, stores it, reports analytics
 * and flows, and posts the new id. If there is no notebook, or the created note cannot be read
 * back, the coroutine returns early and nothing is posted.
 */
package app.di.injector

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachment2.AttachmentRepository
import app.core.NotebookFlowsListener
import app.core2.DispatcherProvider
import app.data.SolrodorDataManager
import app.di.NotebookAnalyticsContext
import app.di.SuperColliderAnalytics
import app.sync2.ItemSyncDispatcher
import com.lormevio.solrodor.NotebookFlows
import com.lormevio.solrodor.analytics.AnalyticsProperty
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.NBAttachment
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.isFavorites
import kotlinx.coroutines.launch
import javax.inject.Inject

class CreateNoteViewModel @Inject constructor(
    private val contextProvider: DispatcherProvider,
    private val attachmentRepository: AttachmentRepository,
    private val dataManager: SolrodorDataManager,
    private val syncManager: ItemSyncDispatcher,
    private val superColliderAnalytics: SuperColliderAnalytics,
    private val flowReporter: NotebookFlowsListener
) : ViewModel() {

    /**
     * Holds the id of the last created note; it is set with postValue because the write happens
     * inside the IO coroutine.
     */
    private val _createdNoteId = MutableLiveData<Long?>()
    val createdNoteId: LiveData<Long?> = _createdNoteId

    fun createNewNote(
        name: String,
        body: String,
        attachmentUris: List<Uri>,
        attachmentContentIds: List<String?>
    ) {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            // This id only feeds the favorites check; the note itself is created in the default
            // folder looked up below.
            val folderId = UniId.from(FolderType.NOTES_ALL)
            val notebook = dataManager.getFirstNotebook() ?: return@launch
            val defaultFolder = dataManager.getDefaultFolder(
                notebookId = notebook.id,
                folderClass = FolderClass.StickyNote
            )
            val isFavorite = folderId.isFavorites()
            val noteId = dataManager.createNote(
                folderId = defaultFolder.id,
                title = name,
                isJustCreated = true,
                isFavorite = isFavorite
            )
            val note = dataManager.getNoteById(noteId) ?: return@launch
            note.body.data = body
            val noteAttachments = arrayListOf<NBAttachment>()
            // Content ids and URIs are matched by index. For example, ids [a, null, c] with two
            // URIs import only index 0: index 1 has a null id and index 2 has no URI.
            attachmentContentIds.forEachIndexed { index, attachmentId ->
                val contentId = attachmentId?.uppercase() ?: return@forEachIndexed
                val uri = attachmentUris.getOrNull(index) ?: return@forEachIndexed
                // When the import returns null, that attachment is left out of the list stored on
                // the note.
                attachmentRepository.importExternalAttachment(
                    noteId,
                    uri,
                    contentId
                )?.let {
                    noteAttachments.add(it)
                }
            }
            note.attachments = noteAttachments
            // Runs before storeNote, so the note is already locked when it is written.
            syncManager.lockItem(note)
            dataManager.storeNote(note, false)

            superColliderAnalytics.track(
                NotebookAnalyticsContext(AnalyticsProperty.CREATED_NOTE)
            )
            flowReporter.onFlows(NotebookFlows.CREATE_NOTE)
            _createdNoteId.postValue(noteId)
        }
    }

}
