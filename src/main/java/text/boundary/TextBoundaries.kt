/*
 * Uses a SegmentIterator over the whole text to find the boundary before or after an offset,
 * choosing between match edges and segment edges.
 */
package text.boundary

import java.util.Locale

class TextBoundaries(locale: Locale, text: CharSequence) {
    @JvmField
    val iterator = SegmentIterator(text, 0, text.length, locale)

    fun previousBoundary(offset: Int): Int {
        val end = iterator.precedingBoundary(offset)
        // When the iterator returns -1, the offset itself is returned, so the caret does not move.
        return (if (iterator.isPrecedingMatch(end)) iterator.matchStart(offset) else iterator.segmentStart(offset))
                .takeIf { it != -1 }
                ?: offset
    }

    fun nextBoundary(offset: Int): Int {
        val start = iterator.followingBoundary(offset)
        return (if (iterator.isFollowingMatch(start)) iterator.matchEnd(offset) else iterator.segmentEnd(offset))
                .takeIf { it != -1 }
                ?: offset
    }
}
