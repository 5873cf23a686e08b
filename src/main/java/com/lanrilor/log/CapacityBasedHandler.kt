package com.lanrilor.log

import androidx.annotation.VisibleForTesting
import app.logging.FolderSettings
import app.logging.LogFileSettings
import app.util.Logger as LanriLorLogger
import app.util.consume
import java.io.File
import java.io.IOException
import talnonia.ConfigSource

/**
 * Class which manages files depending on file size.
 *
 * maintain accounts of files in a storage and do the appropriate actions.
 *
 * @param[schema] The [LogFileSettings].
 * @property[logDir] The folder which contains all the logs.
 * @property[activeName] The name of the active file, default is empty.
 */
open class CapacityBasedHandler(var schema: LogFileSettings) : ConfigSource {
    private var logDir: File = File(schema.folderPath)

    override fun getIdentity(): FolderSettings = schema
    private var activeName: String = ""
    private var activeFile: File? = null

    override fun isAvailable(): Boolean {
        val created = logDir.exists() || logDir.mkdirs()
        LanriLorLogger.debugThrowable(TAG, "file created or existed $created")
        return created
    }

    override fun getFile(): File? {
        LanriLorLogger.debugThrowable(TAG, "get active File")
        // Picks the first name ending in _current.txt; with several, the choice follows
        // logDir.list() order. None found clears activeFile.
        activeFile = logDir.list()?.firstOrNull {
            it.endsWith(CURRENT_FILE_NAME)
        }.let {
            if (!it.isNullOrBlank()) {
                LanriLorLogger.debugThrowable(TAG, "filename exists")
                File(logDir, it)
            } else {
                LanriLorLogger.debugThrowable(TAG, "filename is blank")
                null
            }
        }
        LanriLorLogger.debugThrowable(TAG, "activefile is $activeFile")
        return activeFile
    }

    /**
     * Deletes every file in logDir; true only if each delete succeeded, and true for an empty
     * folder.
     */
    override fun isEnabled(): Boolean {
        LanriLorLogger.warnThrowable(TAG, "discarding all files")
        return logDir.listFiles().map {
            it.delete()
        }.fold(true) { acc, b ->
            acc && b
        }
    }

    /**
     * A schema that is not LogFileSettings, or equals the current one, returns false and leaves
     * schema unchanged.
     */
    override fun accepts(updatedSchema: FolderSettings): Boolean {
        if (updatedSchema !is LogFileSettings) {
            return false
        }
        if (schema == updatedSchema) {
            LanriLorLogger.debugThrowable(TAG, "SimpleLogSchema is same as before")
            return false
        }
        LanriLorLogger.debugThrowable(TAG, "SimpleLogSchema is not same as before")
        schema = updatedSchema
        return true
    }

    /**
     * Deletes the file named by the request or the active file.
     */
    override fun isEligible(request: LogRequest): Boolean {
        return when (request) {
            is LogRequest.FileNameRequest -> {
                val file = File(request.name)
                file.delete()
            }
            is LogRequest.ActiveFileRequest -> activeFile?.delete() ?: true
            else -> {
                LanriLorLogger.warnThrowable(TAG, "Not defined.")
                false
            }
        }
    }

    @Throws(IOException::class)
    override fun getBackupFile(): File? {
        val backup = File(logDir, "${nextFileName()}$CURRENT_FILE_NAME")
        var flag = true
        // An existing file with that name is reused; activeFile changes only when the file exists
        // or was created.
        if (!backup.exists()) {
            flag = backup.createNewFile()
        }
        if (flag) {
            activeFile = backup
            return activeFile
        } else {
            return null
        }
    }

    override fun readLines(request: LogRequest): List<String>? {
        LanriLorLogger.debugThrowable(TAG, "listFiles ..")
        return when (request) {
            is LogRequest.MaxSizeRequest -> {
                LanriLorLogger.debugThrowable(TAG, "listFiles .. now")
                val files = listLogFiles()
                files?.takeIf { it.isNotEmpty() }?.map { file ->
                    "${logDir.path}${File.separator}${file.name}"
                }
            }
            is LogRequest.FileNameRequest -> {
                val file = File(logDir.path,request.name)
                if(file.exists())
                    listOf("${logDir.path}${File.separator}${request.name}") else null
            }
            is LogRequest.ActiveFileRequest -> {
                activeFile?.path?.let(::listOf)
            }
            else -> null
        }
    }

    override fun isConnected(): Boolean {
        // True once the next buffer would reach the size limit, e.g. 900 + 100 >= 1000; no active
        // file gives false.
        return activeFile?.let {
            (it.length() + schema.bufferSize) >= schema.fileSize
        } ?: let {
            LanriLorLogger.warnThrowable(TAG, "Rollover check executed with no active file")
            null
        } == true
    }

