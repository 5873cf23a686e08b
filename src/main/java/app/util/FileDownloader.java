package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import app.storage2.ExternalFileStore;
import app.support.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

/**
 * Downloads a file, stores it through a secure file store and broadcasts the result.
 */
public class FileDownloader implements Runnable
{
    /**
     * Internal logging TAG.
     */
    public static final String TAG = "DownloadThread";

    /**
     * Set only by run() and writeStream(), and read by broadcastResult() after the download ends.
     */
    public Context context;
    public String fileName;
    public URI downloadUri;
    public String downloadToken;
    /**
     * Starts false, so a download that never reaches the end of the stream is reported as failed.
     */
    public boolean succeeded = false;
    /**
     * Stays empty unless a write finishes, and is broadcast only when succeeded is true.
     */
    public String filePath = "";

    /**
     * Broadcast action sent when a download operation completes.
     */
    public static final String ACTION_DOWNLOAD_COMPLETE = "com.lanrilor.intent.action.DOWNLOAD_OPERATION_COMPLETE";

    /**
     * Extras parameter for the succeeded boolean.
     */
    public static final String EXTRA_SUCCEEDED = "succeeded";

    /**
     * Extras parameter for the secure file path to the downloaded file.
     */
    public static final String EXTRA_FILE_PATH = "file_path";

    /**
     * Extras parameter for the download token passed to the downloader when the download was requested.
     */
    public static final String EXTRA_DOWNLOAD_TOKEN = "download_token";

    /**
     * Buffer size to use when reading/writing files.
     */
    public static final int BUFFER_SIZE = 4096;

    public static final String USER_AGENT_HEADER = "User-Agent";


    /**
     * Create a new instance of the download thread.
     * @param context Context to start the broadcast response.
     * @param fileName The file name to save the downloaded file.
     * @param downloadUri The URI location of the file to download.
     * @param downloadToken Token that will be returned when the Intent broadcasts.
     */
    public FileDownloader(Context context, String fileName, URI downloadUri, String downloadToken)
    {
        // All four are required, and the token must be non-empty because it is echoed back in
        // every result broadcast.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotEmpty(fileName);
        Preconditions.checkNotNull(downloadUri);
        Preconditions.checkNotEmpty(downloadToken);

        this.context = context;
        this.fileName = fileName;
        this.downloadUri = downloadUri;
        this.downloadToken = downloadToken;
    }

    /**
     * Broadcast the result of the download operation.
     */
    public void broadcastResult()
    {
        // The token and the succeeded flag are always sent. Receivers must not expect the file
        // path on failure.
        Intent i = new Intent(ACTION_DOWNLOAD_COMPLETE);
        i.putExtra(EXTRA_DOWNLOAD_TOKEN, downloadToken);
        i.putExtra(EXTRA_SUCCEEDED, getSucceeded());
        if (getSucceeded())
        {
            i.putExtra(EXTRA_FILE_PATH, getFilePath());
        }

        context.sendBroadcast(i);
    }

    /**
     * Opens the connection to the server hosting the file.
     * @return The response stream, or null if the request did not succeed.
     * @throws IOException Thrown if the connection cannot be opened.
     */
    public InputStream openStream() throws IOException
    {
        // Returns null, rather than throwing, for a malformed URL or any status other than 200.
        // Other IOExceptions propagate to run().
        InputStream sin = null;
        HttpURLConnection urlConnection = null;

        try
        {
            try
            {
                URL url = downloadUri.toURL();
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty(USER_AGENT_HEADER, "ExampleApp");

                // Only 200 counts as success, so 206 or any other 2xx response is treated as a
                // failure.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
                    sin = urlConnection.getInputStream();
                else
                    Logger.error(TAG, "Response code is: " + urlConnection.getResponseCode());
            }
            catch (MalformedURLException e)
            {
                Logger.error(TAG, "Exception due to improper download URL");
            }
        }
        finally
        {
            if (urlConnection != null && sin == null)
                urlConnection.disconnect();
        }

        return sin;
    }

    /**
     * Get the result of the download operation.
     * @return True if the operation succeeded, otherwise false.
     */
    public boolean getSucceeded()
    {
        return succeeded;
    }

    /**
     * Get the secure file path to the downloaded file.
     * @return The secure file path to the downloaded file.
     */
    public String getFilePath()
    {
        return filePath;
    }

    /**
     * Writes the data coming from the stream to an output file.
     * @param secureFile A secure file reference to write to.
     * @param stream The stream containing the data to duplicate.
     * @throws IOException Thrown if reading from the stream fails.
     */
    public final void writeStream(ExternalFileStore secureFile, InputStream stream) throws IOException
    {
        // A null stream returns early without touching succeeded, so a rejected request is
        // reported with whatever flag run() already holds.
        byte[] buffer = new byte[BUFFER_SIZE];

        int bufferRead;

        if (stream == null) return;

        while ((bufferRead = stream.read(buffer)) != -1)
        {
            // Only bufferRead bytes are passed, because the last read usually fills just part of
            // the buffer.
            boolean bufferWriteSuccessful = secureFile.write(buffer, bufferRead, true);
            if (!bufferWriteSuccessful)
            {
                Logger.warnNoTag("Unable to write the received bytes from the server to the file.");
                // Stops at the first failed write. Bytes already written stay in the store, and
                // filePath is left unset.
                succeeded = false;
                return;
            }
        }

        // Reached only after read() returns -1, meaning the whole stream was consumed.
        succeeded = true;
        filePath = secureFile.getFilePath();
    }

    /**
     * Holds a partial wake lock so the CPU keeps running for the whole download. The result is
     * broadcast exactly once, whatever happens.
     */
    @Override
    public void run()
    {
        PowerManager.WakeLock wakeLock = null;
        try
        {
            wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "ExampleApp");

            wakeLock.acquire();

            // Any existing file with this name is removed before writing, so an old copy is never
            // mixed with the new data.
            ExternalFileStore fileStore = new ExternalFileStore(context, fileName, null);

            // If downloading a new version of an existing file, delete the existing file first.
            if (fileStore.exists())
                fileStore.deleteFile();

            // A null stream here ends as a failure, because writeStream leaves the flag false.
            InputStream stream = openStream();

            try
            {
                writeStream(fileStore, stream);
            }
            finally
            {
                if (stream != null) stream.close();
            }
        }
        catch (Exception e)
        {
            // Catches everything, including a missing power service and read errors, so failures
            // still reach the broadcast below.
            Logger.errorNoTagWithThrowable("Error in completing download.", e);
            succeeded = false;
        }
        finally
        {
            // Release the wake lock.
            if (wakeLock != null) wakeLock.release();

            // Runs in finally after the lock is released, so listeners always get an answer for
            // their token.
            broadcastResult();
        }
    }
}
