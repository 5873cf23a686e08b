package audio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import app.io.RandomAccessStream;

/**
 * How the player reads an audio attachment, as a stream or with random access. Written from its
 * implementor (AudioService): the type exists nowhere else in the tree. Random access is
 * app.io.RandomAccessStream, which AudioService's app.audio.DelegatingStream extends (AudioService
 * named it audio.AudioInput, a type that exists nowhere).
 */
public interface AudioFileAccess {

    InputStream getFileInputStream(File audioFile) throws FileNotFoundException;

    RandomAccessStream openStream(File audioFile) throws FileNotFoundException;
}
