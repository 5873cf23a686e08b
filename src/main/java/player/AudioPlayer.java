package player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.io.RandomAccessStream;
import audio.AudioFileAccess;
import audio.AudioRecordListener;
import audio.AudioStateListener;
import audio.AudioStore;
import audio.AudioTimeListener;
import timber.log.Timber;

/**
 * Plays and records the voice attachments of notes (audio/x-wav) for AudioService.
 *
 * Playback reads the attachment through the file access with random access, so an encrypted
 * attachment store works; open starts it, play resumes it, pause pauses it, stop ends it. While it
 * plays, the player listeners get the progress in percent; when it reaches its end, the event
 * listeners are told onStop. Recording takes 16-bit mono PCM from the microphone and writes it
 * after a WAV header to the audio store's stream; stopRecording fills the header in and saves the
 * file through the store. While it records, the time listeners get the elapsed milliseconds.
 * Listeners are called on the main thread.
 *
 * Written from its user (AudioService): the class exists nowhere else in the tree.
 */
public class AudioPlayer implements LogsInteractor {

    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;
    private static final int HEADER_SIZE = 44;
    private static final long TICK_MS = 100;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AudioRecordListener> playerListeners = new CopyOnWriteArrayList<>();
    private final List<AudioTimeListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<AudioStateListener> eventListeners = new CopyOnWriteArrayList<>();

    private AudioStore audioStore;
    private AudioFileAccess fileAccess;

    private MediaPlayer mediaPlayer;
    private boolean prepared;

    private volatile boolean recording;
    private Thread recordThread;
    private File recordFile;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                int percent = duration > 0 ? (int) (100L * mediaPlayer.getCurrentPosition() / duration) : 0;
                for (AudioRecordListener listener : playerListeners) {
                    listener.onProgress(percent);
                }
                mainHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void setAudioStore(AudioStore audioStore) {
        this.audioStore = audioStore;
    }

    public void setFileAccess(AudioFileAccess fileAccess) {
        this.fileAccess = fileAccess;
    }

    public void addPlayerListener(AudioRecordListener listener) {
        if (listener != null && !playerListeners.contains(listener)) playerListeners.add(listener);
    }

    public void addStateListener(AudioTimeListener listener) {
        if (listener != null && !stateListeners.contains(listener)) stateListeners.add(listener);
    }

    public void addEventListener(AudioStateListener listener) {
        if (listener != null && !eventListeners.contains(listener)) eventListeners.add(listener);
    }

    /** Opens the file and starts playing it from its beginning. */
    public void open(File audioFile) {
        stop();
        try {
            final RandomAccessStream stream = fileAccess.openStream(audioFile);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(new StreamDataSource(stream));
            player.setOnPreparedListener(mp -> {
                prepared = true;
                play();
            });
            player.setOnCompletionListener(mp -> {
                mainHandler.removeCallbacks(progressTick);
                for (AudioStateListener listener : eventListeners) {
                    listener.onStop();
                }
            });
            mediaPlayer = player;
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Cannot open audio attachment");
            stop();
        }
    }

    /** Resumes the opened file; does nothing before it is ready. */
    public void play() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            for (AudioStateListener listener : eventListeners) {
                listener.onStart();
            }
            mainHandler.removeCallbacks(progressTick);
            mainHandler.post(progressTick);
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mainHandler.removeCallbacks(progressTick);
            for (AudioStateListener listener : eventListeners) {
                listener.onPause();
            }
        }
    }

    /** Pauses while playing, else resumes. */
    @Override
    public void togglePlayPause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /** Ends playback and releases the opened file. */
    public void stop() {
        mainHandler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Not started yet: releasing is enough.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    /** The playing position in milliseconds, 0 when nothing is opened. */
    public long getPlaybackTime() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0L;
    }

    /** Records from the microphone into the file until stopRecording. */
    @SuppressLint("MissingPermission")
    public void record(final File audioFile) {
        stopRecording();
        stop();
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        final OutputStream out = audioStore.getFileOutputStream(audioFile);
        recordFile = audioFile;
        recording = true;
        recordThread = new Thread(() -> {
            long dataSize = 0;
            byte[] buffer = new byte[bufferSize];
            try {
                out.write(new byte[HEADER_SIZE]);
                audioRecord.startRecording();
                long lastTick = 0;
                while (recording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                        dataSize += read;
                        final long elapsed = dataSize * 1000L / (SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8);
                        if (elapsed - lastTick >= TICK_MS) {
                            lastTick = elapsed;
                            mainHandler.post(() -> {
                                for (AudioTimeListener listener : stateListeners) {
                                    listener.updateProgress(elapsed);
                                }
                            });
                        }
                    }
                }
                audioRecord.stop();
                out.close();
                audioStore.saveRecording(wavHeader(dataSize), audioFile, audioFile.getName());
            } catch (IOException | RuntimeException e) {
                Timber.e(e, "Recording failed");
            } finally {
                audioRecord.release();
                try {
                    out.close();
                } catch (IOException ignored) {
                    // Already closed or failed: nothing more to do.
                }
            }
        }, "AudioPlayer-record");
        recordThread.start();
    }

    /** Ends a recording and saves it; does nothing when not recording. */
    public void stopRecording() {
        if (!recording) return;
        recording = false;
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recordThread = null;
        recordFile = null;
    }

    private static byte[] wavHeader(long dataSize) {
        int byteRate = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        header.putInt((int) (36 + dataSize));
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) CHANNELS);
        header.putInt(SAMPLE_RATE);
        header.putInt(byteRate);
        header.putShort((short) (CHANNELS * BITS_PER_SAMPLE / 8));
        header.putShort((short) BITS_PER_SAMPLE);
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt((int) dataSize);
        return header.array();
    }

    /** Lets MediaPlayer read an attachment with random access. */
    private static final class StreamDataSource extends MediaDataSource {
        private final RandomAccessStream stream;

        StreamDataSource(RandomAccessStream stream) {
            this.stream = stream;
        }

        @Override
        public synchronized int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
            long length = stream.length();
            if (position >= length) return -1;
            stream.seek(position);
            return stream.read(buffer, offset, (int) Math.min(size, length - position));
        }

        @Override
        public long getSize() throws IOException {
            return stream.length();
        }

        @Override
        public void close() throws IOException {
            stream.close();
        }
    }
}
