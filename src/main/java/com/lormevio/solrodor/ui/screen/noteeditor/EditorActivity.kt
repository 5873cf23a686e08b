/*
 * Runs the note editor screen. It reads the note id, the just-created flag and the editing entity
 * from its launch intent, and opens that note in the editor area fragment. Around the note it sets
 * up the toolbox and monitor fragments, an audio service binding and the Flutter handwriting
 * channels. Most callbacks from the editor, the audio service, dialogs and the Flutter engine are
 * forwarded to the monitor fragment, the editor fragment or the service connection. Saving has two
 * steps: saveCurrentNote writes pending edits and records whether a sync is needed, then
 * saveThenRun runs a background save and onSaveFinished closes the screen. The volatile flags
 * isSaveInProgress, isStopped, needToSync and isGoingToOtherApp are shared between those steps and
 * the lifecycle callbacks.
 */
package com.lormevio.solrodor.ui.screen.noteeditor

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.map
import app.attachment3.AttachmentFileProvider
import app.bitmap.BitmapUtil2
import app.core2.ViewModelFactory
import app.databinding.ActivityEditorBinding
import app.dialog.AudioDescriptionDialog
import app.dialog.PairCallback
import app.dialog.RenameNoteDialog
import app.dialog.RenameTemplateDialog
import app.dialog.TextCallback
import app.editor.EditorToolbarFragment
import app.editor.FormattingToolbarFragment
import app.editor.FormattingToolboxFragment
import app.editor.createNotePreview
import app.editor.hasNotePreview
import app.feedback.KeyboardUtils
import app.feedback.setVisible
import logging.Logger2
import app.note.NoteListener
import app.search.SearchBar
import app.settings.SettingsStore
import app.ui.extension.kvalue
import app.ui.extension.observeEvents
import app.ui.extension.combineLatest
import app.ui.notes.OpenInAppAdapter
import ui.popupmenu.popupMenu
import ui.snackbar.SnackbarWrapper
import audio.AudioRecordListener
import audio.AudioStateListener
import audio.AudioTimeListener
import io.AutoSaveTimer
import com.lanrilor.notebook.R
import com.google.android.material.snackbar.Snackbar
import com.sytevel.richtexteditor.DarkModePalette
import com.sytevel.richtexteditor.IChangeViewListener
import com.sytevel.richtexteditor.PaletteKey
import com.sytevel.richtexteditor.PaletteResources
import com.sytevel.richtexteditor.span.attachment.AudioSpan
import com.sytevel.richtexteditor.span.attachment.AudioState
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan
import com.lormevio.solrodor.activity.template.BaseActivity
import com.lormevio.solrodor.app.filemanager.NotFoundNoteException
import com.lormevio.solrodor.backstack.BackStackHelper
import com.lormevio.solrodor.fragment.AutoSaveFragment
import com.lormevio.solrodor.model.LocatingType
import com.lormevio.solrodor.model.NBNote
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.UserDecision
import com.lormevio.solrodor.model.inline.NoteId
import com.lormevio.solrodor.service.AudioService
import com.lormevio.solrodor.ui.dialog.notebookselection.NotebookSelectionDialogFragment
import com.lormevio.solrodor.ui.screen.noteedit.NoteEditViewModel
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment.ActionEditor
import handwriting.HandwritingAttachmentFactory
import handwriting.HandwritingChannelHandler
import handwriting.HandwritingListener
import handwriting.ThemeChannelHandler
import io.flutter.embedding.android.FlutterEngineConfigurator
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.annotation.VisibleForTesting
import solrodor.folders.FolderNameResolver
import noteindex.updateNoteIndex
import notes.editor.AudioServiceConnection
import notes.editor.ImageAttachmentHelper
import notes.editor.Refreshable
import notes.permission.PermissionHelper
import permissioncheck.PermissionHost
import permissioncheck.PermissionRequired
import ui.editor.RichEditorCallbacks
import javax.inject.Inject

/**
 * Implements the editor, audio, dialog, Flutter and handwriting listener interfaces so that all of
 * those callbacks land in one place. Most overrides near the end of the class only forward to
 * mMonitorActionFragment, mServiceConnection or mEditorFragment.
 */
