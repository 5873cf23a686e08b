/*
 * Reads and writes a JSON array as a collection type the caller chooses, using Moshi's adapter for
 * the item class to handle each element.
 */
package com.lanrilor.privacy

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class GenericCollectionAdapter<TItem, TCollection : Collection<TItem>>(
    clazz: Class<TItem>,
    moshi: Moshi,
    createEmptyCollection: () -> TCollection
) : JsonAdapter<TCollection>() {

    private val itemAdapter = moshi.adapter(clazz)
    private val collectionFactory = createEmptyCollection

    @FromJson
    override fun fromJson(reader: JsonReader): TCollection? {
        // The factory must return a collection that accepts add, because items are added to it in
        // place.
        @Suppress("UNCHECKED_CAST")
        val collection = collectionFactory() as MutableCollection<TItem>

        reader.beginArray()
        while (reader.hasNext()) {
            // Items that the item adapter decodes as null are skipped, not added.
            itemAdapter.fromJson(reader)?.let { collection.add(it) }
        }
        reader.endArray()

        return collection as TCollection
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: TCollection?) {
        writer.beginArray()
        // A null collection is written as an empty array.
        value?.let {
            for (item in it) {
                itemAdapter.toJson(writer, item)
            }
        }
        writer.endArray()
    }
}
