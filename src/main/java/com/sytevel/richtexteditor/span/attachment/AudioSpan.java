/*
 * Renders an audio attachment as an inline span by inflating a layout with no parent, measuring
 * and drawing it into a cached bitmap, and painting that bitmap wherever the text layout places
 * the span. Two states are kept side by side: the playback state (void, play, pause, record),
 * which picks the button icon and timer text, and the selection state, which decides whether a tap
 * selects, deletes or triggers an action. Taps become listener calls: onAudioAction asks for play,
 * pause or description editing, while onAudioStateChanged reports selection changes and is sent
 * with LOADING after each bitmap refresh. Each draw moves the span and its play, description and
 * close-icon hit areas to the current layout position.
 */
package com.sytevel.richtexteditor.span.attachment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevel.richtexteditor.Area;
import com.sytevel.richtexteditor.attachment.AudioAttachment;
import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.lib.R;
import com.sytevel.richtexteditor.util.BitmapUtil;
import com.sytevel.richtexteditor.util.DeviceDataUtil;

import logging.Logger2;

import androidx.annotation.Keep;

import java.util.Random;

public class AudioSpan extends AttachmentSpan<AudioAttachment> implements Workable {

    private Context mContext;
    /**
     * Offscreen bitmap that redrawBitmap repaints from mMainView; draw and getImage only read it,
     * and destroy hands it to BitmapUtil.recycle.
     */
    private Bitmap bmScreen;
    private int mWidth;
    private int mHeight;
    private int mPadding;
    /**
     * Progress in percent, 0 to 100, fed to the progress bar and used to shorten the timer while
     * playing.
     */
    private int mPlayingProgress;
    /**
     * Inflated with no parent; it is only measured, laid out and drawn into bmScreen.
     */
    private View mMainView;
    private ImageView mPlayImageView;
    private AudioProgressBar mPlayingProgressBar;
    private TextView mDescriptionTextView;
    private TextView mTimerTextView;

    /**
     * Starts in the VOID state by default
     */
    private AudioState mCurrentState;
    /**
     * Selection state; this class only assigns DEFAULT, SELECTED or DELETED to it.
     */
    private AttachmentSpanState mState;
    /**
     * Span bounds: the draw rect keeps the span size and is moved to the layout position in
     * adjustImagePosition, and the touch rect is a copy of that draw rect.
     */
    private Area mSpanArea;
    /**
     * Hit areas in the same coordinates as mSpanArea's touch rect, rebuilt each time the span is
     * positioned.
     */
    private Area mPlayArea;
    private Area mDescriptionArea;
    public Area mCloseIconArea;
    public BitmapDrawable mCloseIcon;

    /**
     * init must run first because it reads the dimensions that are copied into the attachment, and
     * initLayout needs mContext and that size to create the bitmap.
     */
    public AudioSpan(AudioAttachment attachment) {
        super(attachment);
        init();
        getAttachment().setWidth(mWidth);
        getAttachment().setHeight(mHeight);
        initLayout();
    }

    /**
     * Used for a close-icon tap: the listener is swapped for NULL_LISTENER before the DELETE_FORCE
     * callback, so later callbacks from this span no longer reach the former listener; the
     * callback receives the state held before deletion.
     */
    private void deleteForce(){
        OnStateChangedListener listener = mOnStateChangedListener;
        mOnStateChangedListener = NULL_LISTENER;
        listener.onAudioStateChanged(AudioSpan.this, AttachmentSpanState.DELETE_FORCE, mState);
        mState = AttachmentSpanState.DELETED;
    }

    /**
     * Grows a rect to a 48dp touch target, padding every side by half the shortfall in width; the
     * height gets the same padding whatever it was. Example: at 2 px per dp the target is 96 px, a
     * 40 px wide rect is 56 px short, so each side moves out by 28 px. Rects at least that wide
     * come back as an unchanged copy.
     */
    private Rect getTouchRect(Rect rect) {
        int x = (int) DeviceDataUtil.calculateDpiToPx(getAttachment().getContext(), 48);
        int additionalArea = x - rect.width();
        Rect touchableArea;
        if (additionalArea > 0) {
            touchableArea = new Rect();
            touchableArea.left = rect.left - (additionalArea / 2);
            touchableArea.top = rect.top - (additionalArea / 2);
            touchableArea.bottom = rect.bottom + (additionalArea / 2);
            touchableArea.right = rect.right + (additionalArea / 2);
        } else {
            touchableArea = new Rect(rect);
        }
        return touchableArea;
    }

