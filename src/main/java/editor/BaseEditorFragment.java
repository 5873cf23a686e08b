/*
 * Gives subclasses the editor's data manager, sync dispatcher, attachment and handwriting helpers,
 * and the note-edit view model factory as injected fields. The fields are public and not final so
 * that the generated members injector can assign them. They stay null until the fragment is
 * attached.
 */
package editor;

import androidx.fragment.app.FragmentActivity;

import app.attachment3.AttachmentFileProvider;
import app.core2.ViewModelFactory;
import app.data.SolrodorDataManager;
import app.sync2.ItemSyncDispatcher;

import com.lormevio.solrodor.ui.screen.noteedit.NoteEditViewModel;

import dagger.android.support.DaggerFragment;

import handwriting.HandwritingAttachmentFactory;

import javax.inject.Inject;

/**
 * Base of the note editor's fragments: Dagger injects it when attached, with the services the
 * editor works on.
 */
public abstract class BaseEditorFragment extends DaggerFragment {
    @Inject
    public SolrodorDataManager dataManager;
    @Inject
    public ItemSyncDispatcher syncManager;
    @Inject
    public AttachmentFileProvider attachmentFileProvider;
    @Inject
    public HandwritingAttachmentFactory handwritingFactory;
    @Inject
    public ViewModelFactory<NoteEditViewModel> viewModelFactory;

    /**
     * Throws IllegalStateException instead of returning null when the fragment has no activity.
     */
    public FragmentActivity getHostActivity() {
        return requireActivity();
    }
}
