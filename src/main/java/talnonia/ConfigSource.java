package talnonia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.FolderSettings;

import com.lanrilor.log.LogRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Source of a configuration file for log requests. getFile, getBackupFile, readLines and
 * moveToNext may all return null, so callers check before use. getBackupFile and moveToNext also
 * declare IOException, which means an I/O failure is reported apart from a plain null result.
 */
public interface ConfigSource {

    /**
     * @return
     *      The current file of this configuration source, or {@code null}.
     */
    @Nullable
    File getFile();

    /**
     * The identity of the corresponding {@link FolderSettings}.
     */
    @NonNull
    FolderSettings getIdentity();

    /**
     * Indicates if this configuration source is currently enabled or not.
     */
    boolean isEnabled();

    /**
     * Indicates if the {@code ConfigSource} is applicable for the specific {@link FolderSettings}.
     *
     * @param settings The {@code settings} to verify.
     * @return
     *      {@code true} if this configuration source is suitable for the {@link FolderSettings}.
     *      {@code false} otherwise.
     */
    boolean accepts(@NonNull FolderSettings settings);

    /**
     * Indicates if this configuration source is currently available.
     */
    boolean isAvailable();

    /**
     * Indicates if this configuration source is eligible for the provided {@code request}.
     *
     * @param request
     *      The log request to check against.
     */
    boolean isEligible(@NonNull LogRequest request);

    /**
     * @return
     *      The backup copy of {@link #getFile}, or {@code null}.
     */
    @Nullable
    File getBackupFile() throws IOException;

    /**
     * Read the lines of this configuration source that match the {@code request}.
     *
     * @param request
     *      The log request to be used to filter the file.
     * @return
     *      The matching lines, or {@code null}.
     */
    @Nullable
    List<String> readLines(@NonNull LogRequest request);

    /**
     * Indicates if a network connection is available.
     */
    boolean isConnected();

    /**
     * Move the configuration source to its next available {@link #getFile()}.
     *
     * @return
     *      The location of the next file, or {@code null}.
     */
    @Nullable
    String moveToNext() throws IOException;

}
