package com.sytevel.richtexteditor.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import app.richtext.AudioEditor;
import app.richtext.ImageSpanHandler;
import app.richtext.FileLinkHandler;
import app.richtext.HandwritingHandler;
import app.richtext.LeadingMarginHandler;
import app.richtext.FontSizeStyle;

import com.commonsware.cwac.richedit.EffectController;
import com.sytevel.richtexteditor.IBackStackStyleListener;
import com.sytevel.richtexteditor.IChangeImageSpan;
import com.sytevel.richtexteditor.IChangeViewListener;
import com.sytevel.richtexteditor.IHandwritingListener;
import com.sytevel.richtexteditor.IPreviewListener;
import com.sytevel.richtexteditor.IShowKeyboard;
import com.sytevel.richtexteditor.attachment.AudioAttachment;
import com.sytevel.richtexteditor.attachment.HandwritingAttachment;
import com.sytevel.richtexteditor.attachment.ImageAttachment;
import com.sytevel.richtexteditor.clipboard.InternalClipData;
import com.sytevel.richtexteditor.converter.builder.HtmlBuilder;
import com.sytevel.richtexteditor.lib.R;
import com.sytevel.richtexteditor.span.BodySpan;
import com.sytevel.richtexteditor.span.SpanStateBroadcaster;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpanState;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.AudioState;
import com.sytevel.richtexteditor.span.attachment.ExtendedImageSpan;
import com.sytevel.richtexteditor.span.attachment.FileSpan;
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan;
import com.sytevel.richtexteditor.span.attachment.OnDoubleTapListener;
import com.sytevel.richtexteditor.span.attachment.OnFilePreviewListener;
import com.sytevel.richtexteditor.span.attachment.OnHandwritingPreviewListener;
import com.sytevel.richtexteditor.span.attachment.OnImageSpanSizeChangedListener;
import com.sytevel.richtexteditor.span.attachment.OnStateChangedListener;
import com.sytevel.richtexteditor.span.attachment.ResizableAttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.SpanGestureDetector;
import com.sytevel.richtexteditor.span.list.marker.CheckMarkSpan;
import com.sytevel.richtexteditor.span.list.marker.OnCheckedStateChangedListener;
import com.sytevel.richtexteditor.span.type.CustomSpan;
import com.sytevel.richtexteditor.span.type.GestureSpan;
import com.sytevel.richtexteditor.span.type.UnremovableSpan;
import com.sytevel.richtexteditor.util.SelectionUtil;
import com.sytevel.richtexteditor.util.SpansUtil;
import com.sytevel.richtexteditor.util.TextUtil;

import app.attachment.AudioAttachmentHolder;

import app.attachment.AudioStatus;

