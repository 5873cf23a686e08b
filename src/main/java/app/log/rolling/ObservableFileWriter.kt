/*
 * Writes text to a file as FileWriter does and, after each of the four write overloads, passes the
 * file and its on-disk length to writeListener if one is set.
 */
package app.log.rolling

import app.annotation.OpenForTesting
import java.io.File
import java.io.FileWriter

@OpenForTesting
open class ObservableFileWriter(
    val file: File,
    val append: Boolean = false
) : FileWriter(file, append) {

    var writeListener: ((File, Long) -> Unit)? = null

    override fun write(cbuf: CharArray?, off: Int, len: Int) {
        super.write(cbuf, off, len)
        // file.length() reads the size on disk, which can lag behind characters still held in the
        // writer's buffer.
        writeListener?.invoke(file, file.length())
    }

    override fun write(str: String?, off: Int, len: Int) {
        super.write(str, off, len)
        writeListener?.invoke(file, file.length())
    }

    override fun write(cbuf: CharArray?) {
        // The double bang throws NullPointerException on null input before anything is written.
        super.write(cbuf!!, 0, cbuf.size)
        writeListener?.invoke(file, file.length())
    }

    override fun write(str: String?) {
        super.write(str!!, 0, str.length)
        writeListener?.invoke(file, file.length())
    }
}
