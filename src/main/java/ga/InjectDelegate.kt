package ga

import org.koin.core.context.GlobalContext
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Property delegate that looks its value up on first read: the Koin definition for the class,
 * else, for a class that has one, a new instance made with its no-argument constructor.
 */
class InjectDelegate<T : Any>(private val kClass: KClass<T>) : ReadOnlyProperty<Any?, T> {

    private val instance: T by lazy {
        GlobalContext.getOrNull()?.getOrNull<T>(kClass, null, null)
            ?: kClass.java.getDeclaredConstructor().let {
                it.isAccessible = true
                it.newInstance()
            }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = instance
}
