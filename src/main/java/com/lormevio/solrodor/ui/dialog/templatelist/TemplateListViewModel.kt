/*
 * Exposes the repository's full note list as LiveData, re-read whenever a refresh signal fires. On
 * creation it collects repository changes on the IO dispatcher, posting one refresh when
 * collection starts and another for each change; mapping that signal queries all notes. Selecting
 * a template passes its local id and the stored notebook id to the navigator.
 */
package com.lormevio.solrodor.ui.dialog.templatelist

import app.actions.ProjectTaskNavigator
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import com.lormevio.solrodor.model.INote
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.extension.collectEventSource
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import app.core2.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import solrodor.notes.repo.NoteRepository

class TemplateListViewModel @Inject constructor(
	private val associatedNotebookId: UniId,
	private val notesRepository: NoteRepository,
	private val templateListInteractor: ProjectTaskNavigator,
	private val contextProvider: DispatcherProvider,
) : ViewModel() {
	private val eventSourceEvents = createMutableLiveData(Unit)
	
	val templates: LiveData<List<INote>> = eventSourceEvents.map(::queryTemplates)
	
	init {
		viewModelScope.launch(contextProvider.io) {
			observeNoteList()
		}
	}
	
	private suspend fun observeNoteList() =
		notesRepository.changes.collectEventSource {
			// postValue is used because this block runs on the IO dispatcher, off the main thread,
			// where setValue is not allowed.
			eventSourceEvents.postValue(Unit)
		}
	
	fun selectTemplate(template: INote) {
		templateListInteractor.openTaskInProject(template.localId, associatedNotebookId)
	}
	
	private fun queryTemplates(event: Unit): List<INote> {
		return notesRepository.allNotes
	}
}
