/*
 * Models a log request by level, action (the nested constants name values 1 to 3) and creation
 * time.
 */
package app.logging

open class LogRequest {
    var level: Int = 0
    var action: Int = 1
    var createdTime: Long = System.currentTimeMillis()

    /**
     * hashCode and equals use only action and createdTime, so two requests that differ only in
     * level are equal here.
     */
    override fun hashCode(): Int {
        var result = action
        result = 31 * result + createdTime.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so a subclass instance never equals a plain
        // LogRequest.
        if (javaClass != other?.javaClass) return false

        other as LogRequest

        if (action != other.action) return false
        if (createdTime != other.createdTime) return false

        return true
    }


    interface LogRequestConstants {
        companion object {
            const val ACTION_1: Int = 1
            const val ACTION_2: Int = 2
            const val ACTION_3: Int = 3
        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class ActionType
    }
}
