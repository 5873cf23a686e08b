/*
 * Keeps a folder of time-stamped log files in which one file, whose name ends in ACTIVE_FILE_NAME,
 * takes new writes while closed files are named by their start and end times in milliseconds.
 * moveToNext closes the active file by renaming it to "start_end.txt", opens a new active file,
 * then deletes closed files older than oldestAllowedTime. listFilesInRange chooses closed files by
 * their parsed times, both for reading (readLines) and for deleting (isEligible). The fields
 * schema and activeFile are shared state: getFile or getBackupFile must set activeFile before
 * isConnected or moveToNext have a file to work on.
 */
package com.lanrilor.log

import androidx.annotation.VisibleForTesting
import androidx.annotation.Keep
import app.logging.FolderSettings
import app.logging.LogRotationSettings
import app.util.Logger
import java.io.File
import java.io.IOException
import talnonia.ConfigSource

@Keep
internal open class TimeBaseFileHandler(logRotationSettings: LogRotationSettings) :
    ConfigSource {

    var schema: LogRotationSettings = logRotationSettings

    override fun getIdentity(): FolderSettings = schema

    var activeFile: File? = null

    /**
     * Fixed from the first settings at construction, so a later schema replaced through accepts
     * does not change the folder used.
     */
    private val directory = File(schema.folderPath)

    override fun isAvailable(): Boolean {
        // True if the folder already exists, otherwise the result of mkdirs, which is false when
        // creation fails.
        val created: Boolean = if (directory.exists().not()) {
            directory.mkdirs()
        } else true
        Logger.debug(TAG, "file created or existed $created")
        return created
    }

    override fun getFile(): File? {
        // Takes the first match in listing order; null when the folder cannot be listed or holds
        // no active file.
        val directoryFileName = directory.list()?.find { fileName ->
            fileName.endsWith(ACTIVE_FILE_NAME)
        }
        var activeFile: File? = null
        if (!directoryFileName.isNullOrBlank()) {
            activeFile = File(directory, directoryFileName)
        }
        // Assigned even when null, so a missing active file clears the previous one.
        this.activeFile = activeFile

        return activeFile

    }

    override fun accepts(newSettings: FolderSettings): Boolean {
        // Settings of another type are rebuilt from their folder path alone.
        val settingsBuilt = newSettings as? LogRotationSettings
            ?: LogRotationSettings(newSettings.folderPath)
        // Returns true only when the settings differ from the current schema, which they then
        // replace.
        return if (settingsBuilt == schema) false
        else {
            schema = settingsBuilt
            true
        }
    }

    override fun isConnected(): Boolean {
        // Example: length 900 plus bufferSize 100 gives 1000, which meets a maxSize of 1000, so
        // this returns true; with no active file it returns false.
        val lengthAccountingForBuffer = activeFile?.length()?.plus(schema.bufferSize)
        return lengthAccountingForBuffer?.let { it >= schema.maxSize } ?: false
    }

    override fun isEnabled(): Boolean {
        Logger.info(TAG, "discarding all files")
        // every file is deleted, even after a failed deletion
        var allDeleted = true
        directory.listFiles()?.forEach {
            // delete() is called before && so that a previous failure does not skip it.
            allDeleted = it.delete() && allDeleted
        }
        return allDeleted

    }

    override fun readLines(request: LogRequest): List<String>? {
        // Any request type other than RangeRequest throws ClassCastException here.
        return listFilesInRange(request as LogRequest.RangeRequest)
    }

    override fun isEligible(request: LogRequest): Boolean {
        val dequeuedPaths = listFilesInRange(request as LogRequest.RangeRequest)
        Logger.verbose(TAG, "discard files count ${dequeuedPaths?.size}")
        var allProcessed = false
        if (dequeuedPaths != null) {
            try {
                var allDeleted = true
                dequeuedPaths.forEach {
                    val isDeleted = File(it).delete()
                    allDeleted = isDeleted && allDeleted
                }
                allProcessed = allDeleted
            } catch (e: IOException) {
                Logger.errorWithThrowable(TAG, "error discarding batch: ", e)
            }
        } else {
            // An empty or unreadable folder yields null, which counts as success.
            allProcessed = true
        }
        return allProcessed
    }

    @Throws(IOException::class)
    override fun getBackupFile(): File? {
        // Example name: "5000_active.txt", which closeActiveFile later renames to "5000_9000.txt".
        return File(directory, "${timestampString()}$ACTIVE_FILE_NAME").let {
            // An existing file with the same name is reused rather than created.
            val fileCreated = it.exists() || it.createNewFile()
            if (fileCreated) {
                activeFile = it
                return it
            }
            null
        }

    }

    @Throws(IOException::class)
    override fun moveToNext(): String? {
        // A new file is opened and old files are pruned only when closing returns a path, so a
        // missing or empty active file stops the rotation here.
        return closeActiveFile(activeFile)?.also {
            if (getBackupFile() != null) {
                // A start of 0 selects every closed file whose end time is at or before the
                // cutoff.
                isEligible(LogRequest.RangeRequest(0L, oldestAllowedTime()))
            }
        }
    }

    private fun listFilesInRange(request: LogRequest.RangeRequest): List<String>? {
        Logger.verbose(TAG, "time based files from folder $directory ${directory.list()?.size}")
        // An unreadable listing is treated as empty, and an empty folder gives null, not an empty
        // list.
        val listFiles = directory.list() ?: arrayOf()
        return if (listFiles.isEmpty())
            null else
            listFiles.filter {
                if (it.contains(ACTIVE_FILE_NAME)) return@filter false
                val fileRange = parseFileRange(it)
                // Example: for file "100_200.txt" and request (150, 300), both bounds are set, and
                // 100 >= 150 fails, so the file is excluded.
                fileRange.first != -1L && fileRange.second != -1L &&
                        ((if (request.start == 0L) fileRange.second <= request.end
                        else if (request.end == 0L) fileRange.first >= request.start
                        else fileRange.first >= request.start &&
                                fileRange.first < request.end))
            }.map { directory.path + File.separator + it }

    }


    /**
     *  finds the oldest allowed time to prune from time based file store
     *  maxFile to maintain
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    open fun oldestAllowedTime(): Long {
        // Needs more than maxFiles + 1 names. They are sorted as strings, newest first, and index maxFiles + 1 is
        // used. Example: maxFiles 3 with 6 names uses it[4].
        val oldestFileEnd =
            directory.list()?.takeIf {
                it.isNotEmpty() &&
                        it.size - 1 > schema.maxFiles
            }?.let {
                it.sortDescending()
                val oldestAllowedFile =
                    it[schema.maxFiles + 1]
                // If the name chosen is the active file, the end time parses as -1, so the age
                // cutoff on the next line wins.
                parseFileRange(oldestAllowedFile).second
            } ?: 0L
        // Returns the later of the two cutoffs: with now 10000 and maxAge 3000 the age cutoff is
        // 7000, so a file end of 8000 gives 8000 and a file end of 5000 gives 7000.
        return (System.currentTimeMillis() - schema.maxAge).takeIf { oldestFileEnd <= it } ?: oldestFileEnd
    }

    /**
     * parse filename where the filename expected is
     * [startTime]_[endTime].txt
     * @return pair of start & end time else [[-1,-1]]
     *
     */
    private fun parseFileRange(fileName: String): Pair<Long, Long> {
        return try {
            val fileSplit = fileName.replace(".txt", "").split("_")
            if (fileSplit[1].contains(ACTIVE_FILE_NAME))
                Pair(fileSplit[0].toLong(), -1)
            else
                Pair(fileSplit[0].toLong(), fileSplit[1].toLong())
        } catch (e: Exception) {
            // Names lacking an underscore or holding non-numeric parts, such as "5000_active.txt",
            // end up here.
            Pair(-1L, -1L)
        }
    }
    /**
     * Gives the start time in new active-file names, and the end time comes from a separate clock
     * read in closeActiveFile.
     */
    private fun timestampString(): String {
        return System.currentTimeMillis().toString()
    }

    private fun closeActiveFile(currentFile: File?): String? {
        Logger.debug(TAG, " close current file ")

        return currentFile?.takeIf(File::exists)
            ?.let {

                val path = it.absolutePath
                // Example: "/logs/5000_active.txt" becomes "/logs/5000_9000.txt".
                val renamedFile = File(path.replace(ACTIVE_FILE_NAME, "_${System.currentTimeMillis()}.txt"))
                val success = it.renameTo(renamedFile)
                // if no logs in file , discard the file
                if (renamedFile.length() == 0L) {
                    renamedFile.delete()
                    Logger.debug(TAG, "deleted file")
                    return null
                }
                Logger.debug(TAG, "destibnation file ${renamedFile.path} renamed $success")
                return renamedFile.path
            }
    }

    private companion object {
        const val TAG = "Logger_FileOperations"
        const val ACTIVE_FILE_NAME = "_active.txt"
    }

}
