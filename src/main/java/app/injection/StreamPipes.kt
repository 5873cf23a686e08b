package app.injection

import android.os.ParcelFileDescriptor

import app.concurrency.ThreadStarter

import java.io.InputStream
import java.io.OutputStream

object StreamPipes {

        // Returns the write side of a pipe; a background thread copies everything written to it into outputStream.
        fun createOutputPipe(threadStarter: ThreadStarter, outputStream: OutputStream): ParcelFileDescriptor {
            // createReliablePipe returns the read side at index 0 and the write side at index 1,
            // which is the order the destructuring below relies on.
            val pipe = ParcelFileDescriptor.createReliablePipe()
            val workers = pipe.slice(0..1)
            // The copier thread owns the read side and closes it when copying ends. The caller
            // owns the returned write side and must close it, or the copy never sees end of
            // stream.
            workers.let { (reader, writer) ->
                threadStarter.start(
                    PipeCopier(
                        ParcelFileDescriptor.AutoCloseInputStream(reader), outputStream, reader
                    )
                )
                return writer
            }
        }

        // Returns the read side of a pipe; a background thread copies inputStream into it.
        fun createInputPipe(threadStarter: ThreadStarter, inputStream: InputStream): ParcelFileDescriptor {
            val pipe = ParcelFileDescriptor.createReliablePipe()
            val workers = pipe.slice(0..1)
            workers.let { (reader, writer) ->
                threadStarter.start(
                    PipeCopier(
                        inputStream, ParcelFileDescriptor.AutoCloseOutputStream(writer), writer
                    )
                )
                return reader
            }
        }

        /**
         * Copies input to output until end of stream, then closes both. A failed copy closes the
         * copier's side of the pipe with the error, so the other side reads an error instead of
         * end of stream.
         */
        class PipeCopier(
            private val input: InputStream,
            private val output: OutputStream,
            private val pipe: ParcelFileDescriptor
        ) : Thread(PipeCopier::class.java.simpleName) {

            init {
                // A daemon thread blocked on a pipe does not keep the process alive.
                isDaemon = true
            }

            override fun run() {
                try {
                    // Both streams are closed even if copyTo throws, output first.
                    input.use { input ->
                        output.use { output ->
                            try {
                                input.copyTo(output)
                            } catch (e: Exception) {
                                // Before use closes the pipe's side as a clean end of stream.
                                pipe.closeWithError(e.toString())
                                throw e
                            }
                        }
                    }
                } catch (e: Exception) {
                    // do nothing
                }
            }
        }
    }
