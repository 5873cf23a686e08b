package app.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes collections of one raw type (ArrayList, say) as JSON arrays; each collection
 * read is made by newCollection and filled with the elements read by the element type's adapter.
 */
class CollectionAdapterFactory(
    private val rawType: Class<*>,
    private val newCollection: () -> MutableCollection<*>
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || Types.getRawType(type) != rawType) return null
        val elementType = Types.collectionElementType(type, Collection::class.java)
        val elementAdapter = moshi.adapter<Any?>(elementType)
        return object : JsonAdapter<MutableCollection<Any?>>() {
            @Suppress("UNCHECKED_CAST")
            override fun fromJson(reader: JsonReader): MutableCollection<Any?>? {
                val collection = newCollection() as MutableCollection<Any?>
                reader.beginArray()
                while (reader.hasNext()) {
                    collection.add(elementAdapter.fromJson(reader))
                }
                reader.endArray()
                return collection
            }

            override fun toJson(writer: JsonWriter, value: MutableCollection<Any?>?) {
                writer.beginArray()
                value?.forEach { elementAdapter.toJson(writer, it) }
                writer.endArray()
            }
        }.nullSafe()
    }
}
