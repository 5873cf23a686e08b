/*
 * Converts between JSON objects and PrivacySubItem using the keys SubItemName, Label and
 * Description. Reading keeps each recognised value in a local, skips other keys, and builds the
 * item after the closing brace. Writing emits all three keys in that order.
 */
package com.lanrilor.privacy.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class PrivacySubItemJsonAdapter constructor(moshi: Moshi) : JsonAdapter<PrivacySubItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("SubItemName", "Label", "Description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifier")

    /**
     * Unlike stringAdapter, a JSON null here yields null rather than an error; a missing
     * Description also leaves subTitle null, so both give the same item.
     */
    private val subTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subTitle")

    override fun fromJson(reader: JsonReader): PrivacySubItem {
        reader.beginObject()
        var identifier: String? = null
        var title: String? = null
        var subTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, before the end of the object is
                    // reached.
                    identifier = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("identifier", "SubItemName", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "Label", reader)
                }
                2 -> {
                    subTitle = subTitleAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // SubItemName and Label must both appear somewhere in the object; only Description may be
        // left out.
        val localIdentifier = identifier
                ?: throw Util.missingProperty("identifier", "SubItemName", reader)
        val localTitle = title
                    ?: throw Util.missingProperty("title", "Label", reader)
        return PrivacySubItem(
            localIdentifier,
            localTitle,
            subTitle
        )
    }

    /**
     * A null Description is still written, through subTitleAdapter, which accepts null, while a
     * null item is refused.
     */
    override fun toJson(writer: JsonWriter, item: PrivacySubItem?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SubItemName")
        stringAdapter.toJson(writer, item.identifier)
        writer.name("Label")
        stringAdapter.toJson(writer, item.title)
        writer.name("Description")
        subTitleAdapter.toJson(writer, item.subTitle)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PrivacySubItem").append(')')
    }
}
