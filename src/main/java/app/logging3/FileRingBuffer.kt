/*
 * Keeps a fixed-size ring of text bytes in a memory-mapped file, so recent output outlives the
 * process. open maps the file; it resets the file when its size does not match the capacity, and
 * otherwise restores the write position from the header. write copies bytes at that position,
 * wraps past the end back to byte 4 and stores the new position. readContent returns the ring
 * oldest-first. write and readContent throw unless open has been called.
 */
package app.logging3

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.math.max
import kotlin.math.min

// The first 4 bytes of the file hold the current write position; the rest is used as a ring.
class FileRingBuffer: LogContracts.LogBuffer {



    private lateinit var filePath: String
    private var capacity: Int = 0
    private var file: RandomAccessFile? = null
    private var buffer: MappedByteBuffer? = null

    private var head = 0



    override fun write(output: String) {
        if (!isOpen()) throw IllegalStateException("The buffer is not open")
        val bytes = output.toByteArray()
        val byteOffset = min(bytes.size, capacity)

        // Strict < sends a write that exactly reaches the end into the wrap branch, leaving the
        // position at 4. Example: capacity 10 (totalSize 14), head 10, 6 bytes: 4 go to 10..13, 2
        // to 4..5, and head becomes 6.
        if (head + byteOffset < totalSize()) {
            buffer!!.put(bytes)
        }
        else {
            val firstPutLength = totalSize() - head
            buffer!!.put(bytes, 0, firstPutLength).position(4)
            buffer!!.put(bytes, firstPutLength, byteOffset - firstPutLength)
        }


        updateHead(buffer!!.position())
    }

    override fun open(capacity: Int, filePath: String) {
        if (isOpen()) return

        this.capacity = capacity
        this.filePath = filePath

        RandomAccessFile(filePath, "rw").also {
            file = it
            var currentFileSize = it.length()
            // A file with any other nonzero size is truncated and regrown to totalSize, losing its
            // contents, and then treated as new.
            if (currentFileSize != 0L && currentFileSize != totalSize().toLong()) {
                it.setLength(0L)
                it.setLength(totalSize().toLong())
                currentFileSize = 0L
            }

            // Mapping READ_WRITE beyond the end grows an empty new file to totalSize.
            buffer = it.channel.map(
                FileChannel.MapMode.READ_WRITE,
                0,
                totalSize().toLong()
            )

            if (currentFileSize == 0L) {
                updateHead(4)
            }
            else {
                // Clamps the stored position into [4, totalSize] so a corrupt header cannot point
                // outside the ring.
                head = min(max(buffer!!.getInt(0), 4), totalSize())
            }

            buffer!!.position(head)
        }
    }

    override fun close() {
        file?.let {
            try {
                buffer = null
                it.close()
                file = null
            }
            catch (e: IOException) {
                // do nothing
            }
        }
    }

    override fun delete() {
        close()

        // filePath is lateinit, so open must have run at least once before delete.
        File(filePath).delete()
    }

    override fun readContent(): String {
        if (!isOpen()) throw IllegalStateException("The buffer is not open")

        val outputBytes = ByteArray(capacity)
        buffer!!.also {
            // Position equals head here, so this reads the oldest bytes, from head to the end,
            // then the bytes from 4 up to head. Unwritten zero bytes are stripped below.
            it.get(outputBytes, 0, totalSize()- head)
            it.position(4)
            it.get(outputBytes, totalSize()- head, head - 4)

            // Restores the position so the next write continues at head.
            it.position(head)
        }

        return String(outputBytes).replace("\u0000","")
    }

    private fun updateHead(newHead: Int) {
        head = newHead
        buffer!!.putInt(0,newHead)
    }

    private fun isOpen() = file != null && buffer != null

    private fun totalSize() = 4 + capacity
}
