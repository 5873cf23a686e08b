package text.boundary

import java.text.BreakIterator
import java.util.Locale

/**
 * Word boundaries of a stretch of text: words and runs of punctuation. Offsets are of the whole
 * text; methods that find nothing give -1.
 */
class SegmentIterator(
    private val text: CharSequence,
    private val start: Int,
    private val end: Int,
    locale: Locale
) {
    private val iterator: BreakIterator = BreakIterator.getWordInstance(locale)

    init {
        iterator.setText(text.subSequence(start, end).toString())
    }

    private fun toLocal(offset: Int) = (offset - start).coerceIn(0, end - start)

    private fun toGlobal(offset: Int) = if (offset == BreakIterator.DONE) -1 else offset + start

    fun precedingBoundary(offset: Int): Int = toGlobal(iterator.preceding(toLocal(offset)))

    fun followingBoundary(offset: Int): Int = toGlobal(iterator.following(toLocal(offset)))

    /** Whether the character before the offset is punctuation. */
    fun isPrecedingMatch(offset: Int): Boolean = offset > start && offset <= end && isPunctuation(text[offset - 1])

    /** Whether the character at the offset is punctuation. */
    fun isFollowingMatch(offset: Int): Boolean = offset >= start && offset < end && isPunctuation(text[offset])

    /** Where the run of punctuation that ends at or before the offset begins. */
    fun matchStart(offset: Int): Int {
        var position = offset
        while (position > start && isPunctuation(text[position - 1])) position--
        return if (position == offset) -1 else position
    }

    /** Where the run of punctuation that starts at or after the offset ends. */
    fun matchEnd(offset: Int): Int {
        var position = offset
        while (position < end && isPunctuation(text[position])) position++
        return if (position == offset) -1 else position
    }

    /** The beginning of the word the offset is in or just after. */
    fun segmentStart(offset: Int): Int {
        var position = offset
        while (position > start && Character.isLetterOrDigit(text[position - 1])) position--
        return if (position == offset) -1 else position
    }

    /** The end of the word the offset is in or just before. */
    fun segmentEnd(offset: Int): Int {
        var position = offset
        while (position < end && Character.isLetterOrDigit(text[position])) position++
        return if (position == offset) -1 else position
    }

    private fun isPunctuation(c: Char): Boolean = when (Character.getType(c)) {
        Character.CONNECTOR_PUNCTUATION.toInt(), Character.DASH_PUNCTUATION.toInt(),
        Character.END_PUNCTUATION.toInt(), Character.FINAL_QUOTE_PUNCTUATION.toInt(),
        Character.INITIAL_QUOTE_PUNCTUATION.toInt(), Character.OTHER_PUNCTUATION.toInt(),
        Character.START_PUNCTUATION.toInt() -> true
        else -> false
    }
}
