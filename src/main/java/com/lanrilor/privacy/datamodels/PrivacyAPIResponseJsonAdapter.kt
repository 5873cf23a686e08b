/*
 * Reads and writes a PrivacyAPIResponse as a JSON object with four keys. fromJson matches each key
 * by its index in options. It decodes the value with either the shared list adapter or the int
 * adapter and keeps it in a nullable local. Once the object closes, any local that is still null
 * raises a missing-property error. A key that is present but holds JSON null fails at once, and
 * unknown keys are skipped. toJson writes the same four keys in a fixed order.
 */
package com.lanrilor.privacy.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PrivacyAPIResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyAPIResponse>() {
    /**
     * The index of each name here is the case number in fromJson's when, so reordering these
     * strings without also changing the cases would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "WhatWeCannotSee", "WhatWeCollect", "HowWeCanProtectYou", "OwnershipTypeMask"
    )

    /**
     * One adapter serves all three list properties because they share the element type
     * PrivacyItem.
     */
    private val listOfPrivacyItemAdapter: JsonAdapter<List<PrivacyItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, PrivacyItem::class.java
        ), emptySet(), "whatWeCannotSee"
    )

    /**
     * Looks up the adapter for the primitive int type, which is used only for OwnershipTypeMask.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "ownershipTypeMask")


    override fun fromJson(reader: JsonReader): PrivacyAPIResponse {

        // Each local stays null until its key is read, which is how absent keys are detected after
        // the loop. A repeated key overwrites the earlier value.
        var whatWeCannotSee: List<PrivacyItem>? = null
        var whatWeCollect: List<PrivacyItem>? = null
        var howWeCanProtectYou: List<PrivacyItem>? = null
        var ownershipTypeMask: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index for a known key, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    val result = listOfPrivacyItemAdapter.fromJson(reader)
                    // A key that is present but holds null fails here, rather than being reported
                    // later as missing.
                    whatWeCannotSee = result
                        ?: throw Util.unexpectedNull("whatWeCannotSee", "WhatWeCannotSee", reader)
                }

                1 -> {
                    val result = listOfPrivacyItemAdapter.fromJson(reader)
                    whatWeCollect = result
                        ?: throw Util.unexpectedNull("whatWeCollect", "WhatWeCollect", reader)
                }

                2 -> {
                    val result = listOfPrivacyItemAdapter.fromJson(reader)
                    howWeCanProtectYou = result
                        ?: throw Util.unexpectedNull("howWeCanProtectYou", "HowWeCanProtectYou", reader)
                }

                3 -> {
                    val result = intAdapter.fromJson(reader)
                    ownershipTypeMask = result
                        ?: throw Util.unexpectedNull("ownershipTypeMask", "OwnershipTypeMask", reader)
                }

                -1 -> {
                    // Unknown keys are consumed together with their values so the next iteration
                    // starts at a fresh name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check required fields
        if (whatWeCannotSee == null) {
            // This is reached only when the key never appeared. The checks run in declaration
            // order, so only the first absent property is reported.
            throw Util.missingProperty("whatWeCannotSee", "WhatWeCannotSee", reader)
        }
        if (whatWeCollect == null) {
            throw Util.missingProperty("whatWeCollect", "WhatWeCollect", reader)
        }
        if (howWeCanProtectYou == null) {
            throw Util.missingProperty("howWeCanProtectYou", "HowWeCanProtectYou", reader)
        }
        if (ownershipTypeMask == null) {
            throw Util.missingProperty("ownershipTypeMask", "OwnershipTypeMask", reader)
        }

        // By this point all four locals are non-null, so smart casts let them pass to the
        // constructor's non-null parameters.
        return PrivacyAPIResponse(whatWeCannotSee, whatWeCollect, howWeCanProtectYou, ownershipTypeMask)
    }

    override fun toJson(writer: JsonWriter, value: PrivacyAPIResponse?) {
        // A null value is rejected here. Callers who need null output must wrap the adapter with
        // nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same names as options, so reading this output back with
        // fromJson fills every property.
        writer.beginObject()

        writer.name("WhatWeCannotSee")
        listOfPrivacyItemAdapter.toJson(writer,value.whatWeCannotSee )

        writer.name("WhatWeCollect")
        listOfPrivacyItemAdapter.toJson(writer,value.whatWeCollect )

        writer.name("HowWeCanProtectYou")
        listOfPrivacyItemAdapter.toJson(writer,value.howWeCanProtectYou )

        writer.name("OwnershipTypeMask")
        intAdapter.toJson(writer,value.ownershipTypeMask )

        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PrivacyAPIResponse").append(')')
    }
}
