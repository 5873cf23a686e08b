/*
 * Builds JSON text by collecting string parts with a running character count, then copying them
 * into one array in toString. writeProperty and writeValue call writeEscaped, which copies
 * unescaped runs by range and inserts escapes from JsonEscapes. truncate edits the last part, so
 * length must stay in step with parts.
 */
package json

class JsonWriter {
    private val parts = ArrayList<String>()
    /**
     * Sum of all part lengths; toString sizes its output array from it.
     */
    private var length = 0

    fun append(value: String): JsonWriter {
        parts.add(value)
        length += value.length
        return this
    }

    fun appendRange(value: String, start: Int, end: Int): JsonWriter {
        parts.add(value.substring(start, end))
        length += end - start
        return this
    }

    fun writeEscaped(
        value: String,
        alreadyQuoted: Boolean = false
    ): JsonWriter {
        if (!alreadyQuoted) {
            append("\"")
        }

        var flushIndex = 0
        var i = 0
        val len = value.length

        while (i < len) {
            val c = value[i]
            val escape = if (c.toInt() < JsonEscapes.escapes.size) {
                JsonEscapes.escapes[c.toInt()]
            } else {
                null
            }
            if (escape != null) {
                this.appendRange(value, flushIndex, i)
                append(escape)
                // The next unescaped run starts after this character; for a, newline, b: "a" is
                // flushed, then the escape, then "b" after the loop.
                flushIndex = i + 1
            }
            i++
        }

        appendRange(value, flushIndex, len)

        if (!alreadyQuoted) {
            append("\"")
        }
        return this
    }

    fun writeProperty(name: String, value: Any): JsonWriter {
        value.let {
            writeEscaped(name).append(":")
            writeValue(it)
        }
        // Every property ends with a comma, which truncateOne can strip.
        append(",")
        return this
    }

    fun writeValue(value: Any?): JsonWriter = when (value) {
        is Collection<*> -> {
            // A collection becomes one quoted string: items are escaped without their own quotes
            // and comma-joined, so [x, y] gives "[x,y]".
            append("\"[")
            for (v in value) {
                writeEscaped(v.toString(), alreadyQuoted = true)
                append(",")
            }
            if (value.isNotEmpty()) {
                truncateOne()
            }
            append("]\"")
        }

        else -> writeEscaped(value.toString())
    }

    fun truncateOne(): JsonWriter = truncate(1)

    fun truncate(numChars: Int): JsonWriter {
        // Trims only within the last part; fails if that part is shorter than numChars.
        check(parts.size > 0)

        val last = parts[parts.size - 1]
        require(last.length >= numChars)
        parts[parts.size - 1] = last.substring(0, last.length - numChars)
        length -= numChars

        return this
    }

    override fun toString(): String {
        val out = CharArray(length)
        var position = 0

        for (part in parts) {
            for (character in part) {
                out[position++] = character
            }
        }

        return String(out)
    }
}
