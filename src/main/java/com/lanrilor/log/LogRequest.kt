/*
 * Request kinds passed to a log file source; CapacityBasedHandler answers only the file-name,
 * active-file and max-size kinds.
 */
package com.lanrilor.log

sealed class LogRequest {
    class PathRequest(val path: String) : LogRequest()
    class RangeRequest(val start: Long,val end: Long) : LogRequest()
    class FileNameRequest(val name: String) : LogRequest()
    object ActiveFileRequest : LogRequest()
    // the max size of files
    class MaxSizeRequest(val maxSize: Int = 1024 * 1024) : LogRequest()
}
