package app.oauth

import androidx.annotation.Keep
import app.bitmap.HtmlSanitizer
import logging.Logger2 as Logger
import java.util.regex.Pattern

class XmlRequestProcessor {
    private val logTag = "RequestXmlBodyProcessor"
    private val converter = HtmlSanitizer()

    @Keep
    fun extractNumbers(subjectString: String, surrogatePairsFirst: MutableList<String>, surrogatePairsSecond: MutableList<String>) {
        val m = Pattern.compile("-?\\d+").matcher(subjectString)

        while (m.find()) {
            surrogatePairsFirst.add(m.group())
            if (m.find()) {
                surrogatePairsSecond.add(m.group())
            } else
                break
        }

    }

    @Keep
    fun encodeRequestBody(xmlRequestString: String): ByteArray {
        // Splitting on the tag name puts the subject element's text in slot 1:
        // "<t:Subject>Hi</t:Subject>" gives ["<", ">Hi</", ">"], so slot 1 is ">Hi</".
        val requestArray = xmlRequestString.split("t:Subject".toRegex()).toTypedArray()

        return if (requestArray.size > 1) {
            Logger.tag(logTag).log("Received request with subject.")

            val subject = requestArray[1]

            Logger.tag(logTag).log("Subject extracted for emoji processing: %s", subject)

            val newSubject = converter.encode(subject)
            // replace() rewrites every occurrence of that text in the request, not only the one
            // inside the subject.
            xmlRequestString.replace(subject, newSubject).toByteArray()
        } else {
            xmlRequestString.toByteArray()
        }
    }

    @Keep
    fun replaceSurrogatePairs(subjectString: String, surrogatePairsFirst: List<String>, surrogatePairsSecond: List<String>): String {
        // Loop through surrogate pairs and replace them in the original argument
        var updatedEmojiWithHtmlEntityBytes = subjectString

        for (i in surrogatePairsFirst.indices) {

            // surrogatePairsSecond needs an entry for every index of surrogatePairsFirst, or this
            // throws. toChar() keeps only the low 16 bits.
            val chars = charArrayOf(surrogatePairsFirst[i].toLong().toInt().toChar(), surrogatePairsSecond[i].toLong().toInt().toChar())
            val pair = String(chars)

            // The Regex is concatenated as text, so the pattern is a plain String and is matched
            // literally, e.g. "&#1;&#2;".
            updatedEmojiWithHtmlEntityBytes = updatedEmojiWithHtmlEntityBytes.replace("&#" + surrogatePairsFirst[i] + ";&#" + surrogatePairsSecond[i] + ";".toRegex(), pair)
        }

        return updatedEmojiWithHtmlEntityBytes
    }

    /**
     * Process the given XML body request string, extracting the subject and replacing any necessary emoji with
     * encoded HTML values.
     *
     * @param xmlRequestString The request String that is coming in
     * @return The request byte array with any emoji HTML encoded
     */
    fun toRequestBytes(xmlRequestString: String): ByteArray {
        return encodeRequestBody(xmlRequestString)
    }
}
