package com.lanrilor.login.branding;

import android.util.Pair;

import com.lanrilor.net.HttpGetMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.network.ConnectionUrl;
import app.util.Logger;

/**
 * Downloads a branding file into "filePath.download", sending the etag of the copy already held so
 * that an unchanged file is not downloaded again.
 */
public class FileDownloadMessage extends HttpGetMessage {

    public static final String TAG = "FileDownloadMessage";
    public static final int BUFFER_SIZE = 2048;

    public final String url;
    public final String etag;
    public final String filePath;

    // Set once the body has been written completely.
    public File downloadedFile;

    public FileDownloadMessage(String url, String etag, String filePath) {
        super("");
        this.url = url;
        this.etag = etag;
        this.filePath = filePath;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        return ConnectionUrl.fromConnectionString(url, false);
    }

    @Override
    public Map<String, String> getCustomHttpHeaders() {
        if (etag == null || etag.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("If-None-Match", etag);
    }

    @Override
    public void translateServerResponse(InputStream inputStream) throws IOException {
        File file = new File(filePath + ".download");
        byte[] buffer = new byte[BUFFER_SIZE];
        try (OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = inputStream.read(buffer)) >= 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "Failed to write the downloaded file", e);
            file.delete();
            throw e;
        }
        downloadedFile = file;
    }

    /**
     * The downloaded file, or null when nothing was downloaded, and the etag the server sent with
     * it ("" when none).
     */
    public Pair<File, String> getFileEtagPair() {
        String newEtag = "";
        Map<String, List<String>> headers = getResponseHeaders();
        if (headers != null) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if ("ETag".equalsIgnoreCase(header.getKey()) && header.getValue() != null && !header.getValue().isEmpty()) {
                    newEtag = header.getValue().get(0);
                }
            }
        }
        return Pair.create(downloadedFile, newEtag);
    }
}