    /**
     * Close the existing file and rename it by removing _current
     * @param[activeFile] the active file
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    open fun closeFile(activeFile: File?): String? {
        var result: String? = null
        LanriLorLogger.debugThrowable(TAG, "close current file ")
        activeFile?.takeIf {
            it.exists()
        }?.let file@ { toRename ->
            val renameTo = toRename.absolutePath.replace("_current.txt", ".txt")
            val dest = File(renameTo)
            LanriLorLogger.debugThrowable(TAG, "destination file name  ${dest.name}")
            val rename = toRename.renameTo(dest)
            // An empty closed file is deleted and null returned, so moveToNext then creates no new
            // file.
            if(dest.length() == 0L) {
                LanriLorLogger.debugThrowable(TAG,"deleted file ${dest.delete()}")
            } else {
                LanriLorLogger.debugThrowable(TAG, "closed file path is ${dest.path}.renamed success? $rename ")
                result = dest.path
            }
        }
        return result
    }

    /**
     * Deletes the first files in the list beyond the maximum file count.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    open fun deleteExtraFiles(files: MutableList<File>?): MutableList<File>? {
        // Negative when under the limit, which leaves both ranges empty; e.g. 12 files with a
        // limit of 10 deletes the first two in the list.
        val count = (files?.size ?: 0) - (maxFileCount())
        LanriLorLogger.infoThrowable(TAG, "delete extra files $count")
        files?.also {
            (0 until count).forEach { index ->
                if (it[index].exists()) {
                    val flag = it[index].delete()
                    LanriLorLogger.infoThrowable(TAG, "to delete is ${it[index]} deleted? $flag")
                }
            }

            (0 until count).forEach {
                // Removes from the front count times, keeping the list in step with the deletions
                // above.
                files[0]?.also {
                    files.removeAt(0)
                }
            }
        }

        return files
    }

    // index for the next file
    private fun nextIndex(): Int {
        // Takes the last file by index, reads the prefix before the first underscore and adds one;
        // e.g. 4_app.txt gives 5, an empty folder 0.
        return (listLogFiles()?.lastOrNull()?.name?.split("_")?.get(0)?.toInt()?.let {
            it + 1
        } ?: 0)
    }

    /**
     * Handles the structure of files
     *
     * close current file
     * delete files if extra file exists
     * rename files
     * returns the closed file's path
     */
    @Throws(IOException::class)
    override fun moveToNext(): String? {
        var result: String? = null
        LanriLorLogger.debugThrowable(TAG, "moveToNext $activeFile")
        // Closing first removes the _current suffix, so afterwards only the new file carries it.
        result = closeFile(activeFile).also {
            LanriLorLogger.debugThrowable(TAG, "closed file is $it")
        }
        return result?.let { closed ->
            getBackupFile()?.let {
                //close active files , deleting extra files and renaming files as needed
                // should only rename of files exceeds max files to
                // avoid renaming complete scenario
                (deleteExtraFiles(listLogFiles())?.takeIf {
                    // Extra files are deleted on every move; renumbering runs only when the next
                    // index would exceed 1000, restarting numbering at 0.
                    nextIndex() > MAX_FILES
                })?.also {
                    rename(it.toList())
                }
                // Returns the closed path only when a new active file was obtained; otherwise
                // null.
                closed
            }
        }
    }

    /**
     * dvidemaxsize by filesize to get the maxfiles in directory should
     * use the log dir size
     */
    private fun maxFileCount(): Int {
        // Integer division, e.g. maxSize 10485760 / fileSize 1048576 = 10 files.
        return (schema.maxSize / schema.fileSize).also {
            LanriLorLogger.debugThrowable(TAG,"logDirSize ${schema.maxSize} filsize ${schema.fileSize} max files $it")
        }
    }

    /**
     * renaming the files by their index
     * @param[list] the list of files to be renamed
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    open fun rename(list: List<File>): Boolean {
        var result = true
        list.forEachIndexed { index, file ->
            LanriLorLogger.infoThrowable(TAG, "rename index $index file: $file")
            // Files are renumbered by list position, and a _current file keeps its suffix.
            var fileName = "${index}_${schema.fileName}.txt"
            if (file.name.contains(CURRENT_FILE_NAME)) {
                fileName = "${index}_${schema.fileName}$CURRENT_FILE_NAME"
                LanriLorLogger.debugThrowable(TAG, "rename active file to $fileName")
            }
            val dest = File(logDir, fileName)
            // Clears the target name first so the rename does not meet an existing file.
            val deleted = dest.delete()
            // Short-circuits: after the first failed rename, later files in the list are not
            // renamed.
            result = result && file.renameTo(dest)
            LanriLorLogger.debugThrowable(TAG, "file renamed ${dest.name} result $result $deleted")
        }
        list.consume()
        return result
    }

    // File Name when a new file is created
    private fun nextFileName(): String = "${nextIndex()}_${schema.fileName}"

    /**
     * list a files in logDir
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    open fun listLogFiles(): MutableList<File>? {
        return try {
            logDir.listFiles()?.sortedWith(LogFileComparator())?.toMutableList()
        } catch (error: NumberFormatException) {
            null
        }
    }

    // compares the log files generated, uses file name for comparison
    private class LogFileComparator : Comparator<File> {
        /**
         * Numeric order, so 10_ sorts after 9_; a name without a numeric prefix throws
         * NumberFormatException.
         */
        override fun compare(f1: File, f2: File): Int {
            return parseIndex(f1.name) - parseIndex(f2.name)
        }

        private fun parseIndex(file: String): Int {
            return file.split("_")[0].toInt()
        }
    }

    /**
     * Deletes extra files and renames log files.
     * */
    open fun deleteAndRenameFiles(files: List<File>?): Boolean {
        return files?.toMutableList()?.also {
            deleteExtraFiles(it)
        }?.run {
            rename(toList())
        } ?: false
    }

    companion object {
        private const val CURRENT_FILE_NAME = "_current.txt"
        private const val TAG = "Logger_FileOperations"
        private const val MAX_FILES = 1000
    }
}
