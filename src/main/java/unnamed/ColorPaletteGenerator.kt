/*
 * Command-line generator that reads a color CSV, takes the first column lowercased as the name and
 * the fourth as the hex value, sorts by name, and writes an Android color resource XML file.
 * writeHeader empties the output before anything is appended, so each run replaces earlier output.
 * Entries and then the footer are appended after it, and each entry is also printed.
 */
package unnamed

import android.annotation.SuppressLint
import java.io.File
import java.io.IOException

@Throws(IOException::class)
fun main(args: Array<String>) {
    generatePalette()
}

@SuppressLint("DefaultLocale")
@Throws(IOException::class)
fun generatePalette() {
    // Each row needs at least four comma-separated fields or indexing throws; the plain split does
    // not handle quoted commas.
    val colors =
        readColorRows("../../../../../assets/vision_colors.csv")
            .map { it.split(",") }
            .map {
                ColorEntry(
                    it[0].trim().lowercase(),
                    it[3].trim()
                )
            }
            .asSequence()
            .sortedWith { o1, o2 -> compareValues(o1.name, o2.name) }
            .toList()

    writePalette(colors)
}

/**
 * Drops the first line as the CSV header row.
 */
fun readColorRows(filePath: String) = File(filePath)
    .readLines().drop(1)


@Throws(IOException::class)
fun writePalette(colorEntries: List<ColorEntry>) {
    val file = File("../../../../../res/values/color_palette.xml")
    writeHeader(file)

    colorEntries.forEach { colorEntry ->
        if (!Regex("[0-9]").containsMatchIn(colorEntry.name)) {
            file.appendText("\n    <!-- ${colorEntry.name} family -->\n")
        }
        file.appendText("    $colorEntry\n")
        println(colorEntry)
    }

    writeFooter(file)
}

@Throws(IOException::class)
fun writeHeader(file: File) {
    file.clearFile()

    file.appendText("""<?xml version="1.0" encoding="UTF-8"?>
            |
            |<!--
            |  ~ Copyright (c) 2019. Example Systems, LLC. All rights reserved.
            |  ~ This product is protected by copyright and intellectual property laws in
            |  ~ the United States and other countries as well as by international treaties.
            |  ~ Example Systems products may be covered by one or more patents listed at
            |  ~ http://www.patents.example/go/patents.
            |  -->
            |
            |""".trimMargin())

    file.appendText("""<resources xmlns:tools="http://schemas.android.com/tools">
            |""".trimMargin())
}

// Truncates the file to empty content
fun File.clearFile() {
    writeText("")
}

@Throws(IOException::class)
fun writeFooter(file: File) {
    file.appendText("""</resources>
            |""".trimMargin())
}
