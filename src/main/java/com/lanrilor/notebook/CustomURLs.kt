package com.lanrilor.notebook

/**
 * All the app deeplinks
 */
enum class CustomURLs  {
    NOTES,
    TASKS,
    CREATE_NOTE_FROM_TEMPLATE,
    CREATE_NOTE,
    CREATE_TASK,
    FAVORITES,
    DEFAULT;

    /**
     * Maps each entry to its deeplink URI. DEFAULT is the bare scheme with no host.
     */
    override fun toString(): String {
        return when (this) {
            NOTES -> "notebook://notes"
            TASKS -> "notebook://tasks"
            CREATE_NOTE_FROM_TEMPLATE -> "notebook://createnotefromtemplate"
            CREATE_NOTE -> "notebook://createnote"
            CREATE_TASK -> "notebook://createtask"
            FAVORITES -> "notebook://favorites"
            DEFAULT -> "notebook://"
        }
    }
}
