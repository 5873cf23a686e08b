/*
 * Bound service that records and plays audio attachments through one AudioPlayer. It also serves
 * as that player's AudioStore and AudioFileAccess. handleOnCreate builds the player and registers
 * the service in both roles, so it has to run before any method touches player.
 * getFileOutputStream hands out an in-memory AudioOutputStream whose close() publishes the bytes
 * into audioData; saveRecording overlays caller bytes onto that buffer and writeAudioFile copies
 * the buffer to the attachment file. play() remembers name, stamp and offset so a repeated call
 * for the same attachment can resume instead of reopening.
 */
package com.lormevio.solrodor.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lanrilor.integration.app.LockSafeService;

import player.AudioPlayer;

import audio.AudioFileAccess;
import audio.AudioRecordListener;
import audio.AudioStateListener;
import audio.AudioStore;
import audio.AudioTimeListener;

import androidx.annotation.Keep;
import androidx.annotation.RequiresPermission;

import app.attachment3.AttachmentFileProvider;
import app.audio.DelegatingStream;
import app.io.RandomAccessStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

public class AudioService extends LockSafeService
  implements AudioStore, AudioFileAccess {

  /**
   * One binder for the service's lifetime, returned to every client by handleOnBind.
   */
  public final IBinder binder = new ServiceBinder();

  /**
   * Set only when an AudioOutputStream is closed; saveRecording refuses to run while it is still
   * null.
   */
  @Keep
  public byte[] audioData;
  public AudioPlayer player;

  /**
   * Identity of the attachment last opened by play; releasePlayer and a missing file reset the
   * name so the next call reloads.
   */
  public String currentName;
  public long currentStamp;
  public int currentOffset;

  @Inject
  public AttachmentFileProvider storage;

  /**
   * Returns a fresh in-memory stream whatever audioFile is; bytes reach disk only through
   * writeAudioFile.
   */
  @Override
  public OutputStream getFileOutputStream(File audioFile) {
    return new AudioOutputStream();
  }

  @Override
  public InputStream getFileInputStream(File audioFile) throws FileNotFoundException {
    return storage.openFileInput(audioFile);
  }

  @Override
  public void saveRecording(byte[] audioData, File attachmentFile, String displayName) throws IOException {
    if (this.audioData == null) {
      throw new IllegalStateException("The audio stream must be closed first");
    }
    // Example: a closed stream held 4,000 bytes and 3,000 are passed, so the first 3,000 are
    // replaced, the last 1,000 kept, and all 4,000 written; passing 5,000 throws.
    if (this.audioData.length < audioData.length) {
      throw new IllegalStateException("Audio data is invalid: expecting length at least: " + audioData.length + ", but was: " + this.audioData.length);
    }
    System.arraycopy(audioData, 0, this.audioData, 0, audioData.length);
    writeAudioFile(attachmentFile);
  }

  @Keep
  public void writeAudioFile(File audioFile) throws IOException {
    // The whole buffer is copied in 2048-byte chunks, and try-with-resources closes the file
    // stream even if a write throws.
    InputStream inStream = new ByteArrayInputStream(audioData);
    try (OutputStream outStream = storage.openFileOutput(audioFile)) {
      byte[] buf = new byte[2048];
      for (int l; (l = inStream.read(buf)) != -1; ) {
        outStream.write(buf, 0, l);
      }
    }
  }

  public void play(final String displayName, final long stamp, final int position) {
    String name = storage.stripCidPrefix(displayName);
    // Same attachment as before: resume it instead of reloading
    if (this.currentOffset == position && this.currentName.equals(name) && stamp == this.currentStamp) {
      // Resumes unless the whole-second playback time is exactly 1: at 2,500 ms, 2500/1000 is 2
      // and play resumes, but at 1,500 ms it is 1 and the file is reopened below.
      if (this.player == null || this.player.getPlaybackTime() / 1000L != 1L) {
        if (player != null) player.play();
        return;
      }
    }
    player.stop();
    this.currentName = name;
    this.currentOffset = position;
    this.currentStamp = stamp;
    File audioFile = storage.getAttachmentFile(stamp, name);
    // When the file is absent the name is cleared, so a later call with the same arguments does
    // not match the resume check.
    if (audioFile.exists()) {
      player.open(audioFile);
    } else {
      this.currentName = "";
    }
  }

  public void pausePlayback() {
    this.player.pause();
  }

  public void addPlayerListener(AudioRecordListener audioListener) {
    this.player.addPlayerListener(audioListener);
  }

  public void addStateListener(AudioTimeListener stateListener) {
    this.player.addStateListener(stateListener);
  }

  public void addEventListener(AudioStateListener eventListener) {
    this.player.addEventListener(eventListener);
  }

  @Override
  public IBinder handleOnBind(Intent intent) {
    return binder;
  }

  public void reset() {
    releasePlayer();
  }

  @Override
  public RandomAccessStream openStream(File attachmentFile) throws FileNotFoundException {
    return new DelegatingStream(
      this.storage.openRandomAccess(attachmentFile, "r"));
  }

  /**
   * The caller must hold RECORD_AUDIO; the target file is resolved the same way as in play.
   */
  @RequiresPermission("android.permission.RECORD_AUDIO")
  public void startRecording(String displayName, long stamp) {
    String name = storage.stripCidPrefix(displayName);
    File audioFile = storage.getAttachmentFile(stamp, name);
    player.record(audioFile);
  }

  /**
   * Stops recording, pauses, then stops, and clears the name so the next play reopens the file.
   */
  public final void releasePlayer() {
    this.player.stopRecording();
    this.player.pause();
    this.player.stop();
    this.currentName = "";
  }

  @Override
  public void handleOnCreate() {
    super.handleOnCreate();
    this.player = new AudioPlayer(this);
    player.setAudioStore(this);
    player.setFileAccess(this);
    this.currentName = "";
  }

  public class AudioOutputStream extends ByteArrayOutputStream {

    /**
     * 256 KiB is only the initial capacity; the stream grows past it as needed.
     */
    public final static int BUFFER_SIZE = 256 * 1024;

    public AudioOutputStream() {
      super(BUFFER_SIZE);
    }

    /**
     * Publishing the bytes on close is what lets saveRecording and writeAudioFile proceed.
     */
    @Override
    public void close() throws IOException {
      audioData = toByteArray();
      super.close();
    }
  }

  public class ServiceBinder extends Binder {

    public AudioService getService() {
      return AudioService.this;
    }
  }
}