    /**
     * Reads the fixed span size and padding from resources and sets up the span and close-icon
     * areas at the origin; adjustImagePosition moves both later.
     */
    private void init() {
        mContext = getAttachment().getContext();
        final Resources resources = mContext.getResources();
        mHeight = resources.getDimensionPixelSize(R.dimen.audio_attachment_height);
        mWidth = resources.getDimensionPixelSize(R.dimen.audio_attachment_width);
        mPadding = resources.getDimensionPixelSize(R.dimen.audio_attachment_padding);
        Rect rect = new Rect(0, 0, mWidth, mHeight);
        mSpanArea = new Area(new Rect(rect), rect);
        mCloseIcon = getAttachment().getAttachmentHandler().getCloseAudioIcon();
        // Needs mCloseIcon from the line above for the icon size.
        mCloseIconArea = getCloseIconArea(rect);

        mCurrentState = AudioState.VOID;
        mState = AttachmentSpanState.DEFAULT;
    }

    /**
     * Inflates the layout and binds its views; updateButtonImage and redrawBitmap use these view
     * fields, so they run only after the lookups.
     */
    private void initLayout(){
        mMainView = View.inflate(mContext, R.layout.audio_span_layout, null);
        mDescriptionTextView = (TextView) mMainView.findViewById(R.id.tv_description);
        mTimerTextView = (TextView) mMainView.findViewById(R.id.tv_timer);
        mPlayImageView = (ImageView) mMainView.findViewById(R.id.button_audio_play);
        mPlayingProgressBar = (AudioProgressBar) mMainView.findViewById(R.id.playingProgressBar);

        updateButtonImage();

        bmScreen = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);

        redrawBitmap();

