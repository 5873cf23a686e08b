/*
 * Iterates a Reader line by line with one line of lookahead: hasNext reads ahead until acceptLine
 * approves a line or input ends, and caches it, and next hands the cached line out and clears it.
 * Subclasses can override acceptLine to filter lines. Read failures close the reader and surface
 * as IllegalStateException, and after close or end of input hasNext stays false.
 */
package app.util;

import app.oauth.IoUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class LineReader implements Iterator<String>, Closeable {
    public final BufferedReader reader;
    public String nextLine;
    public boolean eof = false;

    public LineReader(Reader reader) throws IllegalArgumentException {
        String ex = "Reader must not be null";
        if (reader == null) {
            throw new IllegalArgumentException(ex);
        } else {
            // A Reader that is already a BufferedReader is used as is rather than wrapped again.
            if (reader instanceof BufferedReader) {
                this.reader = (BufferedReader)reader;
            } else {
                this.reader = new BufferedReader(reader);
            }

        }
    }

    /**
     * The default filter accepts every line, including empty ones.
     */
    public boolean acceptLine(String line) {
        return true;
    }

    @Override
    public String next() {
        return this.consumeLine();
    }

    @Override
    public void close() throws IOException {
        // Setting eof and clearing the cached line makes later hasNext calls return false without
        // touching the closed reader.
        this.eof = true;
        this.nextLine = null;
        if (this.reader != null) {
            this.reader.close();
        }

    }

    public String consumeLine() {
        // hasNext is what loads nextLine, so next works without a prior hasNext call; on empty
        // input it throws NoSuchElementException.
        if (!this.hasNext()) {
            throw new NoSuchElementException("No more lines");
        } else {
            String line = this.nextLine;
            this.nextLine = null;
            return line;
        }
    }

    @Override
    public boolean hasNext() {
        // A cached line means repeated hasNext calls read nothing more. Example: with a filter
        // rejecting empty lines and input "a", "", "b", the second hasNext reads "" and then "b"
        // and caches "b".
        if (this.nextLine != null) {
            return true;
        } else if (this.eof) {
            return false;
        } else {
            String line;
            try {
                // Skip lines until one is accepted or the reader is exhausted
                do {
                    String current = this.reader.readLine();
                    if (current == null) {
                        this.eof = true;
                        return false;
                    }

                    line = current;
                } while(!this.acceptLine(line));
            } catch (IOException e) {
                IoUtils.closeQuietly(this);
                throw new IllegalStateException(e);
            }

            this.nextLine = line;
            return true;
        }
    }
}
