/*
 * A narrow contract for opening input and output streams on a File; both methods report failure
 * with FileNotFoundException.
 */
package com.cyneren.gd.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamProvider {

    public InputStream getFileInputStream(File x) throws FileNotFoundException;
    public OutputStream getFileOutputStream(File x) throws FileNotFoundException;
}
