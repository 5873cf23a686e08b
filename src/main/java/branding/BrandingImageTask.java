/*
 * Background callable that yields a branding bitmap paired with an etag, reading the cached file
 * when possible and downloading otherwise. An existing file is decoded unless refresh is set. When
 * refresh is set or no file exists, a non-empty url triggers a download; the downloaded file is
 * renamed onto filePath and decoded, and the etag comes from the download. With no url, or a
 * download that yields no file, the result is a null bitmap with an empty etag, which callers
 * treat as nothing loaded.
 */
package branding;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.lanrilor.login.branding.FileDownloadMessage;

import app.util.BitmapUtil2;

import java.io.File;
import java.util.concurrent.Callable;

public class BrandingImageTask implements Callable<Pair<Bitmap, String>> {

    public int maxHeight;
    public int maxWidth;
    public boolean refresh;
    public @Nullable String url;
    public String filePath;
    public @Nullable String etag;
    
    public BrandingImageTask(@Nullable String url, int maxWidth, int maxHeight, String filePath,
                             @Nullable String etag, boolean refresh) {
        this(url, filePath, etag, refresh);
        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;
    }

    /**
     * This form leaves maxWidth and maxHeight at 0, so the decode receives zero bounds.
     */
    public BrandingImageTask(@Nullable String url, String filePath, @Nullable String etag, boolean refresh) {
        this.refresh = refresh;
        this.filePath = filePath;
        this.url = url;
        this.etag = etag;
    }

    @Override
    public Pair<Bitmap, String> call() throws Exception {

        final Pair<Bitmap, String> tempObj = Pair.create(null, "");
        Bitmap bitmap;
        // A decode from the cached file returns this empty etag, so no new etag is reported on
        // that path.
        String etag = "";
        File bitmapFile;
        bitmapFile= new File(filePath);
        if (bitmapFile.exists() && !refresh) {
            bitmap = BitmapUtil2.decodeSampledFile(bitmapFile, maxWidth, maxHeight);
        } else if (!TextUtils.isEmpty(url)) {

            FileDownloadMessage msg = createDownloadMessage(url, this.etag, filePath);
            msg.send();
            Pair<File, String> fileEtagPair = msg.getFileEtagPair();
            if (fileEtagPair.first == null) {
                return tempObj;
            }
            fileEtagPair.first.renameTo(bitmapFile);
            bitmap = BitmapUtil2.decodeSampledFile(bitmapFile, maxWidth, maxHeight);
            etag = fileEtagPair.second;
        } else {
            return tempObj;
        }

        return Pair.create(bitmap, etag);
    }

    public FileDownloadMessage createDownloadMessage(String url, String etag, String filePath) {
        return new FileDownloadMessage(url, etag, filePath);
    }
}
