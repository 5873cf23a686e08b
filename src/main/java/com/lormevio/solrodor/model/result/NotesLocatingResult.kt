/*
 * Closed set of outcomes: cancel, or a moving or copying success carrying a MovingResult of Long
 * keys.
 */
package com.lormevio.solrodor.model.result

sealed class NotesLocatingResult {
    /**
     * A plain class, so each instance equals only itself; match it with is, not ==.
     */
    class Cancel: NotesLocatingResult()

    data class SuccessMoving(val movingResult: MovingResult<Long>): NotesLocatingResult()
    data class SuccessCopying(val movingResult: MovingResult<Long>): NotesLocatingResult()
}
