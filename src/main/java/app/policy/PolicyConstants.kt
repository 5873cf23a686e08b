package app.policy

/**
 * Settings type requested when fetching app settings.
 */
internal const val FETCH_TYPE = "32"