import logging.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CustomEditText extends CutCopyEditText {

    public static enum State {
        STATE_TYPING,
        STATE_SEARCHING,
        STATE_SEARCH_USE_SELECTOR,
        STATE_WORK_WITH_SPAN,
        STATE_IGNORE
    }

    public static enum ACTION_FOR_BACK_STACK {
        ACTION_NONE,
        ACTION_ADD_ATTACHMENT,
        ACTION_DELETE_IMAGE,
        ACTION_RESIZE_IMAGE,
        ACTION_SELECT_UNSELECT_IMAGE,
        ACTION_MOVE_IMAGE,
        ACTION_AFTER_DELETE_IMAGE
    }

    private static final String TAG = "CustomEditText";

    public static char INVISIBLE_SYMBOL;

    public static final int INPUT_TYPE_CAP_ON = 167937;
    public static final int INPUT_TYPE_CAP_OFF = 180225;
    public static final int INPUT_TYPE_CAP_TMP = 131073;

    private static Context sContext;

    public static final int ALIGNMENT_LEFT = 0;
    public static final int ALIGNMENT_CENTER = 1;
    public static final int ALIGNMENT_RIGHT = 2;
    public static final int ALIGNMENT_JUSTIFY = 3;

    public static final String ATTACHMENT_REPLACEMENT = "\u0001";
    public static final String ATTACHMENT_REPLACEMENT_HTML = "&#1;";

    private SpanGestureDetector mGestureDetector;
    private GestureListener mGestureListener;
    private AttachmentSpan mSelectedAttachmentSpan;

    private OnImageStateChangedHandler mOnAttachmentStateChangedHandler;
    private OnImageSizeChangedHandler mOnImageSizeChangedHandler;
    private OnImageDoubleTapHandler mOnImageDoubleTapHandler;
    private OnFilePreviewHandler mOnFilePreviewHandler;
    private OnHandwritingPreviewHandler mOnHandwritingPreviewHandler;
    private OnCheckedStateChangedListener mOnCheckedStateChangedListener;

    private float zoom = 1.0f;
    private float mDefaultTextSize;
    private int mPrevSelectionStart;
    private int mOldSelStart;
    private int mSelectionStart;
    private int mSelectionEnd;
    private Integer mMaxAllowedGap = null;

    private IChangeImageSpan mChangeImageSpanListener;
    private IBackStackStyleListener mBackStackListener;
    private IPreviewListener mPreviewListener;
    private IHandwritingListener mHandwritingListener;
    private IShowKeyboard mShowKeyboardListener;
    private IChangeViewListener mChangeViewListener;
    private int mOldSelEnd;

    private EffectController mEffectController;
    private DragController mDragController;
    private NrqTextWatcher mTextChangedListener;

    private ImageSizeProvider mImageSizeProvider = new ImageSizeProviderImpl();

    private ACTION_FOR_BACK_STACK mCurrentAction;
    private State mCurrentState;
    private int mHighlightColor;

    private boolean mSendControlMessage = false;
    private boolean mIsSimplePaste = false;
    private boolean isWasCap = false;

    public CustomEditText(Context context) {
        super(context);
        initialize(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
        initWithAttrs(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
        initWithAttrs(context, attrs);
    }

    public static Context getStaticContext() {
        return sContext;
    }

    public static void setStaticContext(Context sContext) {
        CustomEditText.sContext = sContext;
    }

    public boolean addInvisibleSymbol(final Editable editable,
                                      final int insertFrom, final int insertTo, boolean hideBetweenInvisibleSymbol) {
        return TextUtil.addSymbol(INVISIBLE_SYMBOL, editable, insertFrom,
                insertTo, hideBetweenInvisibleSymbol);
    }

    private void callInternalMethod(String methodName1,
                                    String methodName2)  {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(this);

            Method controllerMethod = editorObject.getClass()
                    .getDeclaredMethod(methodName2);
            controllerMethod.setAccessible(true);
            Object controller = controllerMethod.invoke(editorObject);

            if(controller != null) {
                Method pinMethod = controller.getClass()
                        .getDeclaredMethod(methodName1);
                pinMethod.setAccessible(true);
                pinMethod.invoke(controller);
            }
        } catch (ReflectiveOperationException e) {
            Logger2.tag(TAG).warn("Expected ReflectiveOperationException");
        }
    }

    private void callTextViewMethod(String methodName) {
        try {
            Method method = TextView.class.getDeclaredMethod(methodName);
            method.setAccessible(true);
            method.invoke(this);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
            Logger2.logError(e, "redraw method: " + methodName);
        } catch (InvocationTargetException e) {
            Logger2.logError(e, "redraw method: %s", methodName);
        }
    }

    private void changeFontSizeRelatively(boolean increase, Boolean toPasteSelected) {
        int stepChange = increase ? +1 : -1;

        FontSizeStyle fontStyle = (FontSizeStyle)
                mEffectController.b(EffectController.Formatting.STYLE_RELATEVLY_TEXT_SIZE, this);
        fontStyle.setRefreshPending(toPasteSelected);
        fontStyle.apply(this, Integer.valueOf(stepChange));

        redraw(true);
    }

    private void changeIndentRelativelyViaEffect(boolean increase) {
        mTextChangedListener.fullIgnoreTextWatcher();

        LeadingMarginHandler indent = (LeadingMarginHandler) mEffectController.b(EffectController.Formatting.STYLE_INDENT,
                CustomEditText.this);
        AudioStatus ins = new AudioStatus();
        ins.active = increase;

        indent.apply(CustomEditText.this, ins);
        mTextChangedListener.stopIgnoreTextWatcher();
        redraw(true);
    }

    private void cleanupRecordingAudioSpans(Editable editable) {
        int start = 0;
        int end = editable.length();
        AudioSpan[] spans = editable.getSpans(start, end, AudioSpan.class);
        if (spans != null) {
            for (AudioSpan span : spans) {
                if (span.getPlayState() == AudioState.RECORD) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    editable.removeSpan(span);
                    editable.replace(spanStart, spanEnd, "");
                }
            }
        }
    }

    private void copyToInternalClipboard(int selStart, int selEnd) {
        Editable editable = getText();
        CharSequence fragment = editable.subSequence(selStart, selEnd);
        SpannableStringBuilder ssb = new SpannableStringBuilder(fragment.toString());
        TextUtil.copySpans(editable, selStart, selEnd, ssb, 0, this);
        cleanupRecordingAudioSpans(ssb);
        InternalClipData data = new InternalClipData("solrodor", ssb);
        mInternalClipboard.setPrimaryClip(data);

        int textLength = 0;
        textLength = editable.length();
        AttachmentSpan[] iSpans = editable.getSpans(0, textLength, AttachmentSpan.class);

        if (iSpans != null) {
            for (AttachmentSpan span : iSpans) {
                saveToCacheAttachmentSpan(span);
            }
        }
    }

    private List<Object> getStoppedSpans(int start) {
        if (start == 0) {
            return new ArrayList<Object>();
        }

        Editable edit = getEditableText();
        Object[] charSpans = edit.getSpans(start, start, CharacterStyle.class);
        Object[] paragraphStyle = edit.getSpans(start, start, ParagraphStyle.class);
        List<Object> spans = new ArrayList<Object>();

        for (Object span : charSpans) {
            if (edit.getSpanEnd(span) == start &&
                    (edit.getSpanFlags(span) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE ||
                            edit.getSpanFlags(span) == Spanned.SPAN_INCLUSIVE_EXCLUSIVE) &&
                    !(span instanceof AttachmentSpan)) {
                spans.add(span);
            }
        }
        for (Object span : paragraphStyle) {
            if (edit.getSpanEnd(span) == start &&
                    edit.getSpanFlags(span) != Spanned.SPAN_PARAGRAPH) {
                spans.add(span);
            }
        }

        return spans;
    }

    private void hideCopyPasteActionMode() {
        long now = SystemClock.uptimeMillis();
        onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(now, now, KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_BACK, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
        onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(now, now, KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_BACK, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    private void initWithAttrs(Context context, AttributeSet attrs) {
        TypedArray theAttrs = context.obtainStyledAttributes(attrs,
                new int[]{
                        android.R.attr.textColorHighlight,
                        R.attr.copy_to_world_text});

        mHighlightColor = theAttrs.getColor(0, -1);
        mCopyToWorldText = theAttrs.getString(1);
        theAttrs.recycle();
    }

    private void initialize(Context context) {
        this.mCurrentAction = ACTION_FOR_BACK_STACK.ACTION_NONE;
        this.mTextChangedListener = new NrqTextWatcher(this);
        this.mGestureListener = new GestureListener();

        if (Looper.myLooper() == Looper.getMainLooper()) {
            // the gesture detector is only created on the main thread
            this.mGestureDetector = new SpanGestureDetector(context, mGestureListener);
        }
        this.addTextChangedListener(mTextChangedListener);
        sContext = getContext();
        mEffectController = new EffectController();

        mDragController = new DragController(this);

        this.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mSelectedAttachmentSpan != null)
                    mSelectedAttachmentSpan.cancelEditMode();
                return false;
            }
        });
    }

    private void removeAttachment(AttachmentSpan iSpan, Editable editable) {
        int start = editable.getSpanStart((Object) iSpan);
        int end = editable.getSpanEnd((Object) iSpan);

        mEffectController.c(iSpan, this)
                .onSelectionChange(this, start, end);
    }

    private void selectAttachmentSpan(int start, int end) {
        char ic = ATTACHMENT_REPLACEMENT.charAt(0);
        if (((end - start) == 1) && (getText().charAt(start) == ic)) {
            AttachmentSpan[] iSpans = (AttachmentSpan[]) getEditableText().getSpans(start, end,
                    AttachmentSpan.class);
            if (iSpans.length != 0) {
                iSpans[0].select();
                hideCopyPasteActionMode();
            }
        }
    }

    private void setViewBackground(Spannable text) {
        BodySpan[] spans = text.getSpans(0, text.length(), BodySpan.class);
        if (spans.length > 0) {
            BodySpan span = spans[0];
            span.getBodyColor();
        }
    }

    private void updateCheckMarkListeners() {
        Spannable text = this.getText();
        CheckMarkSpan[] spans = text.getSpans(0, text.length(), CheckMarkSpan.class);
        for (CheckMarkSpan span : spans) {
            span.setOnCheckedStateChangedListener(getOnCheckedStateChangedListener());
        }
    }

    public void addAudioSpan(AudioAttachment audioAttachment) {
        mCurrentAction = ACTION_FOR_BACK_STACK.ACTION_ADD_ATTACHMENT;
        AudioAttachmentHolder audioHolder = new AudioAttachmentHolder(audioAttachment, false);
        this.applySpan(EffectController.Formatting.STYLE_AUDIO, audioHolder);
        mCurrentAction = ACTION_FOR_BACK_STACK.ACTION_NONE;
    }

    public void applyListStyle(EffectController.Formatting listStyle) {
        State tmpState = this.getCurrentState();
        setCurrentState(State.STATE_WORK_WITH_SPAN);
        this.mTextChangedListener.fullIgnoreTextWatcher();
        this.mEffectController.b(listStyle, this).apply(this, null);
        this.mTextChangedListener.stopIgnoreTextWatcher();
        setCurrentState(tmpState);
        this.updateGestureListenerSpans();

        mCurrentAction = ACTION_FOR_BACK_STACK.ACTION_NONE;
    }

    public void applySpan(EffectController.Formatting applySpan, Object value) {
        mEffectController.b(applySpan, this).apply(this, value);
    }

    public void checkSpanStates() {
        if (mSendControlMessage)
            SpanStateBroadcaster.checkSpanStates(this.getContext(), this.getText(),
                    this.mSelectionStart, this.mSelectionEnd);
    }

    /**
     * When an empty character span sits right after the given position, spans of the
     * same type around it are cut back at that position.
     *
     * @param selStart new selectionStart of an editText.
     */
    public void checkSpans(int selStart) {
        if (selStart == 0) {
            return;
        }
        Editable edit = getText();
        CharacterStyle[] charSpans =
                edit.getSpans(selStart, selStart + 1, CharacterStyle.class);
        for (int i = 0; i < charSpans.length; i++) {
            int start = edit.getSpanStart(charSpans[i]);
            int end = edit.getSpanEnd(charSpans[i]);
            if (start == selStart + 1 && end == selStart + 1) {
                Object spanningObjects[] = edit.getSpans(selStart, selStart + 1,
                        charSpans[i].getClass());
                for (int j = 0; j < spanningObjects.length; j++) {
                    if (!spanningObjects[j].equals(charSpans[i])) {
                        int[] spanRange = TextUtil.getSpanRange(edit, spanningObjects[j]);
                        edit.removeSpan(spanningObjects[j]);
                        if (spanRange[0] > selStart) {
                            edit.setSpan(spanningObjects[j], selStart, spanRange[0],
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            edit.setSpan(spanningObjects[j], spanRange[0], selStart,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
    }

    public void continueSpansWhichWasStoped(int nextSelectionStart) {
        List<Object> stopedSpanList = getStoppedSpans(nextSelectionStart);
        State oldState = getCurrentState();
        setCurrentState(State.STATE_WORK_WITH_SPAN);
        Editable edit = getText();
        for (Object span : stopedSpanList) {
            if (span instanceof ReplacementSpan) {
                continue;
            } else if (span instanceof CharacterStyle) {
                edit.setSpan(span, edit.getSpanStart(span), edit.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                int spanRagne[][] =
                        SelectionUtil.findParagraphsForSpanning(
                                edit.getSpanStart(span),
                                edit.getSpanEnd(span),
                                edit);
                edit.setSpan(span, spanRagne[0][0], spanRagne[0][1],
                        Spanned.SPAN_PARAGRAPH);
            }
        }
        setCurrentState(oldState);
    }

    public void executeTextFormatting() {
        Spannable spans = (Spannable) getSpannedText();
        int textLength = 0;

        textLength = spans.length();
        CharacterStyle[] cSpans = spans.getSpans(0, textLength, CharacterStyle.class);
        for (CharacterStyle span : cSpans) {
            if (!(span instanceof UnremovableSpan)) {
                if ((spans.getSpanStart(span) != spans.getSpanEnd(span)) &&
                        (span instanceof CustomSpan)) {
                    continue;
                } else {
                    spans.removeSpan(span);
                }
            }
        }
    }

    public OnImageStateChangedHandler getOnAttachmentStateChangedHandler() {
        if (mOnAttachmentStateChangedHandler == null) {
            mOnAttachmentStateChangedHandler = new OnImageStateChangedHandler();
        }
        return mOnAttachmentStateChangedHandler;
    }

    public OnCheckedStateChangedListener getOnCheckedStateChangedListener() {
        if (this.mOnCheckedStateChangedListener == null) {
            this.mOnCheckedStateChangedListener = new OnCheckedStateChangedHandler();
        }
        return mOnCheckedStateChangedListener;
    }

    public OnFilePreviewHandler getOnFilePreviewHandler() {
        if (mOnFilePreviewHandler == null) {
            mOnFilePreviewHandler = new OnFilePreviewHandler();
        }
        return mOnFilePreviewHandler;
    }

    public OnHandwritingPreviewHandler getOnHandwritingPreviewHandler() {
        if (mOnHandwritingPreviewHandler == null) {
            mOnHandwritingPreviewHandler = new OnHandwritingPreviewHandler();
        }
        return mOnHandwritingPreviewHandler;
    }

    public OnImageDoubleTapHandler getOnImageDoubleTapHandler() {
        if (mOnImageDoubleTapHandler == null) {
            mOnImageDoubleTapHandler = new OnImageDoubleTapHandler();
        }
        return mOnImageDoubleTapHandler;
    }

    public OnImageSizeChangedHandler getOnImageSizeChangedHandler() {
        if (mOnImageSizeChangedHandler == null) {
            mOnImageSizeChangedHandler = new OnImageSizeChangedHandler();
        }
        return mOnImageSizeChangedHandler;
    }

    public String getStringText() {
        Editable itext = getText();
        if (itext == null) {
            return null;
        }

        return itext.toString()
                .replaceAll(ATTACHMENT_REPLACEMENT, "")
                .replaceAll(new String(new char[]{INVISIBLE_SYMBOL}), "");
    }

    public String getTextHTML() {
        executeTextFormatting();

        HtmlBuilder hp = new HtmlBuilder(getContext());
        return hp.build(new SpannableStringBuilder(getText()));
    }

    public void hideKeyBoard() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void insertHandwritingAttachment(HandwritingAttachment handwritingAttachment) {
        mCurrentAction = ACTION_FOR_BACK_STACK.ACTION_ADD_ATTACHMENT;
        this.applySpan(EffectController.Formatting.STYLE_HANDWRITING, handwritingAttachment);
        mCurrentAction = ACTION_FOR_BACK_STACK.ACTION_NONE;
    }

    public void insertImageAttachment(ImageAttachment imageAttachment) {
        mCurrentAction = ACTION_FOR_BACK_STACK.ACTION_ADD_ATTACHMENT;
        this.applySpan(EffectController.Formatting.STYLE_IMAGE, imageAttachment);
        mCurrentAction = ACTION_FOR_BACK_STACK.ACTION_NONE;
    }

    public boolean isOnInvisibleSymbol(int newSelStart, int newSelEnd) {
        Editable e = getEditableText();

        if (e.length() < newSelEnd) {
            return false;
        }

        // cursour
        if (newSelStart == newSelEnd && newSelStart > -1) {
            if (e.length() > 0) {

                int i = newSelStart;
                while (i < e.length() && e.charAt(i) == INVISIBLE_SYMBOL) {
                    i++;
                }
                if (i == newSelStart) { // no invisible symbol at the cursor
                    return false;
                }
                setSelection(i);
                return true;
            }
        } else if (newSelStart != newSelEnd && newSelStart > -1 && newSelEnd > -1) {
            if (newSelEnd - newSelStart < 3 && newSelEnd - newSelStart > 0) {
                String str = e.subSequence(newSelStart, newSelEnd).toString();
                if ((str.equals("" + INVISIBLE_SYMBOL)) || str.equals("" + INVISIBLE_SYMBOL + INVISIBLE_SYMBOL)) {
                    if (mOldSelStart < newSelStart && newSelEnd <= mOldSelEnd) {
                        while (newSelStart > 0 && e.charAt(newSelStart) == INVISIBLE_SYMBOL) {
                            newSelStart--;
                        }
                        setSelection(newSelStart, newSelEnd);
                    } else if (mOldSelStart <= newSelStart && newSelEnd < mOldSelEnd) {
                        while (newSelEnd < e.length() && e.charAt(newSelEnd - 1) == INVISIBLE_SYMBOL) {
                            newSelEnd++;
                        }

                        setSelection(newSelStart, newSelEnd);
                    } else {
                        setSelection(newSelStart);
                    }
                    return true;
                }
                return false;
            } else if (newSelEnd - newSelStart > 2 && newSelStart != e.length()) {
                int i = newSelStart;
                boolean isNeedSelect = false;
                while (i < e.length() && e.charAt(i) == INVISIBLE_SYMBOL) {
                    i++;
                    isNeedSelect = true;
                }
                if (isNeedSelect) {
                    setSelection(i, newSelEnd);
                    return isNeedSelect;
                }
            }
        }
        return false;
    }

    public void lostFocus() {
        AttachmentSpan currentSpan;
        currentSpan = getSelectedAttachmentSpan();
        if (currentSpan != null) {
            currentSpan.cancelEditMode();
        }
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        mTextChangedListener.onDrag(this, event);
        boolean ifDrag = false;
        boolean consumed = mDragController.onDrag(this, event);
        if (consumed) {
            ifDrag = true;
        }
        if (!consumed) {
            consumed = super.onDragEvent(event);
            if (consumed) {
                ifDrag = true;
            }
        }

        if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            onDragStarted();
        } else {
            if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
                onDragFinished();
            }
        }
        return ifDrag;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(zoom, zoom);
        super.onDraw(canvas);
        canvas.restore();

        if (mMaxAllowedGap == null) {
            mMaxAllowedGap = getWidth() / 2;
        }
    }

    public void onDragFinished() {
    }

    public void onDragStarted() {
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public void onImageResizing(ResizableAttachmentSpan span) {
        // override by client
    }

    public void onKeyboardShown() {

        if (this.mSelectedAttachmentSpan != null) {
            this.mSelectedAttachmentSpan.cancelEditMode();
            this.mSelectedAttachmentSpan = null;
            redraw(true);
            if (getSelectionStart() != getSelectionEnd()) {
                showPins();
            } else {
                showOnePin();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Spannable spannedText = this.getText();
        int textLength = spannedText.length();
        ExtendedImageSpan[] spans = spannedText.getSpans(0, textLength, ExtendedImageSpan.class);

        if (spans == null) {
            return;
        }

        for (ExtendedImageSpan span : spans) {
            span.getAttachment().setMaxWidth(this.getMaxImageWidth());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // never shorter than the parent
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int parentHeight = ((View) getParent()).getMeasuredHeight();
        if (getMeasuredHeight() <= parentHeight) {
            height = parentHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (isOnInvisibleSymbol(selStart, selEnd)) {
            mPrevSelectionStart = mSelectionStart;
            mSelectionStart = selStart;
            mSelectionEnd = selEnd;
            return;
        }

        if (selEnd == selStart) {
            hideTwoPins();
        }
        mPrevSelectionStart = mSelectionStart;
        mSelectionStart = selStart;
        mSelectionEnd = selEnd;

        checkSpanStates();
        mOldSelStart = selStart;
        mOldSelEnd = selEnd;
        setCap(TAG);

        selectAttachmentSpan(selStart, selEnd);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        final int selStart = this.getSelectionStart();
        final int selEnd = this.getSelectionEnd();

        int min = Math.max(0, Math.min(selStart, selEnd));
        int max = Math.max(0, Math.max(selStart, selEnd));

        Editable editable = this.getText();

        if (id == android.R.id.cut) {
            if (min == max) {
                min = 0;
                max = editable.length();
            }

            if (min == 0) {
                min++;
            }

            while (editable.charAt(min) == INVISIBLE_SYMBOL) {
                min++;
            }

            int copyEnd = max;
            if (editable.charAt(max - 1) == INVISIBLE_SYMBOL
                    && editable.charAt(max - 2) == INVISIBLE_SYMBOL) {
                copyEnd--;
            }

            copyToInternalClipboard(min, copyEnd);

            // also drop trailing invisible symbols and line breaks
            while (max < editable.length()
                    && (editable.charAt(max) == INVISIBLE_SYMBOL || editable.charAt(max) == '\n')) {
                max++;
            }
            editable.replace(min, max, "");
            stopSelectionActionModeMy();
            return true;
        } else if (id == android.R.id.copy) {
            if (min == max) {
                min = 0;
                max = editable.length();
            }

            if (min == 0) {
                min++;
            }

            while (editable.charAt(min) == INVISIBLE_SYMBOL) {
                min++;
            }

            if (editable.charAt(max - 1) == INVISIBLE_SYMBOL
                    && editable.charAt(max - 2) == INVISIBLE_SYMBOL) {
                max--;
            }

            copyToInternalClipboard(min, max);
            stopSelectionActionModeMy();
            return true;
        } else if (id == android.R.id.paste) {
            if (mIsSimplePaste) {
                return super.onTextContextMenuItem(id);
            }
            mTextChangedListener.setPasteState();

            InternalClipData data = mInternalClipboard.getPrimaryClip();

            if (data == null) {
                return super.onTextContextMenuItem(id);
            }

            CharSequence yaBuffLabel = data.getLabel();
            if (yaBuffLabel != null && "solrodor".equals(yaBuffLabel.toString())) {
                try {
                    Spannable pasteIn = data.getSpannable();

                    if (pasteIn == null) {
                        return true;
                    }

                    State oldState = this.mCurrentState;
                    this.mCurrentState = State.STATE_WORK_WITH_SPAN;
                    Selection.setSelection(editable, max);
                    try {
                        editable.replace(min, max, pasteIn.toString());
                    } catch (IndexOutOfBoundsException e) {

                    }
                    SpansUtil.shapeCharacterSpans(editable, min, min + pasteIn.length());
                    Selection.setSelection(editable, min + pasteIn.length());

                    List<String> cidList = new LinkedList<String>();
                    AttachmentSpan[] aList = editable.getSpans(0, editable.length(),
                            AttachmentSpan.class);
                    for (AttachmentSpan span : aList) {
                        cidList.add(span.getAttachment().getCid());
                    }
                    AttachmentSpan[] spans = pasteIn.getSpans(0, pasteIn.length(),
                            AttachmentSpan.class);
                    for (AttachmentSpan span : spans) {
                        boolean wasDuplicated = cidList.contains(span.getAttachment().getCid());
                        updatePastedAttachmentSpan(span, wasDuplicated);
                    }
                    TextUtil.pasteSpans(pasteIn, 0, pasteIn.length(), editable, min, this);

                    this.mCurrentState = oldState;
                    onSelectionChanged(getSelectionStart(), getSelectionEnd());

                    this.updateGestureListenerSpans();

                    Spannable editableText = this.getText();

                    FileSpan[] fSpans = editableText.getSpans(0, editableText.length(),
                            FileSpan.class);
                    for (FileSpan fSpan : fSpans) {
                        fSpan.setOnPreviewListener(this.getOnFilePreviewHandler());
                    }
                    HandwritingSpan[] hSpan = editableText.getSpans(0, editableText.length(),
                            HandwritingSpan.class);
                    for (HandwritingSpan s : hSpan) {
                        s.setOnHandwritingPreviewListener(this.getOnHandwritingPreviewHandler());
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                    if (sContext != null) {
                        Toast.makeText(sContext, "Problem in paste", Toast.LENGTH_SHORT).show();
                    }
                }

                return true;
            }
        }

        return super.onTextContextMenuItem(id);
    }

    public void onDestroy() {
        mEffectController.d(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);

        if (handled || isTouchBlocked()) {
            // cancel event
            event.setAction(MotionEvent.ACTION_CANCEL);
            return super.onTouchEvent(event);
        }

        Editable text = (Editable) getText();

        handled = false;

        Point v = new Point();
        v.x = (int) event.getX();
        v.y = (int) event.getY();

        GestureSpan[] spans = text.getSpans(0, text.length(), GestureSpan.class);
        if (spans.length > 0) {
            // update y cords -> cords for layout
            v.y += getScrollY();

            // set layout cords as new x-y
            event.setLocation(v.x, v.y);

            for (GestureSpan span : spans) {
                handled |= span.onTouch(event);
            }
        }

        if (!handled) {
            // show keyboard manually
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mShowKeyboardListener.showKeyboard();
            }

            return super.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            cancelLongPress();
        }

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        super.onWindowFocusChanged(hasWindowFocus);
        if (selectionStart > -1) {
            setSelection(selectionStart, selectionEnd);
        }
    }

    @Override
    public boolean performLongClick() {
        boolean result = super.performLongClick();
        return result;
    }

    public void redraw(boolean keepPins) {
        callTextViewMethod("checkForRelayout");
        if (keepPins && (getSelectionStart() != getSelectionEnd())) {
            hideTwoPins();
            showPins();
        }
    }

    /**
     * Removes alignment spans that start after {@code start} and end within the range.
     *
     * @param start  selectionStart
     * @param length end - start
     */
    public void removeExtraAlignSpans(int start, int length) {
        State tmpState = getCurrentState();
        setCurrentState(State.STATE_WORK_WITH_SPAN);

        boolean wasDeleted = false;
        Editable edit = getText();
        int end = length + start;

        int targetEnd = end + 1;
        AlignmentSpan[] alignSpans =
                edit.getSpans(start, targetEnd, AlignmentSpan.class);

        for (int i = 0; i < alignSpans.length; i++) {
            int startSpan = edit.getSpanStart(alignSpans[i]);
            int endSpan = edit.getSpanEnd(alignSpans[i]);
            if (start >= startSpan || end < endSpan) {
                continue;
            } else {
                edit.removeSpan(alignSpans[i]);
                wasDeleted = true;
            }
        }

        if (wasDeleted) {
            setSelection(start);
        }

        setCurrentState(tmpState);
    }

    /**
     * Removes removable character and paragraph spans (except image spans) that start
     * after {@code start} and end within the range.
     *
     * @param start selection start
     * @param length selection length
     */
    public void removeExtraSpans(int start, int length) {
        State tmpState = getCurrentState();
        setCurrentState(State.STATE_WORK_WITH_SPAN);

        int startSpan;
        int endSpan;

        Editable edit = getText();
        int end = length + start;
        int targetEnd = end + 1;
        Object[] spans =
                edit.getSpans(start, targetEnd, Object.class);

        for (Object span : spans) {
            if (span instanceof UnremovableSpan
                    || (!(span instanceof CharacterStyle) && !(span instanceof ParagraphStyle))) {
                continue;
            }

            startSpan = edit.getSpanStart(span);
            endSpan = edit.getSpanEnd(span);
            if (start >= startSpan || end < endSpan) {
                continue;
            } else {
                if (!(span instanceof ExtendedImageSpan)) {
                    edit.removeSpan(span);
                }
            }
        }

        setCurrentState(tmpState);
    }

    public void setCap(String tag) {
        int start = getSelectionStart();
        int end = getSelectionEnd();

        Logger2.tag(tag).debug("setCap start");

        if (start == end && start > 0 &&
                getText().charAt(start - 1) == INVISIBLE_SYMBOL) {
            if (isWasCap) {
                return;
            }
            setInputType(INPUT_TYPE_CAP_ON);
            Logger2.tag("NOTA699").debug(tag + " capON");
            Logger2.tag(tag).debug("setCap set cap on start = " + start + " end = " + end);
            isWasCap = true;
        } else {
            if (isWasCap) {
                isWasCap = false;
                Logger2.tag(tag).debug("setCap set cap off start = " + start + " end = " + end);
                Logger2.tag("NOTA699").debug(tag + " capOff");
                setInputType(INPUT_TYPE_CAP_TMP);
                setInputType(INPUT_TYPE_CAP_OFF);
            }
        }
    }

    public void setChangeStyleListener(IBackStackStyleListener mChangeStyleListener) {
        this.mBackStackListener = mChangeStyleListener;
        this.mEffectController.e(mChangeStyleListener);
    }

    @Override
    public void setSelection(int start) {
        super.setSelection(start);
    }

    @Override
    public void setSelection(int start, int end) {
        Selection.setSelection(getText(), start, end);
    }

    public void setSelectionImageSpan(AttachmentSpan span) {
        hideKeyBoard();
        stopAttachmentSpan();

        mSelectedAttachmentSpan = span;
        span.select();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        Logger2.log("Set text called");
        Spannable spannedText = this.getText();

        this.updateGestureListenerSpans();

        HandwritingSpan[] handwritingSpans = spannedText.getSpans(0, spannedText.length(), HandwritingSpan.class);
        for (HandwritingSpan s : handwritingSpans) {
            HandwritingHandler.bindListeners(s, this);
        }

        ExtendedImageSpan[] imageSpans = spannedText.getSpans(0, spannedText.length(), ExtendedImageSpan.class);
        for (ExtendedImageSpan s : imageSpans) {
            ImageSpanHandler.bindListeners(s, this);
        }

        AudioSpan[] audioSpans = spannedText.getSpans(0, spannedText.length(), AudioSpan.class);
        for (AudioSpan s : audioSpans) {
            AudioEditor.bindAudioSpan(s, this);
        }

        FileSpan[] fileSpans = spannedText.getSpans(0, spannedText.length(),
                FileSpan.class);
        for (FileSpan fSpan : fileSpans) {
            FileLinkHandler.bindListeners(fSpan, this);
        }

        this.updateCheckMarkListeners();
        this.setViewBackground(spannedText);
    }

    @Override
    public void setTextSize(int unit, float size) {
        mDefaultTextSize = size;
        super.setTextSize(unit, size);
    }

    @Override
    public void stopSelectionActionModeMy() {
        callTextViewMethod("stopTextActionMode");
        callTextViewMethod("stopSelectionActionMode");
    }

    public void showHidedPins() {
        if (getSelectionStart() != getSelectionEnd()) {
            showPins();
        } else {
            showOnePin();
        }
    }

    public void stopAttachmentSpan() {
        if (mSelectedAttachmentSpan != null) {
            mSelectedAttachmentSpan.setDefaultState();
            mSelectedAttachmentSpan = null;
        }
    }

    public void updateGestureListenerSpans() {
        updateGestureListenerSpans(this.getText());
    }

    public void updateGestureListenerSpans(Spannable text) {
        if (mGestureListener == null) {
            mGestureListener = new GestureListener();
        }
        mGestureListener.setSpanned(text);
    }

    public void useApplyGroupListSpan(int start, int end) {
        if (mBackStackListener != null) {
            mBackStackListener.startListGroup(start, end);
        }
    }

    public void useNewSelectionListSpanListener(int start, int end) {
        if (mBackStackListener != null) {
            mBackStackListener.newSelectionListSpan(start, end - start);
        }
    }

    public DragController getDragController() {
        return mDragController;
    }

    @Override
    public int getHighlightColor() {
        return mHighlightColor;
    }

    public ACTION_FOR_BACK_STACK getImageAction() {
        return mCurrentAction;
    }

    public State getCurrentState() {
        return mCurrentState;
    }

    public int getMaxImageWidth() {
        return mImageSizeProvider.getMinScreenWidth(this);
    }

    public OnStateChangedListener getOnStateChangeListener() {
        return mOnAttachmentStateChangedHandler;
    }

    public AttachmentSpan getSelectedAttachmentSpan() {
        return mSelectedAttachmentSpan;
    }

    public Spanned getSpannedText() {
        return this.getText();
    }

    @Override
    public float getTextSize() {
        return mDefaultTextSize;
    }

    public void hideTwoPins() {
        callInternalMethod(
                /* method on internal instance */ "hide",
                /* internal method to call */ "getSelectionController");
    }

    public void ignoreTextWatcher() {
        mTextChangedListener.ignoreOneTimeTextWatcher();
    }

    public void disableTextWatcher() {
        mTextChangedListener.fullIgnoreTextWatcher();
    }

    public void increaseFontSize(Boolean toPasteSelected) {
        changeFontSizeRelatively(true, toPasteSelected);
    }

    public void decreaseFontSize(Boolean toPasteSelected) {
        changeFontSizeRelatively(false, toPasteSelected);
    }

    public void increaseIndent() {
        changeIndentRelativelyViaEffect(true);
    }

    public void decreaseIndent() {
        changeIndentRelativelyViaEffect(false);
    }

    public boolean isTouchBlocked() {
        return false;
    }

    @Override
    public boolean moveCursorToVisibleOffset() {
        return false;
    }

    public void saveToCacheAttachmentSpan(AttachmentSpan span) {
        // override by client
    }

    public void scrollToSelection() {
        // override by client
    }

    public void setAction(ACTION_FOR_BACK_STACK action) {
        this.mCurrentAction = action;
    }

    public void setBackStackWatcher(TextWatcher watcher) {
        this.mTextChangedListener.setBackStackTextWatcher(watcher);
    }

    public void setChangeSizeImageListener(IChangeImageSpan changeSizeImageListener) {
        this.mChangeImageSpanListener = changeSizeImageListener;
    }

    public void setChangeViewListener(IChangeViewListener changeViewListener) {
        this.mChangeViewListener = changeViewListener;
    }

    public void setCurrentState(State mCurrentState) {
        this.mCurrentState = mCurrentState;
    }

    public void setHandwritingListener(IHandwritingListener listener) {
        this.mHandwritingListener = listener;
    }

    public void setPreviewListener(IPreviewListener previewListener) {
        this.mPreviewListener = previewListener;
    }

    public void setSendControlMessage(boolean sendControlMessage) {
        this.mSendControlMessage = sendControlMessage;
    }

    public void setShowKeyboardListener(IShowKeyboard showKeyboardListener) {
        this.mShowKeyboardListener = showKeyboardListener;
    }

    public void setSimplePaste(boolean b) {
        this.mIsSimplePaste = b;
    }

    public void setSpannedText(Spanned text) {
        this.setText(text);
    }

    public void showOnePin() {
        callInternalMethod(/* method on internal instance */ "show",
                /* internal method to call */ "getInsertionController");
    }

    public void showPins() {
        callInternalMethod(/* method on internal instance */ "show",
                /* internal method to call */ "getSelectionController");
    }

    public void startRecord(AudioSpan span) {
        mChangeViewListener.startRecord(span);
    }

    public void updatePastedAttachmentSpan(AttachmentSpan span, boolean container) {
        // override by client
    }

    public class OnCheckedStateChangedHandler implements OnCheckedStateChangedListener {

        private OnCheckedStateChangedHandler() {
        }

        @Override
        public void onChecked(CheckMarkSpan span) {
            redraw(true);
        }

        @Override
        public void saveState(CheckMarkSpan span) {
            Spanned text = getSpannedText();
            int start = text.getSpanStart(span);
            mBackStackListener.checkCheckMark(start, 1);
        }

    }

    public class OnImageSizeChangedHandler implements OnImageSpanSizeChangedListener {
        private OnImageSizeChangedHandler() {
        }

        @Override
        public void onImageSpanSizeChanged(Rect oldImageSize, Rect newImageSize) {
            redraw(true);
        }
    }

    public class OnImageStateChangedHandler implements OnStateChangedListener {

        private void dropSelectSpan(AttachmentSpan span) {
            if (mSelectedAttachmentSpan == span)
                mSelectedAttachmentSpan = null;
        }

        @Override
        public void onStateChanged(ResizableAttachmentSpan span,
                                   AttachmentSpanState oldState,
                                   AttachmentSpanState newState) {

            if (newState == AttachmentSpanState.DELETED
                    && oldState != AttachmentSpanState.DELETED) {
                removeAttachment(span, getText());
                setCursorVisible(true);
                mSelectedAttachmentSpan = null;
            }

            if (newState == AttachmentSpanState.RESIZING
                    && oldState != AttachmentSpanState.RESIZING) {
                setCursorVisible(false);
                Editable edit = getEditableText();
                int start = edit.getSpanStart(span);
                int end = edit.getSpanEnd(span);
                mChangeImageSpanListener.changeImageSpan(start, end, span);
                CustomEditText.this.onImageResizing(span);
            }

            if (newState == AttachmentSpanState.SELECTED
                    && oldState != AttachmentSpanState.SELECTED) {
                Editable ed = getEditableText();
                stopSelectionActionModeMy();
                int startSpan = ed.getSpanStart(span);
                if (startSpan > -1) {
                    setSelection(startSpan);
                }
                mSelectedAttachmentSpan = (AttachmentSpan) span;
                redraw(true);
                setCursorVisible(false);
                hideKeyBoard();
                mShowKeyboardListener.hideStyleFragment();
            }

            if (newState == AttachmentSpanState.DEFAULT
                    && oldState != AttachmentSpanState.DEFAULT) {
                setCursorVisible(true);
                redraw(true);
                dropSelectSpan(span);
                if (mSelectionStart != mSelectionEnd) {
                    showPins();
                }
            }
        }

        @Override
        public void onFileStateChanged(AttachmentSpan span, AttachmentSpanState oldState, AttachmentSpanState newState) {
            if (oldState == AttachmentSpanState.DEFAULT
                    && newState != AttachmentSpanState.DEFAULT) {
                setCursorVisible(true);
                dropSelectSpan(span);
                redraw(false);
            }

            if (oldState == AttachmentSpanState.SELECTED
                    && newState != AttachmentSpanState.SELECTED) {
                hideKeyBoard();
                mShowKeyboardListener.hideStyleFragment();
                setCursorVisible(false);
                Editable ed = getEditableText();
                stopSelectionActionModeMy();
                int startSpan = ed.getSpanStart(span);
                if (startSpan > -1) {
                    setSelection(startSpan);
                }
                mSelectedAttachmentSpan = (AttachmentSpan) span;
                redraw(false);
            } else if (oldState == AttachmentSpanState.LOADING)
                redraw(false);

            if ((oldState == AttachmentSpanState.DELETED || oldState == AttachmentSpanState.DELETE_FORCE)
                    && newState != AttachmentSpanState.DELETED) {
                if (oldState == AttachmentSpanState.DELETE_FORCE) {
                    removeAttachment(span, getText());
                }
                setCursorVisible(true);
                mSelectedAttachmentSpan = null;
                if (span instanceof AudioSpan) {
                    mChangeViewListener.deleteAudioSpan((AudioSpan) span);
                }
            }

        }

        @Override
        public void onAudioStateChanged(AttachmentSpan span, AttachmentSpanState oldState,
                                        AttachmentSpanState newState) {
            if (oldState == AttachmentSpanState.DEFAULT
                    && newState != AttachmentSpanState.DEFAULT) {
                setCursorVisible(true);
                dropSelectSpan(span);
                redraw(false);
            }

            if (oldState == AttachmentSpanState.SELECTED
                    && newState != AttachmentSpanState.SELECTED) {
                hideKeyBoard();
                mShowKeyboardListener.hideStyleFragment();
                setCursorVisible(false);
                Editable ed = getEditableText();
                stopSelectionActionModeMy();
                int startSpan = ed.getSpanStart(span);
                if (startSpan > -1) {
                    setSelection(startSpan);
                }
                mSelectedAttachmentSpan = (AttachmentSpan) span;
                if (((AudioSpan) span).getPlayState() == AudioState.RECORD) {
                    mChangeViewListener.showRecordBar((AudioSpan) span);
                }
                if (((AudioSpan) span).getPlayState() == AudioState.PLAY) {
                    mChangeViewListener.showPlayBar((AudioSpan) span);
                }
                redraw(false);
            } else if (oldState == AttachmentSpanState.LOADING)
                redraw(false);

            if ((oldState == AttachmentSpanState.DELETED || oldState == AttachmentSpanState.DELETE_FORCE)
                    && newState != AttachmentSpanState.DELETED) {
                if (oldState == AttachmentSpanState.DELETE_FORCE) {
                    removeAttachment(span, getText());
                }
                setCursorVisible(true);
                mSelectedAttachmentSpan = null;
                mChangeViewListener.deleteAudioSpan((AudioSpan) span);
            }

        }

        @Override
        public void onAudioAction(AttachmentSpan span, AudioState state) {
            mChangeViewListener.onAudioAction((AudioSpan) span, state);
        }

        @Override
        public void onDeleteAttachmentSpan(AttachmentSpan span) {
            if (span instanceof AudioSpan) {
                AudioSpan aSpan = (AudioSpan) span;
                aSpan.delete();
                mChangeViewListener.removeAudioSpan(aSpan);
            }
        }
    }

    public class OnHandwritingPreviewHandler implements OnHandwritingPreviewListener {

        @Override
        public void onSelected(HandwritingSpan span) {
            setCursorVisible(false);
            hideKeyBoard();
            mShowKeyboardListener.hideStyleFragment();
        }

        @Override
        public void onDeselected(HandwritingSpan span) {
            setCursorVisible(true);
        }

        @Override
        public void onPreview(HandwritingSpan span, long duration, long startTimestamp) {
            hideKeyBoard();
            mHandwritingListener.openHandwritingEditor(true, span);
        }
    }

    public class OnFilePreviewHandler implements OnFilePreviewListener {
        @Override
        public void onSelected(FileSpan span) {
            setCursorVisible(false);
            hideKeyBoard();
            mShowKeyboardListener.hideStyleFragment();
        }

        @Override
        public void onDeselected(FileSpan span) {
            setCursorVisible(true);
        }

        @Override
        public void onPreview(FileSpan span, long startTime, long endTime) {
            hideKeyBoard();
            mPreviewListener.previewFile(span, startTime, endTime);
        }
    }

    public class OnImageDoubleTapHandler implements OnDoubleTapListener {

        private OnImageDoubleTapHandler() {
        }

        @Override
        public boolean onDoubleTap(ResizableAttachmentSpan span) {
            return false;
        }

    }
}
