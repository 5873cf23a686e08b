/*
 * Converts between JSON objects and PrivacyItem, reading and writing the eight capitalised keys
 * listed in options. Reading walks the object once and keeps each recognised value in a local. For
 * each of the four list fields it sees, it clears a bit in mask. Afterwards the mask decides
 * whether the plain constructor or Kotlin's synthetic default-arguments constructor builds the
 * item. String, list and boolean values go through three adapters taken from the given Moshi
 * instance, and the synthetic constructor is found once by reflection and cached.
 */
package com.lanrilor.privacy.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PrivacyItemJsonAdapter constructor(moshi: Moshi) : JsonAdapter<PrivacyItem>() {
    /**
     * The position of each key here is the number selectName returns, so the branches in fromJson
     * depend on this order; a new key needs a branch with the next number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ItemName", "ItemImageLabel",
        "ItemMainImageLabel", "SubItems", "SubItemsVisible", "CollectSubItemsList",
        "CannotSeeSubItemsList", "ProtectActionSubItemsList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifier")

    /**
     * One adapter serves all four list fields, SubItems and the three keys ending in SubItemsList,
     * each a List of PrivacySubItem.
     */
    private val subItemsAdapter: JsonAdapter<List<PrivacySubItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    PrivacySubItem::class.java), emptySet(), "subItems")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "subItemsVisible")

    /**
     * Set on the first read that lacks a list key; volatile so a value stored by one thread is
     * seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<PrivacyItem>? = null

    /**
     * A JSON null under any recognised key throws at once. A missing identifier, title, subTitle
     * or visibility flag throws only after the whole object is read. The four lists may be absent.
     */
    override fun fromJson(reader: JsonReader): PrivacyItem {
        reader.beginObject()
        var identifier: String? = null
        var title: String? = null
        var subTitle: String? = null
        var subItems: List<PrivacySubItem>? = null
        var isSubItemsVisible: Boolean? = null
        var collectItems: List<PrivacySubItem>? = null
        var cannotSeeItems: List<PrivacySubItem>? = null
        var protectActionSubItems: List<PrivacySubItem>? = null
        // Each cleared bit marks a defaulted parameter that was read from the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options, with values of any shape, are skipped so unknown fields
                    // don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    identifier = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("identifier", "ItemName", reader)

                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "ItemImageLabel", reader)

                }
                2 -> {
                    subTitle = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subTitle",
                                    "ItemMainImageLabel", reader)
                }
                3 -> {
                    subItems = subItemsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subItems", "SubItems", reader)
                    // Bit 3 matches subItems, the fourth constructor parameter counting from zero;
                    // the other list keys clear bits 5, 6 and 7 the same way.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    isSubItemsVisible = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subItemsVisible", "SubItemsVisible", reader)
                }
                5 -> {
                    collectItems = subItemsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("collectSubItemsList",
                                    "CollectSubItemsList", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    cannotSeeItems = subItemsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cannotSeeSubItemsList",
                                    "CannotSeeSubItemsList", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    protectActionSubItems = subItemsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("protectActionSubItemsList",
                                    "ProtectActionSubItemsList", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // All defaulted parameters were present, so the primary constructor is called directly
        if (mask == 0xffffff17.toInt()) {
            val localIdentifier = identifier
                    ?: throw Util.missingProperty("identifier", "ItemName", reader)
            val localTitle = title
                    ?: throw Util.missingProperty("title", "ItemImageLabel", reader)
            val localSubTitle = subTitle
                    ?: throw Util.missingProperty("subTitle", "ItemMainImageLabel", reader)
            // Each list is non-null here because its bit is cleared only after a non-null value
            // was stored.
            val localSubItems = subItems as List<PrivacySubItem>
            val localIsSubItemsVisible = isSubItemsVisible
                        ?: throw Util.missingProperty("subItemsVisible", "SubItemsVisible", reader)
            val localCollectItems = collectItems as List<PrivacySubItem>
            val localCannotSeeItems = cannotSeeItems as List<PrivacySubItem>
            val localProtectActionSubItems = protectActionSubItems as List<PrivacySubItem>
            return PrivacyItem(localIdentifier, localTitle, localSubTitle,
                localSubItems, localIsSubItemsVisible, localCollectItems,
                    localCannotSeeItems, localProtectActionSubItems)
        }

        // Reached when a list key was absent. Example: JSON whose only list key is SubItems leaves
        // mask 0xfffffff7, so bits 5, 6 and 7 stay set and this constructor uses the class
        // defaults for the three other lists.
        val constructor: Constructor<PrivacyItem> = constructorRef
                ?: PrivacyItem::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
                List::class.java, List::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                constructorRef = this
            }

        // Absent lists are passed as null; their set bits make the constructor substitute
        // defaults, and the trailing null fills the marker parameter.
        return constructor.newInstance(
            identifier ?: throw Util.missingProperty("identifier", "ItemName", reader),
            title ?: throw Util.missingProperty("title", "ItemImageLabel", reader),
            subTitle ?: throw Util.missingProperty("subTitle", "ItemMainImageLabel", reader),
            subItems,
            isSubItemsVisible ?: throw Util.missingProperty("subItemsVisible", "SubItemsVisible", reader),
            collectItems, cannotSeeItems,
            protectActionSubItems, mask, null)
    }

    override fun toJson(writer: JsonWriter, item: PrivacyItem?) {
        // Every key is written on each call, in the order below; a null item throws instead of
        // producing JSON null.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ItemName")
        stringAdapter.toJson(writer, item.identifier)
        writer.name("ItemImageLabel")
        stringAdapter.toJson(writer, item.title)
        writer.name("ItemMainImageLabel")
        stringAdapter.toJson(writer, item.subTitle)
        writer.name("SubItems")
        subItemsAdapter.toJson(writer, item.subItems)
        writer.name("SubItemsVisible")
        booleanAdapter.toJson(writer, item.subItemsVisible)
        writer.name("CollectSubItemsList")
        subItemsAdapter.toJson(writer, item.collectSubItemsList)
        writer.name("CannotSeeSubItemsList")
        subItemsAdapter.toJson(writer, item.cannotSeeSubItemsList)
        writer.name("ProtectActionSubItemsList")
        subItemsAdapter.toJson(writer, item.protectActionSubItemsList)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PrivacyItem").append(')')
    }
}
