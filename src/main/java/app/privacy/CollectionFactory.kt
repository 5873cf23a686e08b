package app.privacy

import com.lanrilor.privacy.GenericCollectionAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Moshi factory for one collection class: a field of that class with one type argument is read
 * into a fresh collection from createEmptyCollection, each element through Moshi's adapter for it.
 */
class CollectionFactory<TCollection : MutableCollection<Any>>(
    private val collectionClass: Class<*>,
    private val createEmptyCollection: () -> TCollection
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || Types.getRawType(type) != collectionClass) return null
        val itemType = (type as? ParameterizedType)?.actualTypeArguments?.singleOrNull() ?: return null
        @Suppress("UNCHECKED_CAST")
        val itemClass = Types.getRawType(itemType) as Class<Any>
        return GenericCollectionAdapter(itemClass, moshi, createEmptyCollection)
    }
}
