package com.lanrilor.util;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import codec.CharKeyA;
import codec.CharKeyB;
import app.codec.CharKeyD;
import app.codec.StringDecryptor;

import app.oauth.IoUtils;
import app.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Objects;

/**
 *  Helper method that performs various operations on files.
 */
@Keep
public final class FileUtils
{
    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * Cleans a directory without deleting it.
     * <p>
     * If an exception is thrown, the directory may still have some files deleted.
     * <p>
     * If listFiles() returns null, an IOException is thrown.
     *
     * @param directory directory to clean
     * @throws IllegalArgumentException if {@code directory} does not exist or is not a directory
     * @throws IOException              in case cleaning is unsuccessful
     */
    public static void cleanDirectory(final File directory) throws IOException
    {
        final File[] files = verifiedListFiles(directory);

        IOException exception = null;
        for (final File file : files)
        {
            try
            {
                forceDelete(file);
            }
            catch (final IOException ioe)
            {
                exception = ioe;
            }
        }

        if (exception != null)
        {
            throw exception;
        }
    }

    /**
     * Deletes a directory recursively.
     *
     * @param directory directory to delete
     * @throws IOException in case deletion is unsuccessful
     */
    public static void deleteDirectory(final File directory) throws IOException
    {
        if (!directory.exists()) {
            return;
        }


        if (!isSymlink(directory))
        {
            cleanDirectory(directory);
        }


        if (!directory.delete())
        {
            final String message =
                    "Unable to delete directory " + directory + ".";
            throw new IOException(message);
        }
    }

    /**
     * Deletes a file. When the reflective check on the file succeeds, it is deleted
     * through {@link #deleteDirectory(File)} instead.
     *
     * @param file file or directory to delete
     * @throws IOException in case deletion is unsuccessful
     */
    public static void forceDelete(final File file) throws IOException
    {
        try
        {
            Method method = Class.forName(StringDecryptor.decodeTwoKeys("",
                    (char) (CharKeyD.key() ^ 0xfa18561b),
                    (char) (CharKeyA.key() ^ 0x16e3ba9f)))
                    .getMethod(StringDecryptor.decodeThreeKeys("",
                    (char) (CharKeyD.key() ^ 0xfa185600),
                    (char) (CharKeyD.key() ^ 0xfa1856da),
                    (char) (CharKeyB.key() ^ 0x3b452823)));
            Object result;
            try
            {
                result = method.invoke(file, new Object[0]);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
            if ((Boolean) result)
            {
                deleteDirectory(file);
            }
            else
            {
                final boolean filePresent = file.exists();
                if (!file.delete())
                {
                    if (!filePresent)
                    {
                        throw new FileNotFoundException("File does not exist: " + file);
                    }
                    final String message =
                            "Unable to delete file: " + file;
                    throw new IOException(message);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Determines whether the specified file is a Symbolic Link rather than an actual file.
     * @param file handle to the file.
     * @return true if file is a Symbolic Link
     * @throws IOException if an IO error occurs while checking the file
     */
    public static boolean isSymlink(final File file) throws IOException
    {
        Objects.requireNonNull(file, "File must not be null");
        return Files.isSymbolicLink(file.toPath());
    }

    /**
     * Lists files in a directory, asserting that the supplied directory exists and passes the reflective check.
     * @param directory The directory to list
     * @return The files in the directory, never null.
     * @throws IOException if an I/O error occurs
     */
    private static File[] verifiedListFiles(File directory) throws IOException
    {
        try
        {
            if (!directory.exists())
            {
                final String message = directory + " does not exist";
                throw new IllegalArgumentException(message);
            }

            Method method = Class.forName(StringDecryptor.decodeTwoKeys("",
                    (char) (CharKeyD.key() ^ 0xfa185600),
                    (char) (CharKeyD.key() ^ 0xfa18565a)))
                    .getMethod(StringDecryptor.decodeTwoKeys("",
                    (char) (CharKeyB.key() ^ 0x3b4528e0),
                    (char) (CharKeyA.key() ^ 0x16e3ba93)));
            Object result;
            try
            {
                result = method.invoke(directory, new Object[0]);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
            if (!(Boolean) result)
            {
                final String message = directory + " is not a directory";
                throw new IllegalArgumentException(message);
            }

            final File[] files = directory.listFiles();
            if (files == null)
            {
                throw new IOException("Failed to list contents of " + directory);
            }

            return files;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }
    public static boolean zeroizeFile(@NonNull String fileName, long fileSize)
    {
        final int blockSize = 512;
        byte[] fillerBytes = new byte[blockSize];
        Arrays.fill(fillerBytes, (byte) 0);

        int remainder = (int)fileSize % blockSize;

        //proceed to zeroisation of files
        OutputStream os = null;
        try {
            os = new FileOutputStream(fileName);
            int writeCount = 0;
            while (writeCount < fileSize/(long)blockSize) {
                os.write(fillerBytes);
                writeCount++;
            }
            if (remainder != 0) {
                os.write(fillerBytes, 0, remainder);
            }
            os.flush();

        } catch (FileNotFoundException fe) {
            Logger.errorWithThrowable(TAG, "Not able to open the file", fe);
            return false;

        } catch (IOException ioe) {
            Logger.errorWithThrowable(TAG, "IO Exception during writing to file", ioe);
            return false;
        }

        finally
        {
            IoUtils.closeQuietly(os);
        }
        //verifying files
        byte[] buffer = new byte[blockSize];
        InputStream is = null;
        try {
            is = new FileInputStream(fileName);
            int readCount = 0;
            while (readCount < fileSize/(long)blockSize) {
                is.read(buffer);
                boolean filled = true;
                for (int i = 0; i < blockSize; i++) {
                    if (buffer[i] != (byte)0) {
                        Logger.error(TAG, "file is not zeroized properly");
                        filled = false;
                        break;
                    }
                }
                if (!filled) {
                    return false;
                }
                readCount++;
            }
            if (remainder != 0) {
                is.read(buffer, 0, remainder);
                for (int i = 0; i < remainder; i++) {
                    if (buffer[i] != (byte)0) {
                        Logger.error(TAG, "file is not zeroized properly");
                        return false;
                    }
                }
            }

        } catch (FileNotFoundException fe) {
            Logger.errorWithThrowable(TAG, "Not able to open the file", fe);
            return false;

        } catch (IOException ioe) {
            Logger.errorWithThrowable(TAG, "IOException during reading file", ioe);
            return false;

        } finally {
            IoUtils.closeQuietly(is);
        }

        return true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
