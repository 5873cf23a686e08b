package app.injection2

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.DispatcherProvider
import app.data.SolrodorDataManager
import app.taskedit.TaskEditFragmentArgs
import com.lormevio.solrodor.model.Description
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Turns a shared subject and text into a new task in the default task folder of the first
 * notebook, and hands the task editor's arguments to the screen.
 */
class TaskViewModel @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val dataManager: SolrodorDataManager
) : ViewModel() {

    private val navigation = MutableLiveData<Bundle>()

    val navigationEvents: LiveData<Bundle> = navigation

    fun createTask(subject: String, text: String) {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            // Without a notebook there is no folder to create the task in, and nothing happens.
            val notebook = dataManager.getFirstNotebook() ?: return@launch
            val folder = dataManager.getDefaultFolder(notebook.id, FolderClass.Task)
            val mode = TaskEditMode.Creation(folder.id, subject, Description(TextUtils.htmlEncode(text), text))
            navigation.postValue(TaskEditFragmentArgs.Builder(mode).build().toBundle())
        }
    }
}
