package integration

import android.content.Intent
import kotlin.reflect.KClass

/**
 * Launch intents that arrived while the app was not ready, kept per activity class until that
 * activity is created again with the app ready.
 */
object ActivityIntents {

    private val intents = mutableMapOf<KClass<*>, Intent>()

    @JvmStatic
    fun intents(): MutableMap<KClass<*>, Intent> = intents
}