        // Initial hit areas are placed for the span at the origin; draw replaces them once a
        // position is known.
        setButtonArea(mSpanArea.getTouchArea());
        setDescriptionArea(mSpanArea.getTouchArea());
    }

    /**
     * Refreshes the text views and progress bar from metadata and the current progress, lays out
     * mMainView at exactly mWidth by mHeight and paints it into bmScreen. Without metadata the
     * description and timer keep whatever text they held.
     */
    private void redrawBitmap() {
        if(getAttachment().getMetadata() != null) {
            String description = getAttachment().getMetadata().getDescription();
            mDescriptionTextView.setText(description);
            float duration = getAttachment().getMetadata().getDuration();
            // While playing, the timer shows remaining time. Example: a 125 s clip at progress 40
            // gives 125 × 0.6 = 75 s, shown as 01:15.
            if(mCurrentState == AudioState.PLAY){
                duration = duration * (1 - mPlayingProgress / 100.f);
            }
            int mins = (int) (duration / 60);
            int secs = (int) (duration % 60);
            String timer = String.format("%02d:%02d", mins, secs);
            mTimerTextView.setText(timer);

        }
        mPlayingProgressBar.setProgress(mPlayingProgress);

        Rect rect = new Rect();
        rect.set(0, 0, mWidth, mHeight);

        Canvas c = new Canvas(bmScreen);
        // CLEAR wipes the previous frame so transparent parts of the layout don't show older
        // pixels.
        c.drawColor(0, PorterDuff.Mode.CLEAR);

        // EXACTLY specs force the view to the span size regardless of its layout params.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY);
        mMainView.measure(measuredWidth, measuredHeight);
        mMainView.layout(0, 0, rect.width(), rect.height());

        c.save();
        c.translate(rect.left, rect.top);
        mMainView.draw(c);
        c.restore();
    }

    /**
     * Converts the play button's visible rect into span coordinates by offsetting it by the given
     * rect's left and top, then enlarges it for touch; the unshifted rect is kept as the draw
     * rect.
     */
    private void setButtonArea(Rect rect){
        Rect r = new Rect();
        mPlayImageView.getGlobalVisibleRect(r);
        final Rect area = new Rect(r);
        area.left = rect.left + area.left;
        area.top = rect.top + area.top;
        area.right = rect.left + area.right;
        area.bottom = rect.top + area.bottom;
        mPlayArea = new Area(getTouchRect(area), r);
    }

    /**
     * Marks the bottom third of the given rect as the description hit area. Example: a rect from
     * top 100 to bottom 190 is 90 tall, so the area spans 160 to 190.
     */
    private void setDescriptionArea(Rect rect){
        final int height = (rect.bottom - rect.top) / 3;
        Rect area = new Rect(rect);
        area.top = area.bottom - height;
        mDescriptionArea = new Area(area, area);
    }

    /**
     * Handles a tap in two passes after shifting x left by mPadding. First the selection state
     * changes: a tap inside the span selects it unless read-only; when selected, a close-icon tap
     * deletes, a tap outside deselects and a tap inside is consumed. Then, if the span is now
     * selected, including one selected by this same tap, a tap on the play or description area is
     * sent to the listener as an action. Returns whether the tap was handled.
     */
    @Override
    public boolean onClick(MotionEvent event) {
        final int x = (int) event.getX() - mPadding;
        final int y = (int) event.getY();
        boolean eventConsumed = false;

        if (mState == AttachmentSpanState.DEFAULT) {
            if(isImageTouched(x, y) && !isReadOnlyMode()) {
                Logger2.e("State DEFAULT onClick - selecting");
                select();
                eventConsumed = true;
            }
        } else if (mState == AttachmentSpanState.SELECTED) {
            if (mCloseIconArea.getTouchArea().contains(x, y)) {
                deleteForce();
                eventConsumed = true;
            }else if (!isImageTouched(x, y)) {
                setDefaultState();
            } else {
                eventConsumed = true;
            }
        }

        if (mState == AttachmentSpanState.SELECTED) {
            Logger2.e("State Selected onClick");
            if(mPlayArea.getTouchArea().contains(x, y)) {
                // PAUSE requests PLAY; VOID, PLAY and RECORD all request PAUSE. mCurrentState
                // itself is left as is here.
                AudioState state = mCurrentState == AudioState.PAUSE ? AudioState.PLAY : AudioState.PAUSE;
                mOnStateChangedListener.onAudioAction(AudioSpan.this, state);
                eventConsumed = true;
            } else if (mDescriptionArea.getTouchArea().contains(x, y)) {
                mOnStateChangedListener.onAudioAction(AudioSpan.this, AudioState.DESCRIPTION);
                eventConsumed = true;
            }
        }

        return eventConsumed;
    }

    /**
     * Reports SELECTED together with the previous state before storing the new one; the other
     * state setters follow the same order.
     */
    @Override
    public void select() {
        OnStateChangedListener listener = mOnStateChangedListener;
        listener.onAudioStateChanged(AudioSpan.this, AttachmentSpanState.SELECTED, mState);
        mState = AttachmentSpanState.SELECTED;
    }

    /**
     * Draws the pre-rendered bitmap at the span's position, plus the close icon when selected.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int baseline, int bottom, Paint paint) {
        // Positioning runs on every draw, because the span's x and line bottom can change between
        // layouts and the hit areas must follow.
        adjustImagePosition((int) x, bottom);

        canvas.drawBitmap(bmScreen, null, mSpanArea.getDrawArea(), null);

        if (mState == AttachmentSpanState.SELECTED) {
            drawCloseIcon(canvas);
        }
    }

    /**
     * Change the top and left attributes of the image bounds so the image is drawn in the correct place.
     */
    private void adjustImagePosition(int start, int bottom) {
        // Keeps the current size and moves the rect so its left sits at start and its bottom on
        // the line bottom.
        int width = mSpanArea.getDrawArea().width();
        int height = mSpanArea.getDrawArea().height();

        mSpanArea.getDrawArea().left = start;
        mSpanArea.getDrawArea().right = start + width;
        mSpanArea.getDrawArea().bottom = bottom;
        mSpanArea.getDrawArea().top = bottom - height;

        // Close icon, touch rect, play and description areas all derive from the moved draw rect,
        // so they are recomputed after it in this order.
        mCloseIconArea = getCloseIconArea(mSpanArea.getDrawArea());

        // The touch rect is a copy, so later changes to the draw rect don't move it.
        Rect drawArea = new Rect(mSpanArea.getDrawArea());
        mSpanArea.setTouchArea(drawArea);

        setButtonArea(mSpanArea.getTouchArea());
        setDescriptionArea(mSpanArea.getTouchArea());
    }

    private void drawCloseIcon(Canvas canvas) {
        canvas.drawBitmap(mCloseIcon.getBitmap(), mCloseIconArea.getDrawArea().left, mCloseIconArea.getDrawArea().top, null);
    }

    private boolean isImageTouched(int x, int y) {
        return mSpanArea.getTouchArea().contains(x, y);
    }

    /**
     * Calculates the bounds to draw the CloseIcon at.
     */
    public Area getCloseIconArea(Rect areaToPlaceCloseIcon) {
        // Centres the icon on the top-right corner of the given rect, so half of it sticks out
        // above and to the right. Example: a 40×40 icon on a rect with right 300 and top 100 gets
        // the draw rect 280,80 to 320,120, and its touch rect is grown to 48dp.
        Rect rect = new Rect();
        rect.left = areaToPlaceCloseIcon.right - mCloseIcon.getIntrinsicWidth() / 2;
        rect.top = areaToPlaceCloseIcon.top - mCloseIcon.getIntrinsicHeight() / 2;
        rect.bottom = rect.top + mCloseIcon.getIntrinsicHeight();
        rect.right = rect.left + mCloseIcon.getIntrinsicWidth();
        final Rect touchableBounds = getTouchRect(rect);
        return new Area(touchableBounds, rect);
    }

    /**
     * Returns null when the attachment has no metadata.
     */
    public String getDescription(){
        String description = null;
        Metadata metadata = getAttachment().getMetadata();
        if(metadata != null) {
            description = metadata.getDescription();
        }
        return description;
    }

    /**
     * Creates metadata if absent, stores the description, repaints the bitmap and then sends
     * LOADING with the unchanged selection state.
     */
    public void setDescription(String description){
        Metadata metadata = getAttachment().getMetadata();
        if(metadata == null) {
            metadata = new Metadata();
        }
        metadata.setDescription(description);
        getAttachment().setMetadata(metadata);
        redrawBitmap();
        mOnStateChangedListener.onAudioStateChanged(AudioSpan.this, AttachmentSpanState.LOADING, mState);
    }

    /**
     * State changes
     */

    public void setRecordState(){
        // Only switches the icon; the bitmap is not repainted here, so the change shows at the
        // next redrawBitmap.
        mCurrentState = AudioState.RECORD;
        updateButtonImage();
    }

    /**
     * Progress resets to 0 on every state change, so on entering PLAY the timer shows the full
     * duration until setPlayingProgress is called.
     */
    public void setAudioState(AudioState state) {
        mCurrentState = state;
        mPlayingProgress = 0;
        updateButtonImage();
        redrawBitmap();
        mOnStateChangedListener.onAudioStateChanged(AudioSpan.this, AttachmentSpanState.LOADING, mState);
    }

    /**
     * Same callback and result as setDefaultState.
     */
    public void unselectedState() {
        OnStateChangedListener listener = mOnStateChangedListener;
        listener.onAudioStateChanged(AudioSpan.this, AttachmentSpanState.DEFAULT, mState);
        mState = AttachmentSpanState.DEFAULT;
    }

    public AudioState getPlayState(){
        return mCurrentState;
    }

    @Override
    public Drawable getImage() {
        // A new drawable is made on each call; it wraps bmScreen, so it shows whatever
        // redrawBitmap painted last.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), bmScreen);
        bitmapDrawable.setBounds(0, 0, bmScreen.getWidth(), bmScreen.getHeight());
        return bitmapDrawable;
    }

    @Override
    public boolean cancelEditMode() {
        // Returns true only if the span was selected; the DEFAULT callback is sent in every case.
        boolean cancelledWork = mState == AttachmentSpanState.SELECTED;
        OnStateChangedListener listener = mOnStateChangedListener;
        listener.onAudioStateChanged(AudioSpan.this, AttachmentSpanState.DEFAULT, mState);
        mState = AttachmentSpanState.DEFAULT;
        return cancelledWork;
    }

    /**
     * The listener is detached first, so the PAUSE that ends a recording sends its LOADING
     * callback to NULL_LISTENER, and only the DELETED callback reaches the former listener.
     */
    public void delete() {
        OnStateChangedListener listener = mOnStateChangedListener;
        mOnStateChangedListener = NULL_LISTENER;
        if(mCurrentState == AudioState.RECORD) {
            setAudioState(AudioState.PAUSE);
        }
        listener.onAudioStateChanged(AudioSpan.this, AttachmentSpanState.DELETED, mState);
        mState = AttachmentSpanState.DELETED;
    }

    @Override
    public void setDefaultState() {
        OnStateChangedListener listener = mOnStateChangedListener;
        listener.onAudioStateChanged(AudioSpan.this, AttachmentSpanState.DEFAULT, mState);
        mState = AttachmentSpanState.DEFAULT;
    }

    public boolean isRecording(){
        return mCurrentState == AudioState.RECORD;
    }

    /**
     * Double taps and raw touches are not handled; both return false.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return false;
    }

    /**
     * Same test as isImageTouched, but on the coordinates as given, without the mPadding shift
     * onClick applies.
     */
    @Override
    public boolean isTouched(int x, int y) {
        return mSpanArea.getTouchArea().contains(x, y);
    }

    /**
     * Reserves room for the close icon that overhangs the top-right corner by half its size: width
     * and height each grow by half the icon. Example: a 300×90 span with a 40×40 icon measures 320
     * wide and sets ascent to -110, with descent 0 so the whole span sits above the baseline.
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {

        Rect drawableArea = mSpanArea.getDrawArea();
        int totalImageWidth = drawableArea.width() + mCloseIcon.getIntrinsicWidth() / 2;
        int totalImageHeight = drawableArea.height() + mCloseIcon.getIntrinsicHeight() / 2;

        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = -totalImageHeight;
            fontMetricsInt.descent = 0;

            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = 0;
        }

        return totalImageWidth;
    }

    /**
     * Asks the listener to pause unless already paused; this method leaves mCurrentState
     * unchanged.
     */
    @Override
    public void stop() {
        if(mCurrentState != AudioState.PAUSE) {
            mOnStateChangedListener.onAudioAction(AudioSpan.this, AudioState.PAUSE);
        }
    }

    /**
     * Releases bmScreen through BitmapUtil; the span holds no other bitmap.
     */
    @Override
    public void destroy() {
        BitmapUtil.recycle(bmScreen);
    }

    @Override
    public Rect getDrawArea() {
        return mSpanArea.getDrawArea();
    }

    /**
     * redrawBitmap rewrites the timer from metadata when metadata is present, so the given text
     * stays visible only while the attachment has none.
     */
    public void updateTime(String minutes) {
        mTimerTextView.setText(minutes);
        if(mCurrentState == AudioState.RECORD) {
            // During recording the progress bar gets a random value from 0 to 100 on each call.
            mPlayingProgress = new Random().nextInt(101);
        }
        redrawBitmap();
        mOnStateChangedListener.onAudioStateChanged(AudioSpan.this, AttachmentSpanState.LOADING, mState);
    }

    /**
     * Expects a percentage; redrawBitmap uses it for the bar and, in PLAY, for the remaining-time
     * timer.
     */
    public void setPlayingProgress(int progress){
        mPlayingProgress = progress;
        redrawBitmap();
        mOnStateChangedListener.onAudioStateChanged(AudioSpan.this, AttachmentSpanState.LOADING, mState);
    }

    public boolean isSelected(){
        return mState == AttachmentSpanState.SELECTED;
    }

    /**
     * Only PAUSE shows the play icon; VOID, PLAY and RECORD show the stop icon, and DESCRIPTION
     * leaves the current image.
     */
    private void updateButtonImage() {
        switch (mCurrentState) {
            case VOID:
                mPlayImageView.setImageResource(R.drawable.audio_stop_icon);
                break;
            case PAUSE:
                mPlayImageView.setImageResource(R.drawable.audio_play_icon);
                break;
            case PLAY:
                mPlayImageView.setImageResource(R.drawable.audio_stop_icon);
                break;
            case RECORD:
                mPlayImageView.setImageResource(R.drawable.audio_stop_icon);
                break;
            default:
                break;
        }
    }

    @Keep
    public int getPlayingProgress() {
        return mPlayingProgress;
    }

}
