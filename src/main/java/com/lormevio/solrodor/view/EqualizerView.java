/*
 * Draws a scrolling level display on a SurfaceView: samples pushed through addSample are drawn as
 * vertical bars entering at the right edge and sliding left. Surface callbacks start the
 * DrawThread on creation, reallocate two equal-size bitmaps on a size change and stop and join the
 * thread on destruction. The thread swaps the bitmaps each frame, redraws the previous frame
 * shifted left into the other one, adds a bar when due and copies the result to the surface about
 * every 30 ms. The bitmap fields are shared between the UI thread and the drawing thread under
 * lock, while the sample queue uses its own monitor.
 */
package com.lormevio.solrodor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanrilor.notebook.R;
import com.sytevel.richtexteditor.util.DeviceDataUtil;

import logging.Logger2;

import java.util.LinkedList;

public class EqualizerView extends SurfaceView implements SurfaceHolder.Callback {
  public DrawThread drawThread;

  public Bitmap waveBitmap;
  public Bitmap scrollBitmap;
  public int backgroundColor;
  public LinkedList<Float> samples;

  /**
   * Guards waveBitmap and scrollBitmap, which surfaceChanged replaces on the UI thread while the
   * drawing thread is using them.
   */
  public Object lock = new Object();

  public EqualizerView(Context context) {
    super(context);

    initBuffers();
  }

