/*
 * Room entity for one pinning-failure timestamp. A foreign key ties hostId to a host record's _id.
 * The id is generated on insert while it is left at 0.
 */
package solleno

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import androidx.room.Entity
import androidx.room.ForeignKey
import app.velnefen.SslPinningFailureHostRecord

@Entity(
    tableName = "sslPinningFailureTimeTable",
    foreignKeys = [ForeignKey(
        entity = SslPinningFailureHostRecord::class,
        parentColumns = ["_id"],
        childColumns = ["hostId"]
    )]
)
data class SSLPinningFailureTimeRecord(
    val hostId: Long,
    val time: Long,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Long = 0
)
