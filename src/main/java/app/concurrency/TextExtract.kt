package app.concurrency

import com.sytevel.richtexteditor.converter.parser.HtmlParser

/**
 * The plain text of a note body's HTML.
 */
fun String.extract(): String = HtmlParser().parsePlainText(this)