@PermissionHost
class EditorActivity : BaseActivity(), IChangeViewListener, RichEditorCallbacks, NoteListener,
        Refreshable, PairCallback, TextCallback, FlutterEngineConfigurator, HandwritingListener {
    /**
     * Parsed back from strings by parseToolbarState in the companion object.
     */
    enum class ToolbarState {
        STATE_NOTHING,
        STATE_KEYBOARD,
        STATE_TOOLBOX,
        STATE_COLOR_PICKER,
        STATE_SHOW_KEYBOARD_OR_CONTROL,
        STATE_FONT_PICKER,
        STATE_CHANGE_ENABLE_UNDO_REDO,
        STATE_REDACTING_TITLE,
        STATE_REDRAW_POPUP,
        STATE_FONT_SIZE_PICKER,
        STATE_SEARCHING;

        /**
         * Produces the fully qualified enum class name, a dot and the constant name, for example
         * "com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity$ToolbarState.STATE_KEYBOARD".
         * parseToolbarState keeps only the text after the last dot, so this round-trips to
         * STATE_KEYBOARD.
         */
        override fun toString() = ToolbarState::class.java.name + "." + super.toString()
    }

    /**
     * Set by performBackgroundSave, first from the editor fragment and then reloaded from storage.
     * onSaveFinished reads it to decide whether to start a sync. It is volatile so both sides see
     * the latest reference whichever thread each runs on.
     */
    @VisibleForTesting
    @Volatile
    var currentNote: NBNote? = null


    /**
     * Auto-save timer created in initAutoSave; its timeout calls saveCurrentNote. onRedo starts it
     * only for notes outside the trash. finish, backupAndSave and exitEditor stop it.
     */
    private lateinit var mBackuper: AutoSaveTimer
    /**
     * Built in loadNote once the note is open. It launches the camera or gallery and turns their
     * activity results into attachments for onActivityResult.
     */
    private lateinit var mImageRetriever: ImageAttachmentHelper
    /**
     * Reused from the fragment manager under the tag "monitor" when one already exists, so a
     * recreated activity does not add a second instance.
     */
    private lateinit var mMonitorActionFragment: EditorToolbarFragment
    private lateinit var mControlsFragment: FormattingToolboxFragment
    /**
     * Bound to AudioService at the end of onAppReady. That point is skipped when the note is not
     * found, so onAppDestroyed checks isInitialized before unbinding.
     */
    private lateinit var mServiceConnection: AudioServiceConnection

    private lateinit var binding: ActivityEditorBinding


    /**
     * Guard for performBackgroundSave. Besides that method, moveNoteToNotebook and the note-gone
     * observer set it to true so that any later background save does nothing. exitEditor clears it
     * so that an explicit exit always saves.
     */
    @Volatile
    private var isSaveInProgress: Boolean = false

    /**
     * True after onAppStopped, which makes onSaveFinished return without finishing the screen.
     * exitEditor clears it so that leaving through back or home does finish.
     */
    @Volatile
    private var isStopped: Boolean = false

    /**
     * Written at the end of every saveCurrentNote call: true when it saved, false otherwise.
     * Because needsSyncOnSave also reads it, one save makes every later timeout save again while
     * the note stays out of the trash. performBackgroundSave uses it to choose between marking for
     * sync and the provider check.
     */
    @Volatile
    private var needToSync: Boolean = false

    /**
     * Set by refresh and cleared in onAppResumed. While it is true, performBackgroundSave captures
     * the editor note and then returns before any storage writes.
     */
    @Volatile
    private var isGoingToOtherApp = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<NoteEditViewModel>

    @Inject
    lateinit var attachmentFileProvider: AttachmentFileProvider

    @Inject
    lateinit var userPreferenceRepository: SettingsStore

    @Inject
    internal lateinit var handwritingFactory: HandwritingAttachmentFactory

    @Inject
    lateinit var getTitleForFolder: FolderNameResolver

    private val viewModel: NoteEditViewModel by viewModels { viewModelFactory }

    /**
     * Looked up on every access rather than cached. The cast throws if the layout does not hold an
     * EditorAreaFragment at that id.
     */
    val mEditorFragment: EditorAreaFragment
        get() = supportFragmentManager.findFragmentById(R.id.fragment_editor_area) as EditorAreaFragment

    val noteId: NoteId
        get() = NoteId(noteIdExtra)

    /**
     * -1 when the launch intent has no note id.
     */
    private val noteIdExtra: Long
        get() = intent.getLongExtra(EXTRA_NOTE_ID, -1)

    /**
     * createIntent stores the enum ordinal. A missing extra defaults to index 0, the first
     * EditingEntity value, and an out-of-range ordinal throws.
     */
    val editingEntity: EditingEntity
        get() = EditingEntity.values()[intent.getIntExtra(EXTRA_EDITING_ENTITY, 0)]

    val isNoteJustCreated: Boolean
        get() = intent.getBooleanExtra(EXTRA_NOTE_JUST_CREATED, false)

    /**
     * Reads the same extra as isNoteJustCreated. loadNote and needsSyncOnSave use this one.
     */
    private val isJustCreatedFlag: Boolean
        get() = intent.getBooleanExtra(EXTRA_NOTE_JUST_CREATED, false)

    // A missing note is treated as being in the trash
    private val isInTrash: Boolean
        get() = mEditorFragment.note?.inTrash() ?: true

    /**
     * Order matters here. initAutoSave must run before loadNote, because the not-found path calls
     * finish, which stops mBackuper. initControlFragments must run before setupEditorFragments,
     * which uses both control fragments.
     */
    override fun onAppReady(savedInstanceState: Bundle?) {
        super.onAppReady(savedInstanceState)

        loadColorPalettes()

        window.setFormat(PixelFormat.TRANSLUCENT)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_editor)

        setSupportActionBar(binding.toolbarBinding.toolbar)

        // The navigation icon goes through onBackPressed, so open monitor panels are closed before
        // the editor exits. Tapping the toolbar itself opens the rename dialog, which does nothing
        // for trashed notes.
        binding.toolbarBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbarBinding.toolbar.setOnClickListener { renameNote() }

        observeViewModel()
        initAutoSave()

        // When the note cannot be found the screen closes at once. Control fragments, editor
        // wiring and the audio binding are all skipped.
        try {
            loadNote()
        } catch (ex: NotFoundNoteException) {
            finish()
            return
        }
        initControlFragments()
        setupEditorFragments()

        mServiceConnection = AudioServiceConnection()
        val intent = Intent(this, AudioService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not already running, for as long as the
        // binding lasts.
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE)
        observeOpenInApps()
    }

    override fun onAppDestroyed() {
        // Releases audio through the service connection before the unbind.
        onToolbarHidden()
        if (::mServiceConnection.isInitialized && mServiceConnection.isBound) {
            unbindService(mServiceConnection)
        }
        super.onAppDestroyed()
    }

    override fun onAppPaused() {
        inject()
        super.onAppPaused()
    }

    override fun onAppPostResume() {
        super.onAppPostResume()
        // Guarded because the monitor fragment is never assigned when the note was not found.
        if (::mMonitorActionFragment.isInitialized) {
            mMonitorActionFragment.hideControls()
        }
    }

    override fun onAppResumed() {
        super.onAppResumed()
        mEditorFragment.editText.requestFocus()
        // Returning to the editor ends the other-app state, so later background saves write to
        // storage again.
        isGoingToOtherApp = false
        Logger2.logger.debug("onResume")
    }

    override fun onAppStopped() {
        // Set before saving so that the onSaveFinished reached through backupAndSave sees it and
        // keeps the activity open.
        isStopped = true
        backupAndSave(false)
        super.onAppStopped()
    }

    override fun onStyleApplied() {
        val intent = Intent(ActionEditor.toIntentAction(ActionEditor.ACTION_REDO))
        themeHelper.sendBroadcast(intent)
    }

    override fun onHandwritingClosed(attachmentInternalId: String) {
        // Reloads the handwriting attachment's SVG from the attachment provider, for the current
        // note, after the Flutter screen closes.
        val svgBitmap = BitmapUtil2.loadSvgBitmap(
                attachmentFileProvider, noteId.value, attachmentInternalId, this)
        val newDrawable = BitmapDrawable(null, svgBitmap)
        // If the current selection is not a handwriting span, the bitmap just loaded is dropped
        // and nothing changes.
        val handwritingSpan = mEditorFragment.editText.selectedAttachmentSpan as? HandwritingSpan
                ?: return
        val imageAttachment = handwritingSpan.attachment
        // The drawable is set on both the attachment and the span. The redraw then shows the new
        // drawing.
        imageAttachment.drawable = newDrawable
        handwritingSpan.replaceDrawable(newDrawable)
        mEditorFragment.editText.redraw(true)
    }

    override fun onStyleRemoved() {
        val intent = Intent(ActionEditor.toIntentAction(ActionEditor.ACTION_UNDO))
        themeHelper.sendBroadcast(intent)
    }

    private fun initAutoSave() {
        val autoSaveFragment = supportFragmentManager
                .findFragmentById(R.id.fragment_autosave) as AutoSaveFragment
        // The autosave fragment supplies the view the timer uses for its messages. On each timeout
        // saveCurrentNote runs, and it only writes when needsSyncOnSave is true.
        mBackuper = object : AutoSaveTimer(this, autoSaveFragment.getMessageView()) {
            override fun onTimeout() {
                saveCurrentNote()
            }
        }
    }

    private fun initControlFragments() {
        mControlsFragment = FormattingToolboxFragment()


        // commit is asynchronous. setupEditorFragments later queues a transaction that hides the
        // same fragment.
        supportFragmentManager.beginTransaction()
                .replace(R.id.placeholder_editor_style_controls, mControlsFragment)
                .show(mControlsFragment)
                .commit()

        val fragment = supportFragmentManager.findFragmentByTag("monitor")
        var monitor: EditorToolbarFragment? = null
        // A fragment left from a previous instance of the activity is kept instead of replaced.
        if (fragment is EditorToolbarFragment)
            monitor = fragment
        if (monitor == null) {
            monitor = EditorToolbarFragment()
            supportFragmentManager.beginTransaction().add(monitor, "monitor").commit()
        }
        mMonitorActionFragment = monitor
    }

    /**
     * A NotFoundNoteException thrown here is caught in onAppReady, which finishes the activity.
     */
    private fun loadNote() {
        val isNoteJustCreated = isJustCreatedFlag
        // The just-created flag is passed for both boolean parameters of openNote.
        mEditorFragment.openNote(noteIdExtra, isNoteJustCreated, isNoteJustCreated)

        // Created only after openNote succeeds, using the editor fragment's text tools and
        // attachment handler.
        mImageRetriever = ImageAttachmentHelper(
                preferences,
                attachmentFileProvider,
                this,
                noteIdExtra,
                mEditorFragment.textTools,
                mEditorFragment.attachmentHandler)
    }

    private fun setupEditorFragments() {
        val formattingToolbarFragment = FormattingToolbarFragment()


        mMonitorActionFragment.setFragmentManager(supportFragmentManager)
        // commitNow attaches the formatting toolbar at once, so it is in place before the posted
        // observer hands it to the monitor fragment.
        supportFragmentManager
                .beginTransaction()
                .add(R.id.bottomBarLayout, formattingToolbarFragment)
                .hide(formattingToolbarFragment)
                .commitNow()

        // Posting defers the observers until the main thread has finished its current work, which
        // includes the rest of this setup and onAppReady.
        Handler(Looper.getMainLooper()).post {
            observeEditorState(formattingToolbarFragment)
        }

        mEditorFragment.setPlainTextMode()

        mEditorFragment.editText.setDataManager(preferences)
        mEditorFragment.editText.setAttachmentFileProvider(attachmentFileProvider)

        // Hides the toolbox that initControlFragments showed. Because both commits are queued in
        // that order, the toolbox ends up hidden.
        supportFragmentManager
                .beginTransaction()
                .hide(mControlsFragment)
                .commit()

        mMonitorActionFragment.setEditorArea(mEditorFragment)
        mMonitorActionFragment.setControlsFragment(mControlsFragment)

        // When the toolbox is dismissed, the editor fragment's backupListener is notified.
        mControlsFragment.setDismissListener(mEditorFragment.backupListener)
    }

    private fun observeEditorState(formattingToolbarFragment: FormattingToolbarFragment) {
        mMonitorActionFragment.setKeyboardFragment(formattingToolbarFragment)

        // invalidateOptionsMenu makes onPrepareOptionsMenu run again once policies are loaded.
        viewModel.policiesLoaded.observe(this, {
            invalidateOptionsMenu()
        })
        // The keyboard fragment getter can return null, so these updates are skipped until one is
        // set.
        viewModel.cameraOrGalleryAllowed.observe(this, { isEnabled ->
            mMonitorActionFragment.getKeyboardFragment()?.setUndoEnabled(isEnabled)
        })
        viewModel.microphoneAllowed.observe(this, { isEnabled ->
            mMonitorActionFragment.getKeyboardFragment()?.setRedoEnabled(isEnabled)
        })
    }

    override fun onUndo() {
        mMonitorActionFragment.startRecordingMode()
        mMonitorActionFragment.onStop3()
    }

    /**
     * @return true if the note needs back up
     */
    private val needsSyncOnSave: Boolean
        get() {
            // False for any trashed or missing note. Otherwise it is true if any one of these
            // holds: pending back-stack edits, a changed name, opened handwriting,
            // isUnbindChecked, the just-created flag, or an earlier save. For example, a note
            // opened as just created saves on every timeout.
            val backstack: BackStackHelper = mEditorFragment.backStack
            return !isInTrash && (backstack.isEditing ||
                    mEditorFragment.hasNameChanged() ||
                    mEditorFragment.handwritingOpened ||
                    mEditorFragment.isUnbindChecked ||
                    isJustCreatedFlag || needToSync)
        }

    private fun loadColorPalettes() {
        // Registers the text and highlight palettes, each with a light and a dark color array. It
        // runs before the layout is inflated.
        DarkModePalette.loadPalettes(this,
                PaletteResources(PaletteKey.Text, R.array.text_colors, R.array.text_colors_dark_mode),
                PaletteResources(PaletteKey.Highlight,
                        R.array.highlight_colors, R.array.highlight_colors_dark_mode))
    }

    /**
     * Saves before the dialog so that a copy or move starts from the current text. The coroutine
     * waits on the dialog's result channel. A copy keeps the editor open, a move closes it, and
     * any non-positive decision is ignored.
     */
    private fun startLocateIntoNotebook(noteID: Long) {
        mMonitorActionFragment.startRecordingMode()
        saveCurrentNote()
        launch {
            val fragment = NotebookSelectionDialogFragment.newInstance(setOf(noteID))
            val channel = fragment.showWithResult(supportFragmentManager, "dialog")
            when (val userDecision = channel.receive()) {
                is UserDecision.Positive -> when (userDecision.data.locatingType) {
                    LocatingType.Copy -> copyNoteToNotebook(userDecision.data.notebookId)
                    LocatingType.Move -> {
                        moveNoteToNotebook(userDecision.data.notebookId)
                        finish()
                    }
                }
                else -> {
                    // No action needed for negative decisions
                }
            }
        }
    }

    /**
     * Copies the note under its own title and opens the copy in the editor. It then deletes the
     * original and shows a snackbar. Setting isSaveInProgress first means that the stop-triggered
     * background save after finish does nothing.
     */
    private suspend fun moveNoteToNotebook(notebookId: UniId) {
        saveCurrentNote()
        // Throws if the editor has no note.
        val originalNote = mEditorFragment.note!!
        val noteCopy = featureFlags.copyNote(originalNote, notebookId, originalNote.title)
        withContext(Dispatchers.Main) {
            isSaveInProgress = true
            mEditorFragment.openNote(noteCopy, true, false)
        }
        featureFlags.deleteNote(originalNote.id)
        withContext(Dispatchers.Main) {
            val notebookTitle = getTitleForFolder.getFolderTitle(notebookId)
            val anchor = findViewById<View>(R.id.fragment_editor_area)
            SnackbarWrapper.make(
                    anchor,
                    getString(R.string.moved_to_folder, notebookTitle),
                    Snackbar.LENGTH_LONG,
            )
                    .show()
        }
    }

    @VisibleForTesting
    fun onSaveFinished() {
        // Completion step of saveThenRun. After a stop it returns and leaves the screen open.
        // Otherwise it finishes and, if any sync provider handles the saved note, starts syncing
        // it.
        val logger = Logger2.logger.forTag("EditorActivity")
        logger.debug("onSaveFinished")
        if (isStopped) return
        finish()
        // Copies the volatile field once, so the null check and the sync call use the same note.
        val noteForLambda = currentNote
        if (noteForLambda != null && eventBus.anyProviderHandlesSyncable(noteForLambda)) {
            logger.debug("startSyncItem")
            val noteToRestore = noteForLambda
            eventBus.startSyncItem(noteToRestore)
        }
    }

    @VisibleForTesting
    fun saveThenRun(finalSave: Boolean) {
        // performBackgroundSave is the work and onSaveFinished the follow-up. Every path that
        // reaches here (stop, back, home) ends by closing the screen unless isStopped is set.
        runWithProgress({
            performBackgroundSave()
        }, {
            onSaveFinished()
        }, finalSave)
    }

    // Runs once per save cycle; the flag is reset when the editor is left
    private fun performBackgroundSave() {
        // Skips when a save already ran in this cycle, or after a move or a removal, both of which
        // set the flag.
        if (isSaveInProgress) return
        isSaveInProgress = true
        val logger = Logger2.logger
        logger.forTag("EditorActivity").debug("performBackgroundSaving1")
        // Captured before the other-app check, so currentNote is set even when the storage writes
        // below are skipped.
        currentNote = mEditorFragment.note
        if (isGoingToOtherApp) {
            logger.info("goToOtherApp")
            return
        }
        // Reloads from storage by id, so the index and preview are built from the copy
        // saveCurrentNote stored.
        currentNote = preferences.getNoteById(currentNote!!.id)
        updateNoteIndex(preferences, currentNote)
        // A preview is created only when none exists yet.
        if (!hasNotePreview(preferences, currentNote)) {
            createNotePreview(preferences, currentNote)
        }
        eventBus.unlockItem(currentNote!!)
        preferences.storeNote(currentNote!!, false)
        // With a pending sync, the note is marked and stored again with true as the second
        // argument. Otherwise it is re-read, and if any provider matches it, it is stored and
        // becomes currentNote for onSaveFinished.
        if (needToSync) {
            eventBus.markForSync(currentNote!!)
            preferences.storeNote(currentNote!!, true)
        } else {
            val note = preferences.getNoteById(currentNote!!.id)
            if (eventBus.anyProviderMatchesItem(note!!)) {
                preferences.storeNote(note, false)
                currentNote = note
            }
        }
    }

    private fun saveCurrentNote() {
        val needToUpdate = needsSyncOnSave
        val backStack = mEditorFragment.backStack
        Logger2.logger.forTag("EditorActivity").debug("save needToSync")
        // This local shadows the field of the same name. It is written back at the end, so the
        // field becomes true after a save and false when nothing needed saving.
        var needToSync = false
        if (needToUpdate) {
            try {
                // The editor's save runs under the back stack's lock. An exception is logged and
                // the note is still stored.
                synchronized(backStack.lock) { mEditorFragment.saveNote() }
            } catch (e: Exception) {
                Logger2.logger.forTag("EditorActivity").error(e, "Exception Thrown")
            }
            Logger2.logger.forTag("EditorActivity").debug("save needToSync finished")
            val note = mEditorFragment.note!!
            // needToUpdate is always true inside this branch.
            preferences.storeNote(note, needToUpdate)
            Logger2.logger.forTag("EditorActivity").debug("save dataManager.updateNoteFromUI finished")
            needToSync = true
        }
        this.needToSync = needToSync
    }

    @Suppress("SameParameterValue")
    private fun backupAndSave(finalSave: Boolean) {
        // The timer is stopped first so that a timeout cannot start a second save during this one.
        mBackuper.stop()
        Logger2.logger.debug("save and finish")
        saveCurrentNote()
        saveThenRun(finalSave)
    }

    @Suppress("SameParameterValue")
    private fun exitEditor() {
        // Both flags are reset so that the background save runs even if a stop already ran one,
        // and so that onSaveFinished finishes the screen.
        isSaveInProgress = false
        mBackuper.stop()
        isStopped = false
        mMonitorActionFragment.startRecordingMode()
        // Releases any audio in the service connection before saving.
        onToolbarHidden()
        backupAndSave(true)
    }

    override fun onText(templateName: String) {
        saveAsTemplate(templateName)
        // The template save runs first; the confirmation snackbar follows 400 ms later on the main
        // thread.
        Handler(Looper.getMainLooper()).postDelayed({ showDuplicatedSnackbar() }, 400)
    }

    private fun showDuplicatedSnackbar() {
        val anchor = findViewById<View>(R.id.fragment_editor_area)
        SnackbarWrapper.make(
                anchor,
                getString(R.string.duplicated_as_template),
                Snackbar.LENGTH_LONG,
        )
                .show()
        // Opens the soft keyboard again after the snackbar.
        KeyboardUtils.showKeyboard(this)
    }

    override fun finish() {
        super.finish()
        // Stopping the timer after closing means no autosave fires on a finished screen. This
        // relies on mBackuper being set before any finish call.
        mBackuper.stop()
    }

    override fun onRedo() {
        val note = mEditorFragment.note!!
        val inTrash = note.inTrash()
        // Notes outside the trash start autosaving. A trashed note becomes read-only, the monitor
        // fragment is locked, and the menu is rebuilt.
        if (!inTrash) {
            mBackuper.start()
        } else {
            mEditorFragment.editText.setReadOnlyMode(true)
            mMonitorActionFragment.setStateLocked(true)
            invalidateOptionsMenu()
        }
        // After 800 ms, showPostCreateHint opens the keyboard, but only for a note opened as just
        // created.
        Handler(Looper.getMainLooper()).postDelayed({ showPostCreateHint() }, 800)
    }

    private fun showPostCreateHint() {
        if (isNoteJustCreated) {
            mMonitorActionFragment.showKeyboard()
            KeyboardUtils.showKeyboard(this)
        }
    }

    private fun showAudioDescriptionDialog(span: AudioSpan) {
        val dialog = AudioDescriptionDialog()
        dialog.audioSpan = span
        // Tagged with the dialog class name.
        dialog.show(supportFragmentManager, AudioDescriptionDialog::class.java.name)
    }

    private fun setMenuVisibilityForNote(menu: Menu) {
        // Default would be the one from menu_note_edit.xml. This function calling to adjust it.
        mEditorFragment.note?.also {
            // Delete is shown only for the user's own regular notes. When there is no note, the
            // menu is left as inflated.
            val visible = it.isOwn && editingEntity == EditingEntity.RegularNote
            menu.findItem(R.id.actionDelete).isVisible = visible
        }
    }

    /**
     * Like a move, but the original stays open in the editor and nothing is deleted.
     */
    private suspend fun copyNoteToNotebook(notebookId: UniId) {
        saveCurrentNote()
        val note = mEditorFragment.note!!
        featureFlags.copyNote(note, notebookId, note.title)
        withContext(Dispatchers.Main) {
            val notebookTitle = getTitleForFolder.getFolderTitle(notebookId)
            val anchor = findViewById<View>(R.id.fragment_editor_area)
            SnackbarWrapper.make(
                    anchor,
                    getString(R.string.copied_to_folder, notebookTitle),
                    Snackbar.LENGTH_LONG,
            )
                    .show()
        }
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        val selectedAttachmentSpan = mEditorFragment.editText.selectedAttachmentSpan
        val handwritingSpan = selectedAttachmentSpan as? HandwritingSpan
        // The handwriting handler gets the selected span only when it is a HandwritingSpan,
        // otherwise null.
        val handler = HandwritingChannelHandler(this, noteId, handwritingSpan,
                attachmentFileProvider, fileRepository)
        // The channel names must match the ones used on the Dart side for the method calls to
        // arrive.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "notebook/handwriting")
                .setMethodCallHandler(handler)
        val theme = ThemeChannelHandler(this)
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "notebook/theme")
                .setMethodCallHandler(theme)
    }

    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
    }

    private fun saveAsTemplate(name: String) {
        // Saves first so that the copy includes the current edits. The copy goes to the fixed
        // UniId.fromServerId destination, under the given name.
        saveCurrentNote()
        featureFlags.copyNote(
                mEditorFragment.note, UniId.fromServerId(-10000L), name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The helper turns the camera or gallery result into an attachment. The editor inserts one
        // only when the helper returns it.
        val attachment = mImageRetriever.handleActivityResult(requestCode, resultCode, data)
        if (attachment != null) {
            mEditorFragment.insertImage(attachment)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAudioAction(span: AudioSpan, state: AudioState) {
        when (state) {
            // The microphone flag must be exactly true, so an unset value blocks all three states.
            // Only RECORD is also refused for trashed notes. For example, PLAY on a trashed note
            // with the microphone allowed still plays, while RECORD is ignored.
            AudioState.RECORD, AudioState.PLAY, AudioState.PAUSE -> if (viewModel.microphoneAllowed.value == true && (state != AudioState.RECORD || !isInTrash)) {
                handleAudioState(span, state)
            }
            AudioState.DESCRIPTION -> if (!isInTrash) {
                showAudioDescriptionDialog(span)
            }
            else -> {
                // No action needed for other states
            }
        }
    }

    private fun handleAudioState(span: AudioSpan, state: AudioState) {
        // onAudioAction only passes RECORD, PLAY and PAUSE here; any other state is logged and
        // ignored.
        when (state) {
            AudioState.RECORD -> mMonitorActionFragment.playAudioSpan(span, mEditorFragment.note!!.id)
            AudioState.PLAY -> mMonitorActionFragment.updateAudioSpan(span, mEditorFragment.note!!.id)
            AudioState.PAUSE -> mMonitorActionFragment.startRecordingMode()
            else -> Logger2.logger.warning("Invalid audio state. Unable to change state of audio span")
        }
    }

    private fun observeViewModel() {
        viewModel.note.observe(this, {
            // For a trashed note this shows the restore button and attaches its click handler to
            // the view model. For other notes the button's visibility is not changed here.
            if (it.isInTrash) {
                binding.restoreButton.visibility = View.VISIBLE
                binding.restoreButton.setOnClickListener { viewModel.deleteNote() }
            }
        })

        viewModel.title.observe(this, {
            binding.toolbarBinding.toolbar.title = it
        })

        // The subtitle shows the view-only text for a trashed note and the notebook title
        // otherwise.
        val subtitle = combineLatest(viewModel.note, viewModel.notebookTitle).map { (note, title) ->
            val subText = if (note.isInTrash) {
                getText(R.string.view_only)
            } else {
                title
            }

            subText
        }

        subtitle.observe(this, {
            binding.toolbarBinding.toolbar.subtitle = it
        })

        // The flag is set before finishing so that the stop-triggered background save skips a note
        // that no longer exists.
        viewModel.noteGoneEvent.observeEvents(this) {
            isSaveInProgress = true
            finish()
        }

    }

    private fun observeOpenInApps() {
        viewModel.openInApps.observe(this, { event ->
            val openInAppList = event.getContentIfNotHandled() ?: return@observe
            // An empty list shows the not-authorized message. Otherwise, choosing an app from the
            // adapter passes that entry to viewModel.openInWith.
            if (openInAppList.isEmpty()) {
                AlertDialog.Builder(this)
                        .setMessage(getString(R.string.you_re_note_authorized_to_openin))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
            } else {
                AlertDialog.Builder(this)
                        .setAdapter(OpenInAppAdapter(openInAppList)) { _, which ->
                            viewModel.openInWith(openInAppList[which])
                        }
                        .show()
            }
        })
    }

    public override fun onBackPressed() {
        Logger2.logger.forTag("EditorActivity").debug("onBackPressed")
        // The monitor fragment handles back first. Only when it does not consume the press does
        // the editor save and exit.
        if (!mMonitorActionFragment.handleBack()) {
            exitEditor()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The base class runs after the visibility adjustment, and true is always returned so the
        // menu is shown.
        menuInflater.inflate(R.menu.menu_note_edit, menu)

        setMenuVisibilityForNote(menu)


        super.onCreateOptionsMenu(menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both home ids lead to the saving exit path.
            android.R.id.home, com.vmware.ws1.wha.R.id.home -> exitEditor()
            R.id.actionSearch -> startSupportActionMode(SearchBar(this))
            R.id.actionRename -> renameNote()
            // Switching the monitor mode and saving first means the view model acts on stored,
            // current text.
            R.id.actionDelete -> {
                mMonitorActionFragment.startRecordingMode()
                saveCurrentNote()
                viewModel.deleteNoteFromList()
                return true
            }
            R.id.actionOpenIn -> {
                mMonitorActionFragment.startRecordingMode()
                saveCurrentNote()
                viewModel.openInApp()
            }
            R.id.actionDuplicateAsTemplate -> duplicateAsTemplate()
            R.id.actionMoveIntoNotebook -> startLocateIntoNotebook(mEditorFragment.note!!.id)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The array here is empty, so the computed visibility is not applied to any item.
        val visible = !isInTrash && editingEntity == EditingEntity.RegularNote
        arrayOf<MenuItem>().setVisible(visible)

        menu.findItem(R.id.actionMoveIntoNotebook).isVisible = editingEntity == EditingEntity.RegularNote
        menu.findItem(R.id.actionDuplicateAsTemplate).isVisible = editingEntity == EditingEntity.RegularNote

        // For a trashed note, delete is always shown as an action; otherwise it stays in the
        // overflow menu.
        val showAsAction = if (isInTrash) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER
        menu.findItem(R.id.actionDelete).setShowAsAction(showAsAction)

        // Runs last, so the ownership rule decides the delete item's visibility.
        setMenuVisibilityForNote(menu)

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are handed to PermissionHelper after the base class has handled them.
        PermissionHelper.handleRequestResult(this, requestCode, grantResults)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Logger2.logger.debug("onRestoreInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the timer state written by onSaveInstanceState, then hides the monitor
        // controls.
        mBackuper.restore(savedInstanceState)
        mMonitorActionFragment.hideControls()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBackuper.save(outState)
    }

    override fun startRecord(span: AudioSpan) {
        // The monitor fragment is given the span first; then the service starts recording into it
        // for the current note id.
        mMonitorActionFragment.playAudioSpan(span, mEditorFragment.note!!.id)
        mServiceConnection.startRecording(span, mEditorFragment.note!!.id)
    }

    private fun renameNote() {
        // Does nothing for trashed notes. The dialog starts with the view model's current title.
        if (!isInTrash) {
            mMonitorActionFragment.startRecordingMode()
            val dialog = RenameNoteDialog(viewModel.title.kvalue)
            dialog.show(supportFragmentManager, "dialog")
        }
    }

    private fun duplicateAsTemplate() {
        // While the stored count is below 2, an explanation dialog comes first, and confirming it
        // raises the count. Example: count 0, confirm, count 1; next time the dialog shows again,
        // confirm, count 2; after that RenameTemplateDialog opens directly.
        if (userPreferenceRepository.getTemplateCount() < 2) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.create_template_from_note_question)
                    .setMessage(R.string.create_template_from_note_description)
                    .setNegativeButton(R.string.cancel_this, null)
                    .setPositiveButton(R.string.duplicate) { dialog, id -> onDuplicateConfirmed(dialog, id) }
                    .show()
        } else {
            val template = mEditorFragment.note!!.name
            val dialog = RenameTemplateDialog(template)
            dialog.show(supportFragmentManager, "dialog")
        }
    }

    private fun onDuplicateConfirmed(dialog: DialogInterface, id: Int) {
        userPreferenceRepository.incrementTemplateCount()
        val template = mEditorFragment.note!!.name
        RenameTemplateDialog(template).show(supportFragmentManager, "dialog")
    }

    @PermissionRequired("android.permission.CAMERA")
    fun takePhotoWithPermission() {
        // Switches the monitor mode before handing off to the camera.
        mMonitorActionFragment.startRecordingMode()
        mImageRetriever.launchCamera(this)
    }

    fun pickImage() {
        mMonitorActionFragment.startRecordingMode()
        mImageRetriever.launchGallery()
    }

    override fun onKeyboardHidden() {
        // Creates a handwriting attachment for this note and inserts it into the editor.
        val attachment = handwritingFactory.createHandwritingAttachment(this, noteId,
                mEditorFragment.attachmentHandler)
        mEditorFragment.insertHandwriting(attachment)
    }

    override fun onNoteSaved(note: NBNote) {
        mEditorFragment.onNoteSaved(note)
    }

    override fun onPair(oldName: String, newName: String) {
        // Only the new name is used; it goes to the view model as the title.
        viewModel.onTitleChanged(newName)
    }

    override fun refresh() {
        // Makes the next performBackgroundSave skip its storage writes until onAppResumed clears
        // the flag.
        isGoingToOtherApp = true
    }

    override fun onInsertImage(audioPlayControl: AudioStateListener) {
        mServiceConnection.registerSpanListener(audioPlayControl)
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun onToolbarShown() {
        mMonitorActionFragment.onStop3()
    }

    override fun onInsertLink(control: AudioTimeListener) {
        mServiceConnection.registerTimeListener(control)
    }

    override fun deleteAudioSpan(span: AudioSpan) {
        mMonitorActionFragment.deleteAudio(span)
    }

    override fun onClose() {
        // Passing null removes the record listener registered by onAttachmentAdded.
        mServiceConnection.registerRecordListener(null)
    }

    override fun hideStyleFragment() {
        mMonitorActionFragment.hideControls()
    }

    override fun onAttachmentAdded(audioController: AudioRecordListener) {
        mServiceConnection.registerRecordListener(audioController)
    }

    override fun onNoteDeleted(note: NBNote) {
        mEditorFragment.onNoteDeleted(note)
    }

    @PermissionRequired("android.permission.RECORD_AUDIO")
    fun recordAudio() {
        mEditorFragment.insertVoiceAttachment()
    }

    override fun onToolbarHidden() {
        mServiceConnection.releaseAudio()
    }

    override fun seekAudio(span: AudioSpan, position: Long) {
        mServiceConnection.startPlayback(span, position)
    }

    override fun pause() {
        mServiceConnection.pause()
    }

    override fun removeAudioSpan(span: AudioSpan) {
        mMonitorActionFragment.removeAudioSpan(span)
    }

    override fun showImageSourceSelectionPopupMenu(anchorView: View) {
        // Each item is shown according to the view model's camera and gallery permissions. Taking
        // a photo goes through the permission check helper; picking from the gallery calls
        // pickImage directly.
        anchorView.popupMenu(R.menu.menu_image_source_selection) {
            addItem(R.id.actionTakePhoto) {
                it.isVisible = viewModel.cameraAllowed.kvalue
            }
            addItem(R.id.actionAddImage) {
                it.isVisible = viewModel.galleryAllowed.kvalue
            }
            addAction(R.id.actionTakePhoto) {
                PermissionHelper.takePhotoWithPermissionCheck(this@EditorActivity)
            }
            addAction(R.id.actionAddImage) {
                pickImage()
            }
        }
    }

    override fun showPlayBar(span: AudioSpan) {
        // The play bar binds the span, while showRecordBar attaches it.
        mMonitorActionFragment.getAudioSpanManager().bindSpan(span)
    }

    override fun showRecordBar(span: AudioSpan) {
        mMonitorActionFragment.getAudioSpanManager().attachSpan(span)
    }

    override fun onAudioRemoved(mAudioSpan: AudioSpan) {
        mEditorFragment.saveAudioSpan(mAudioSpan)
    }

    override fun onFocusChanged() {
        // Starts a voice recording through the permission check helper.
        PermissionHelper.recordAudioWithPermissionCheck(this)
    }

    companion object {
        const val ACTION_HIDE_KEYBOARD_FOR_EDIT_TEXT: String = "hideKeyboardForEditText"
        const val ACTION_UNDO: String = "undo"
        const val ACTION_REDO: String = "redo"
        const val ACTION_COLOR: String = "color"
        const val EXTRA_NOTE_ID: String = "EXTRA_NOTE_ID"
        const val EXTRA_NOTE_JUST_CREATED: String = "EXTRA_NOTE_JUST_CREATED"
        const val EXTRA_EDITING_ENTITY: String = "EXTRA_EDITING_ENTITY"

        /**
         * The entity is stored by ordinal and read back by editingEntity. Reordering EditingEntity
         * would change what existing intents mean.
         */
        fun createIntent(
                context: Context,
                noteId: Long,
                noteJustCreated: Boolean,
                entity: EditingEntity): Intent = Intent(context, EditorActivity::class.java).apply {
            putExtra(EXTRA_NOTE_ID, noteId)
            putExtra(EXTRA_NOTE_JUST_CREATED, noteJustCreated)
            putExtra(EXTRA_EDITING_ENTITY, entity.ordinal)
        }

        @Suppress("MemberVisibilityCanBePrivate")
        fun parseToolbarState(action: String?): ToolbarState? {
            var state: ToolbarState? = null
            if (null != action) {
                val dotPos = action.lastIndexOf('.')
                try {
                    state = ToolbarState.valueOf(action.substring(dotPos + 1))
                } catch (ex: IllegalArgumentException) {
                    Logger2.logger.error(ex, "Invalid action string passed in")
                }
            }
            return state
        }
    }
}
