package com.lormevio.solrodor.ui.screen.noteeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanrilor.notebook.R;
import com.fenrobex.ews.attachments.BodyAttachmentRepair;
import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.cyneren.gd.actionprovider.SolrodorShareAttachmentPopup;
import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.AttachmentProperties;
import com.sytevel.richtexteditor.IBackStackStyleListener;
import com.sytevel.richtexteditor.IChangeImageSpan;
import com.sytevel.richtexteditor.IChangeViewListener;
import com.sytevel.richtexteditor.IHandwritingListener;
import com.sytevel.richtexteditor.IPreviewListener;
import com.sytevel.richtexteditor.IShowKeyboard;
import com.sytevel.richtexteditor.attachment.Attachment;
import com.sytevel.richtexteditor.attachment.AudioAttachment;
import com.sytevel.richtexteditor.attachment.FileAttachment;
import com.sytevel.richtexteditor.attachment.HandwritingAttachment;
import com.sytevel.richtexteditor.attachment.ImageAttachment;
import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.converter.builder.HtmlBuilder;
import com.sytevel.richtexteditor.converter.parser.HtmlParser;
import com.sytevel.richtexteditor.converter.parser.ParserOptions;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.CharacterStyleFactory;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.ExtendedImageSpan;
import com.sytevel.richtexteditor.span.attachment.FileSpan;
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan;
import com.lormevio.solrodor.app.filemanager.NotFoundNoteException;
import com.lormevio.solrodor.backstack.BackStackHelper;
import com.lormevio.solrodor.backstack.BackStackTextWatcher;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBEntity;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBNoteBody;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.model.inline.NoteId;
import com.lormevio.solrodor.receiver.BaseReceiver;
import com.lormevio.solrodor.receiver.StateChangeReceiver;
import com.lormevio.solrodor.ui.screen.noteedit.NoteEditViewModel;
import com.lormevio.solrodor.view.MyCustomEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.attachment.AudioAttachmentHolder;
import attachments.NoteAttachments;
import backup.BackupListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.dialog.ProgressDialogFragment;
import app.dialog.RestoreNoteDialog;
import editor.BaseEditorFragment;
import editor.StyleActionReceiver;
import app.feedback.KeyboardUtils;
import feedback.ViewUtils;
import app.attachment3.NoteAttachmentHandler;
import handwriting.HandwritingDialogFragment;
import app.editor.NoteAttachmentHelper;
import app.editor.ToolbarCallback;
import app.bitmap.HtmlSanitizer;
import logging.Logger2;
import app.note.NoteListener;
import notes.editor.DialogShower;
import notes.editor.EditTextSelectionSaver;
import notes.editor.SelectionRestorer;
import app.richtext.AudioEditor;
import app.richtext.ImageSpanHandler;
import ui.editor.RichEditorCallbacks;
import app.editor.undo.FocusTitleWatcher;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EditorAreaFragment extends BaseEditorFragment implements NoteListener, IPreviewListener, IHandwritingListener {

    private static final String TAG = EditorAreaFragment.class.getSimpleName();
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm aaa", Locale.ENGLISH);

    public boolean handwritingOpened = false;

    private TextWatcher textWatcher;

    private TextView dateView;

    private RichEditorCallbacks activityCallback;
    protected StyleActionReceiver noteSaveController;
    private ActionReceiver actionReceiver;
    private LocalBroadcastManager broadcastHelper;

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 2000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean unbindChecked;
    private boolean paused;
    private BackStackHelper backStackHelper;

    private boolean sendControlEnabled;
    private AttachmentHandler attachmentHandler;
    private ProgressDialogFragment loadingDialog;

    private IBackStackStyleListener backStackStyleListener;
    private IShowKeyboard showKeyboardListener;
    private IChangeImageSpan changeImageSpanListener; //Resize Listener for image
    private IChangeViewListener changeViewListener;
    private SelectionRestorer textTools;

    private NoteEditViewModel viewModel;

    private AttachmentProperties attachmentProperties;

    private BackupListener backupListener;

    private MyCustomEditText editText;

    private View anchorView;

    private int defaultFontSize;

    private EditorState editorState = new EditorState.Empty();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        changeViewListener = (IChangeViewListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(getHostActivity(), viewModelFactory).get(NoteEditViewModel.class);

        sendControlEnabled = ((EditorActivity)getHostActivity()).isNoteJustCreated();
        actionReceiver = new ActionReceiver();

        broadcastHelper = LocalBroadcastManager.getInstance(getContext());
        changeImageSpanListener = new ChangeImageSpanListener();
        backStackStyleListener = new BackStackStyleHandler();
        showKeyboardListener = new ShowKeyboardListener();
        backupListener = new HidePinsListener();
        backStackHelper = new BackStackHelper(getContext());

        defaultFontSize = ((int)getContext().getResources().getDimension(R.dimen.editor_default_font_size));

        loadingDialog = new ProgressDialogFragment();
        executor.allowCoreThreadTimeOut(true);

        unbindChecked = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_editor_area, null);

        dateView = v.findViewById(R.id.tv_editor_note_date);

        editText = v.findViewById(R.id.rich_edit_text);
        enableSendControlMessage();
        textTools = new EditTextSelectionSaver(editText);
        anchorView = v.findViewById(R.id.anchorView);

        editText.setChangeSizeImageListener(changeImageSpanListener);
        editText.setChangeStyleListener(backStackStyleListener);
        editText.setOnDragStatesListener(new DragStatesListener());
        editText.setChangeViewListener(changeViewListener);
        editText.setPreviewListener(EditorAreaFragment.this);
        editText.setHandwritingListener(EditorAreaFragment.this);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
        editText.setShowKeyboardListener(showKeyboardListener);

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                StateChangeReceiver.sendRedactingTitleState(v.getContext(), hasFocus);
                if(!hasFocus && !paused)
                    editText.lostFocus();
            }
        });

        noteSaveController = new StyleActionReceiver(getContext(), editText, textTools);

        return v;
    }

    private void enableSendControlMessage() {
        if (getHostActivity() instanceof EditorActivity)
            editText.setSendControlMessage(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        changeViewListener = null;
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        activityCallback = (RichEditorCallbacks) getHostActivity();
        broadcastHelper.registerReceiver(noteSaveController, noteSaveController.getIntentFilter());
        broadcastHelper.registerReceiver(actionReceiver, actionReceiver.getIntentFilter());
        backStackHelper.registerReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        broadcastHelper.unregisterReceiver(actionReceiver);
        broadcastHelper.unregisterReceiver(noteSaveController);
        backStackHelper.unregisterReceiver();
        activityCallback = RichEditorCallbacks.EMPTY;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        int maxImageWidth = this.editText.getMaxImageWidth();
        attachmentProperties = new AttachmentProperties(R.drawable.img_resize, R.drawable.audio_delete, R.drawable.audio_delete, R.color.image_attachment_border, maxImageWidth, -1);
    }

    @Override
    public void openHandwritingEditor(boolean isRelocate, @NonNull HandwritingSpan handwritingSpan) {
        handwritingOpened = true;
        if (isRelocate) {
            handwritingSpan.setAttachment(handwritingFactory.copyHandwritingAttachment(handwritingSpan.getAttachment(),
                    new NoteId(getNote().getId()), requireContext()));
        }
        String internalId = handwritingSpan.getAttachment().getCid();

        HandwritingDialogFragment.Companion.newInstance(internalId)
                .show(getParentFragmentManager(), "handwriting");
    }

    @Override
    public void previewFile(FileSpan fileSpan, long selectionStart, long selectionEnd) {
        NBEntity nbEntity = ((EditorState.Loaded) getEditorState()).getNote();
        new SolrodorShareAttachmentPopup(
                getHostActivity(), dataManager, attachmentFileProvider, fileSpan,
                nbEntity.getId(), editText, selectionStart, selectionEnd, anchorView).show();
    }

    public void setPlainTextMode() {
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextIsSelectable(true);
    }

    public void dismissHandwritingDialog() {
        DialogFragment dialog = (HandwritingDialogFragment) getParentFragmentManager().findFragmentByTag("handwriting");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void insertHandwriting(HandwritingAttachment handwritingAttachment) {
        editText.insertHandwritingAttachment(handwritingAttachment);
        try {
            openHandwritingEditor(false, (HandwritingSpan) editText.getSelectedAttachmentSpan());
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    public MyCustomEditText getEditText() {
        return editText;
    }

    public void insertImage(ImageAttachment attachment) {
        editText.insertImageAttachment(attachment);
    }

    public void saveAudioSpan(AudioSpan span) {
        backStackHelper.onAudioAdded(span);
    }

    public void insertVoiceAttachment() {
        NBEntity currentNote = ((EditorState.Loaded) getEditorState()).getNote();

        Drawable audioIcon = getAudioIcon();

        Resources resources = getContext().getResources();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(resources.getString(R.string.attachment_data_format_pattern));
        String attachmentName = resources.getString(R.string.voice_attachment_name) + simpleDateFormat.format(new Date()) + ".wav";

        NBAttachment nbAttachment = dataManager.createAttachment("", attachmentName, UUID.randomUUID().toString().toUpperCase(), currentNote.getId(), "", FileEwsAttachment.Type.AUDIO_TYPE.getMimeType());

        File audioFile = attachmentFileProvider.getAttachmentFile(currentNote.getId(), nbAttachment.getInternalId());
        if (audioFile.exists()) {
            audioFile.delete();
        }
        try {
            audioFile.createNewFile();
        } catch (IOException e) {
            Logger2.error(e, "sad");
        }

        AudioAttachment audioAttachment = new AudioAttachment(getHostActivity(), nbAttachment.getInternalId(), audioIcon, getAttachmentHandler());
        audioAttachment.setName(nbAttachment.getName());

        editText.addAudioSpan(audioAttachment);
    }

    private Drawable getAudioIcon() {
        return getResources().getDrawable(R.drawable.ic_audio);
    }

    private boolean isNoteInTrash() {
        if (getEditorState() instanceof EditorState.Loaded)
            return ((EditorState.Loaded) getEditorState()).getNote().inTrash();
        return true;
    }

    public boolean hasNameChanged() {
        NBNotebookItem currentNote = ((EditorState.Loaded) getEditorState()).getNote();
        String fieldTitle = viewModel.getTitle().getValue();
        return !TextUtils.equals(fieldTitle, currentNote.getName());
    }

    @Override
    public void onNoteSaved(NBNote note) {
        executor.execute(createRestoreBackupRunnable());
    }

    @Override
    public void onNoteDeleted(NBNote note) {
        executor.execute(createDiffRestoreRunnable());
    }

    /**
     * Actions with note
     */

    private Runnable createLoadNoteRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                Logger2.info("getLoadNoteRunnable()");
                NBNote currentNote = ((EditorState.Loaded) getEditorState()).getNote();
                String rawHtml = currentNote.getBody().getData();
                String rawHtmlFiltered = new HtmlSanitizer().sanitize(rawHtml);

                if (TextUtils.isEmpty(rawHtmlFiltered)) {
                    mainHandler.post(createLoadFinishedRunnable(null));
                } else {
                    BodyAttachmentRepair attachmentLoader = new BodyAttachmentRepair(getHostActivity(), dataManager, currentNote, attachmentFileProvider);
                    HtmlParser parser = createHtmlParser();
                    parser.setRepair(attachmentLoader);
                    Spanned formattedSource = parser.parse(rawHtmlFiltered, getAttachmentHandler());
                    mainHandler.post(createLoadFinishedRunnable(formattedSource));
                }
            }
        };
    }

    private Runnable createLoadFinishedRunnable(final Spanned formattedSource) {
        return new Runnable() {
            @Override
            public void run() {
                Logger2.withTag(TAG).log("onLoadFinished()");
                NBNote note = ((EditorState.Loaded) getEditorState()).getNote();
                {
                    editText.ignoreTextWatcher();
                    if (formattedSource == null) {
                        editText.setSelection(0);
                        editText.setText(CharacterStyleFactory.prepareEmptySpannable(defaultFontSize), TextView.BufferType.SPANNABLE);
                    } else {
                        editText.setText(formattedSource);
                    }

                    BackStackTextWatcher backStackTextWatcher = new BackStackTextWatcher();
                    backStackTextWatcher.setBackStackHelper(backStackHelper);

                    textWatcher = new FocusTitleWatcher(
                            viewModel.getTitleDirty(),
                            editText,
                            viewModel.getTitle());
                    editText.setBackStackHelper(backStackHelper);
                    editText.setBackStackTextWatcher(backStackTextWatcher);
                    editText.setBackStackWatcher(backStackTextWatcher);
                    editText.addTextChangedListener(textWatcher);
                    backStackTextWatcher.setEditText(editText);
                    backStackHelper.setEditText(editText);

                    String formattedDate = DATE_FORMAT.format(note.getCreatedDate());
                    dateView.setText(formattedDate);

                    editText.setSelection(0);

                    if (note.inTrash()) {
                        editText.setEnabled(false);
                        editText.setFocusable(false);
                        editText.setFocusableInTouchMode(false);
                        ViewUtils.disableFocus(dateView);
                    }

                    loadingDialog.dismiss();
                    activityCallback.onRedo();
                }
            }
        };
    }

    private void loadNote2(long noteId) throws NotFoundNoteException {
        Logger2.withTag(TAG).log("loadNote(%d)", noteId);

        NBNote note = dataManager.getNoteById(noteId);
        if (note == null)
            throw new NotFoundNoteException(noteId);

        NBNotebook notebook = dataManager.getNotebookOfNote(note.getId());
        if (notebook != null && notebook.getType() == NBNotebook.Type.EXCHANGE) {
            if (!note.inTrash()) {
                syncManager.markForSync(note);
                dataManager.storeNote(note, false);
            }
        }
        setEditorState(new EditorState.Loaded(note));
        loadingDialog.show(getChildFragmentManager(), "");
        executor.execute(createBackupCheckRunnable());
    }

    public void openNote(long noteId, boolean newNote, boolean editFromBubble) throws NotFoundNoteException {
        Logger2.withTag(TAG).log("setNoteId(%d, %b)", noteId, newNote);
        editText.setNoteId(noteId);
        viewModel.loadNote(new NoteId(noteId));
        attachmentHandler = new NoteAttachmentHandler(getHostActivity(), dataManager, noteId, attachmentProperties, attachmentFileProvider);
        if (editFromBubble) {
            viewModel.markTitleDirty();
        }
        loadNote2(noteId);
    }


    public synchronized void saveNote() {
        final NBNote currentNote = ((EditorState.Loaded) getEditorState()).getNote();
        NBNoteBody currentNoteBody = currentNote.getBody();
        {
            currentNoteBody.setData(editText.getTextHTML());
            currentNoteBody.setPlainText(editText.getStringText());

            String fieldTitle = viewModel.getTitle().getValue();
            currentNote.setName(fieldTitle);

            if (NoteAttachments.getLinkedAttachments(currentNote).size() > 0) {
                NoteAttachmentHelper.saveBodyAttachment(dataManager, attachmentFileProvider, currentNote);
            }
        }
    }

    /**
     * Restore note logic
     */

    private Runnable createDiffRestoreRunnable() {
        return new Runnable() {
            // Appends a placeholder character that carries the attachment span
            private void appendAttachmentSpan(AttachmentSpan<? extends Attachment> span, Editable editable) {
                editable.append("\u0001");
                editable.setSpan(span, editable.length() - 1, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            @Override
            public void run() {
                Logger2.withTag(TAG).log("diffRestoreAttachmentsData()");
                NBNote currentNote = ((EditorState.Loaded) getEditorState()).getNote();

                Logger2.debug("Unbind Recover");
                List<NBAttachment> attachments = NoteAttachments.getAttachmentList(currentNote);
                HtmlParser parser = createHtmlParser();
                Editable formattedSourceElist = (Editable) parser.parse(currentNote.getBody().getData(), getAttachmentHandler());
                NBAttachment backupAttachment = dataManager.getAttachmentByBodyType(currentNote, FileEwsAttachment.Type.BODY_TYPE.getMimeType());
                String formattedSourcestr = attachmentFileProvider.readAttachmentBody(dataManager, backupAttachment);
                Spanned formattedSource = parser.parse(formattedSourcestr, getAttachmentHandler());
                AttachmentSpan[] attachmentSpans = formattedSource.getSpans(0, formattedSource.length(), AttachmentSpan.class);
                for (AttachmentSpan attSpan : attachmentSpans) {
                    String internalId = attachmentFileProvider.stripCidPrefix(attSpan.getAttachment().getCid());
                    for (NBAttachment attachment : attachments) {
                        if (internalId.equalsIgnoreCase(attachment.getInternalId()))
                            appendAttachmentSpan(attSpan, formattedSourceElist);
                    }
                }

                HtmlBuilder html_builder = new HtmlBuilder(getHostActivity());
                String htmlWithAtt = html_builder.build(formattedSourceElist);
                NBNoteBody currentNoteBody = currentNote.getBody();
                currentNoteBody.setData(htmlWithAtt != null ? htmlWithAtt : "");
                currentNoteBody.setPlainText(htmlWithAtt != null ? new HtmlParser().parsePlainText(htmlWithAtt) : "");
                dataManager.saveNote(currentNote);
                executor.execute(createLoadNoteRunnable());
            }
        };
    }

    private Runnable createBackupCheckRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                Logger2.withTag(TAG).log("checkUnbindAttachments()");
                NBNote currentNote = ((EditorState.Loaded) getEditorState()).getNote();
                boolean hasLinkedItems = NoteAttachmentHelper.hasLinkedItems(currentNote);

                if (hasLinkedItems) {
                    Logger2.debug("Backup isUnbindExist");
                    boolean backUpexist = NoteAttachmentHelper.hasBodyAttachment(dataManager, currentNote);
                    unbindChecked = true;
                    if (backUpexist) {
                        Logger2.debug("Backup isBuckupExist");
                        mainHandler.post(createAskDecisionRunnable());
                    } else {
                        Logger2.debug("Backup no isBuckupExist");
                        executor.execute(createRestoreEwsRunnable());
                    }
                } else {
                    Logger2.debug("Backup no isUnbindExist");
                    executor.execute(createLoadNoteRunnable());
                }
            }
        };
    }

    private Runnable createRestoreEwsRunnable() {
        return new Runnable() {
            // Appends a placeholder character that carries the attachment span
            private void appendAttachmentSpan(AttachmentSpan<? extends Attachment> span, Editable editable) {
                editable.append("\u0001");
                editable.setSpan(span, editable.length() - 1, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            @Override
            public void run() {
                Logger2.withTag(TAG).log("restoreNoteFromEwsData()");
                NBNote currentNote = ((EditorState.Loaded) getEditorState()).getNote();

                Logger2.debug("Unbind Recover");
                List<NBAttachment> attachments = NoteAttachments.getAttachmentList(currentNote);
                HtmlParser parser = createHtmlParser();
                Spanned formattedSource = parser.parse(currentNote.getBody().getData(), getAttachmentHandler());
                for (NBAttachment attachment : attachments) {
                    String attType = attachment.getType();
                    if (attType != null) {
                        String internalId = attachment.getInternalId();
                        AttachmentSpan inlineSpan;
                        if (attType.startsWith(FileEwsAttachment.Type.AUDIO_TYPE.getMimeType())) {
                            AudioAttachment att = new AudioAttachment(getAttachmentHandler().getContext(), internalId, getAttachmentHandler().getAudioStub(), getAttachmentHandler());
                            Metadata saveMetadata = new Metadata();
                            saveMetadata.setDescription(attachment.getDescription());
                            att.setMetadata(saveMetadata);
                            AudioAttachmentHolder holder = new AudioAttachmentHolder(att, false);
                            inlineSpan = new AudioEditor(AudioSpan.class, AudioAttachmentHolder.class).createSpan(holder);
                            appendAttachmentSpan(inlineSpan, (Editable) formattedSource);
                        } else if (attType.startsWith(FileEwsAttachment.Type.IMAGE_TYPE.getMimeType())) {
                            inlineSpan = new ImageSpanHandler(ExtendedImageSpan.class, ImageAttachment.class).createSpan(getAttachmentHandler().getAttachmentByCid(internalId, ImageAttachment.class));
                            ImageAttachment imageAttachment = (ImageAttachment) inlineSpan.getAttachment();
                            imageAttachment.getMetadata().setDescription(attachment.getDescription());
                            appendAttachmentSpan(inlineSpan, (Editable) formattedSource);
                        } else if (attType.startsWith(FileEwsAttachment.Type.FILE_TYPE.getMimeType()) || attType.startsWith(FileEwsAttachment.Type.VIDEO_TYPE.getMimeType())) {
                            String inType = attachment.getName();
                            String extension = null;
                            if (inType != null && inType.contains(".")) {
                                extension = inType.substring(inType.lastIndexOf(".") + 1);
                            }
                            FileAttachment att = new FileAttachment(getAttachmentHandler().getContext(), internalId,
                                    getAttachmentHandler().getDrawableByExtension(extension), getAttachmentHandler());
                            Metadata saveMetadata = new Metadata();
                            saveMetadata.setExtension(extension);
                            saveMetadata.setDescription(attachment.getDescription());
                            att.setName(inType);
                            att.setWidth((int) getResources().getDimension(R.dimen.attachment_file_size));
                            att.setHeight((int) getResources().getDimension(R.dimen.attachment_file_size));
                            att.setMetadata(saveMetadata);
                            inlineSpan = new FileSpan(att);
                            appendAttachmentSpan(inlineSpan, (Editable) formattedSource);
                        }
                    }
                }

                HtmlBuilder html_builder = new HtmlBuilder(getHostActivity());
                String htmlWithAtt = html_builder.build(formattedSource);
                NBNoteBody currentNoteBody = currentNote.getBody();
                currentNoteBody.setData(htmlWithAtt != null ? htmlWithAtt : "");
                currentNoteBody.setPlainText(htmlWithAtt != null ? new HtmlParser().parsePlainText(htmlWithAtt) : "");
                dataManager.saveNote(currentNote);
                executor.execute(createLoadNoteRunnable());
            }
        };
    }

    private Runnable createRestoreBackupRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                Logger2.withTag(TAG).log("restoreNoteFromBackup()");
                {
                    NBNote currentNote = ((EditorState.Loaded) getEditorState()).getNote();
                    Logger2.debug("Restore Body Task");
                    NBAttachment backupAttachment = dataManager.getAttachmentByBodyType(currentNote, FileEwsAttachment.Type.BODY_TYPE.getMimeType());
                    final String bodyContent = attachmentFileProvider.readAttachmentBody(dataManager, backupAttachment);
                    NBNoteBody noteBody = currentNote.getBody();
                    noteBody.setData(bodyContent != null ? bodyContent : "");
                    noteBody.setPlainText(bodyContent != null ? new HtmlParser().parsePlainText(bodyContent) : "");
                    //Logic to the note name
                    if (backupAttachment != null) {
                        String name = backupAttachment.getName();
                        int separatorIndex = name.lastIndexOf(".");
                        name = separatorIndex > 0 ? name.substring(0, separatorIndex) : name;
                        currentNote.setName(name);
                    }
                    dataManager.saveNote(currentNote);
                    executor.execute(createLoadNoteRunnable());
                }
            }
        };
    }

    private Runnable createAskDecisionRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                Logger2.withTag(TAG).log("askUserForDecisionRunnable()");
                NBEntity currentNote = ((EditorState.Loaded) getEditorState()).getNote();
                RestoreNoteDialog restoreNoteDialog = new RestoreNoteDialog(currentNote.getId());
                DialogShower.showDialog(getChildFragmentManager(), restoreNoteDialog);
            }
        };
    }

    /**
     * Helpers methods
     */

    public EditorState getEditorState() {
        return editorState;
    }

    public void setEditorState(EditorState editorState) {
        this.editorState = editorState;
    }

    public AttachmentHandler getAttachmentHandler() {
        return attachmentHandler;
    }

    public BackStackHelper getBackStack() {
        return backStackHelper;
    }

    public boolean isUnbindChecked() {
        return unbindChecked;
    }

    private HtmlParser createHtmlParser() {
        HtmlParser parser = new HtmlParser();

        ParserOptions options = new ParserOptions(getHostActivity());
        Resources res = getHostActivity().getResources();
        int sizeMax = (int) res.getDimension(R.dimen.editor_max_font_size);
        int sizeDefault = (int) res.getDimension(R.dimen.editor_default_font_size);
        int sizeMin = (int) res.getDimension(R.dimen.editor_min_font_size);
        options.setFontRange(sizeMin, sizeMax, sizeDefault);

        parser.setExtraOptions(options);
        return parser;
    }

    @Nullable
    public NBNote getNote() {
        if (getEditorState() instanceof EditorState.Loaded) {
            return ((EditorState.Loaded) getEditorState()).getNote();
        } else return null;
    }

    public BackupListener getBackupListener() {
        return backupListener;
    }

    public SelectionRestorer getTextTools() {
        return textTools;
    }

    /**
     * Listeners
     */

    protected class ActionReceiver extends BaseReceiver {

        public ActionReceiver() {
        }

        @Override
        public IntentFilter createIntentFilter() {
            IntentFilter intentFilter = new IntentFilter();
            for (ActionEditor actionEditor : ActionEditor.values())
                if (actionEditor != ActionEditor.ACTION_UNDO && actionEditor != ActionEditor.ACTION_REDO)
                    intentFilter.addAction(ActionEditor.toIntentAction(actionEditor));
            return intentFilter;
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            ActionEditor actionEditor = ActionEditor.fromIntentAction(intent.getAction());

            if (actionEditor == null)
                return;

            switch (actionEditor) {
                case ACTION_SEARCH_DOWN:
                    editText.applyState(CustomEditText.State.STATE_SEARCHING);
                    String fieldSearchText = intent.getStringExtra(String.valueOf(ActionEditor.ACTION_SEARCH_DOWN));
                    editText.requestFocus();
                    int index = editText.findNext(fieldSearchText);
                    showSearchNotFound(index);
                    break;

                case ACTION_SEARCH_UP:
                    editText.applyState(CustomEditText.State.STATE_SEARCHING);
                    String fieldSearchText2 = intent.getStringExtra(String.valueOf(ActionEditor.ACTION_SEARCH_UP));
                    editText.requestFocus();
                    int index2 = editText.findPrevious(fieldSearchText2);
                    showSearchNotFound(index2);
                    break;

                case ACTION_SEARCH_APPLY:
                    editText.requestFocus();
                    editText.applyState(CustomEditText.State.STATE_TYPING);
                    if (EditorAreaFragment.this.isNoteInTrash())
                        KeyboardUtils.hideActivityKeyboard(EditorAreaFragment.this.getHostActivity());
                    break;

                case ACTION_STORE_SELECTION:
                    EditorAreaFragment.this.getTextTools().saveSelection();
                    break;
            }
        }

        private void showSearchNotFound (int searchResult) {
            if(searchResult == -1)
                Toast.makeText(getHostActivity(), (getHostActivity()
                        .getString(R.string.search_in_text_not_find)), Toast.LENGTH_SHORT).show();
        }
    }

    private class DragStatesListener implements ToolbarCallback {

        @Override
        public void onAccept() {
        }

        @Override
        public void onDismiss() {
        }

    }

    private class ChangeImageSpanListener implements IChangeImageSpan {

        @Override
        public void changeImageSpan(int start, int end, Object span) {
            backStackHelper.applySpan(start, end, span);
        }
    }

    private class BackStackStyleHandler implements IBackStackStyleListener {

        @Override
        public void changeStyleEvent(int start, int end) {
            backStackHelper.changeStyleEvent(start, end);
        }

        @Override
        public void applyListSpan(int start, int end) {
            backStackHelper.saveStyledInput(start, end, true);
        }

        @Override
        public void newSelectionListSpan(int start, int end) {
            backStackHelper.notifyHistorySelection(start, end);
        }

        @Override
        public void stopListGroup() {}

        @Override
        public void startListGroup(int start, int end) {
            backStackHelper.saveSpanChange(start, end);
        }

        @Override
        public void checkCheckMark(int start, int end) {
            backStackHelper.saveStyledInput(start, end, false);
        }
    }
    
    private class ShowKeyboardListener implements IShowKeyboard {

        @Override
        public void showKeyboard() {
            StateChangeReceiver.sendShowKeyboardState(getHostActivity());
        }

        @Override
        public void hideStyleFragment() {
            activityCallback.hideStyleFragment();
        }
    }

    private class HidePinsListener implements BackupListener {

        @Override
        public void onDismiss() {
            editText.hideTwoPins();
        }
    }

    public enum ActionEditor {
        ACTION_START_NOTE_SAVING,
        ACTION_NOTESAVING_FINISHED,
        ACTION_SEARCH_DOWN,
        ACTION_SEARCH_UP,
        ACTION_UNDO,
        ACTION_REDO,
        ACTION_STORE_SELECTION,
        ACTION_SEARCH_APPLY
        ;

        @Nullable
        public static ActionEditor fromIntentAction(String intentAction) {
            if (intentAction == null)
                return null;
            int pos = intentAction.lastIndexOf('.');
            if (pos != -1 && pos < intentAction.length() - 1)
                return ActionEditor.valueOf(intentAction.substring(pos + 1));
            return null;
        }

        public static String toIntentAction(ActionEditor actionEditor) {
            return ActionEditor.class.getName() + "." + actionEditor.toString();
        }
    }
}