  public EqualizerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initBuffers();
  }

  public EqualizerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initBuffers();
  }

  public final void initBuffers() {
    SurfaceHolder holder = getHolder();
    holder.addCallback(this);

    backgroundColor = getResources().getColor(R.color.notebookColorPrimary);
    samples = new LinkedList<Float>();
  }

  /**
   * Both buffers are recycled and recreated at the new size; only waveBitmap is cleared, because
   * scrollBitmap is overwritten by the next swap and draw.
   */
  @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    synchronized (lock) {
      if (waveBitmap != null && !waveBitmap.isRecycled())
        waveBitmap.recycle();

      waveBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
      waveBitmap.eraseColor(backgroundColor);

      if (scrollBitmap != null && !scrollBitmap.isRecycled())
        scrollBitmap.recycle();

      scrollBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    }
  }

  @Override public void surfaceCreated(SurfaceHolder holder) {
    drawThread = new DrawThread(holder);
    drawThread.setRunning(true);
    drawThread.start();
  }

  @Override public void surfaceDestroyed(SurfaceHolder holder) {
    drawThread.setRunning(false);
    boolean retry = true; //retry until success
    // join is retried after an interrupt so this method does not return while the thread may still
    // touch the surface; the interrupt flag is restored for the caller.
    while (retry) {
      try {
        drawThread.join();
        retry = false;
      }
      catch (InterruptedException e) {
        Logger2.logThrowable(e);
        Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * Called from any thread; samples wait in the queue until the drawing thread polls one each time
   * a bar has scrolled sampleSpacing pixels.
   */
  public void addSample(float sample) {
    synchronized (samples) {
      samples.add(sample);
    }
  }

  public class DrawThread extends Thread {

    /** the amount of pixels to shift left on each draw */
    public static final int SCROLL_STEP_DP = 2;

    public static final int BAR_GAP_DP = 4;


    /** the visualization is not running when thread is created. */
    public boolean running = false;

    public final SurfaceHolder holder;

    public int centerY; // y coordinate of the horizontal center line
    public Bitmap barTexture; // the texture of one voice line (a vertical bar)
    public int viewWidth; // the screen area width
    public int viewHeight; // the screen area height
    public int barX; // the x coordinate of the currently drawn voice line

    /** the space between two vertical bars */
    public int sampleSpacing;
    /** how many pixels are shifted left on each draw */
    public int scrollStep;
    public int scrollOffset = 0;
    public int offsetX;

    public float currentLevel = 0;

    public DrawThread(SurfaceHolder holder) {
      this.holder = holder;

      // create a bitmap from which we will take vertical lines
      barTexture = BitmapFactory
          .decodeResource(EqualizerView.this.getResources(), R.drawable.equalizer_view_bg);

      sampleSpacing = (int)DeviceDataUtil.calculateDpiToPx(EqualizerView.this
          .getContext(), BAR_GAP_DP);

      scrollStep = (int)DeviceDataUtil.calculateDpiToPx(EqualizerView.this
          .getContext(), SCROLL_STEP_DP);
      // Redrawing the previous frame at this negative x shifts the picture left by one step per
      // frame; at density 2 this is -4 px.
      offsetX = -1 * scrollStep;
    }

    //using double buffering
    public final void drawFrame(float level) {
      // After the swap, scrollBitmap holds the last frame and waveBitmap becomes the target for
      // the new frame.
      swapBuffers();
      Canvas canvas = new Canvas(waveBitmap);

      scrollOffset += scrollStep;
      canvas.drawColor(backgroundColor);
      // When the bitmap width equals viewWidth this reduces to offsetX, so the old frame lands
      // scrollStep pixels further left.
      canvas.drawBitmap(scrollBitmap, (viewWidth - waveBitmap.getWidth()) + offsetX, 0, null);

      // With scrollStep 4 and sampleSpacing 8, the first frame after a reset moves the offset to 4
      // and draws no bar; the next moves it to 8, draws a bar and then triggers a new sample.
      if(scrollOffset > scrollStep) {
        // The level is a fraction of the view height: 0.5 on a 200 px view gives a 100 px bar
        // spanning y 50 to 150; anything under 1 px is raised to 1.
        float vBHI = viewHeight * level;
        vBHI = Math.max(1, vBHI);
        float topY = centerY - (vBHI / 2);

        Bitmap dst = Bitmap.createScaledBitmap(barTexture, 10, (int)vBHI, false);
        canvas.drawBitmap(dst, barX, topY, null);

        dst.recycle();
      }
    }

    public final void drawHistory(Canvas cacheBc) {
      if (null != cacheBc) {
        int nCacheHeight = cacheBc.getHeight();
        // The x offset is 0 when the buffer matches the view width, otherwise the rightmost
        // viewWidth pixels are shown.
        cacheBc.drawBitmap(waveBitmap, waveBitmap.getWidth() - viewWidth, 0, null);

        if (viewWidth != cacheBc.getWidth()) {
          updateSize(cacheBc.getWidth(), nCacheHeight);
        }
      }
    }

    /**
     * update screen area size.
     */
    public void updateSize(int width, int height) {
      viewHeight = height;
      centerY = viewHeight / 2;
      viewWidth = width;
      // New bars are drawn scrollStep pixels in from the right edge, where the shifted old frame
      // has left room.
      barX = viewWidth - scrollStep; // bars start at right
    }

    /** switch the drawing buffers */
    public final void swapBuffers() {
      Bitmap tmp = scrollBitmap;
      scrollBitmap = waveBitmap;
      waveBitmap = tmp;
    }

    /**
     * Repeatedly scroll the surface once per defined timeout
     */
    @Override public void run() {
      Canvas canvas = null;
      // init screen sizes ...

      try {
        // The first lock only measures the surface and clears it, so buffer sizes come from the
        // real canvas rather than view measurements.
        canvas = holder.lockCanvas(null);

        updateSize(canvas.getWidth(), canvas.getHeight());
        barX = viewWidth - scrollStep;

        synchronized (lock) {
          if (waveBitmap != null && !waveBitmap.isRecycled())
            waveBitmap.recycle();
          waveBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
          if (scrollBitmap != null && !scrollBitmap.isRecycled())
            scrollBitmap.recycle();
          scrollBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);

          waveBitmap.eraseColor(backgroundColor);
        }
        canvas.drawColor(backgroundColor);

      }
      finally {
        if (canvas != null) {
          holder.unlockCanvasAndPost(canvas);
        }
      }

      // Each pass holds lock for drawing and posting, so surfaceChanged cannot swap bitmaps out
      // mid-frame.
      while (running) {
        synchronized (lock) {
          Canvas cacheBc = null;
          try {
            drawFrame(currentLevel);
            // A new sample is taken only after the picture has scrolled one bar spacing; until
            // then the same level keeps being used.
            if (scrollOffset >= sampleSpacing) {
              currentLevel = pollSample();
              scrollOffset = 0;
            }
            cacheBc = holder.lockCanvas(null);
            drawHistory(cacheBc);
          }
          finally {
            // do this in a finally so that if an exception is thrown
            // during the above, we don't leave the Surface in an
            // inconsistent state
            if (cacheBc != null) {
              holder.unlockCanvasAndPost(cacheBc);
            }
          }
        }

        try {
          // The 30 ms pause sets the frame rate, and with it the scroll speed of scrollStep pixels
          // per frame.
          Thread.sleep(30);
        }
        catch (InterruptedException ie) {
          Logger2.logThrowableMessage(ie, "Interrupted while waiting for redraw");
          Thread.currentThread().interrupt();
        }
      }
    }

    public final float pollSample() {
      float result = 0;
      try {
        synchronized (samples) {
          // poll returns null on an empty queue; unboxing it throws, and the catch turns that into
          // a level of 0, drawn as a 1 px bar.
          result = samples.poll();
        }
      } catch (NullPointerException npe) {}
      return result;
    }

    public void setRunning(boolean running) {
      this.running = running;
    }
  }
}
