/*
 * Room row for a host whose certificate pinning failed, stored once per host and port.
 */
package app.velnefen

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on hostName and port rejects a second row for the same pair.
 */
@Entity(
    tableName = "sslPinningFailureHostTable",
    indices =
        [
            Index(value = ["hostName", "port"], unique = true)
        ],
)
data class SslPinningFailureHostRecord(
    val hostName: String,
    val port: Int,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Long = 0L,
) {
    override fun toString(): String = "SSLPinningFailureHostRecord(hostName=$hostName, port=$port, id=$id)"
}
