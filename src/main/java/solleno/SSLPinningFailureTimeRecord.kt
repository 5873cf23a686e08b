package solleno

import app.room.ipc.h_2
import app.room.ipc.p0_2
import app.room.ipc.t_2
import app.room.ipc.z_2

/**
 * Each time row must point at an existing host _id, so the host is inserted first and deleted
 * last.
 */
@t_2(
    tableName = "sslPinningFailureTimeTable",
    foreignKeys = [z_2(
        entity = SslPinningFailureHostRecord::class,
        parentColumns = ["_id"],
        childColumns = ["hostId"]
    )]
)
data class SSLPinningFailureTimeRecord(
    val hostId: Long,
    val time: Long,
    @p0_2(autoGenerate = true)
    @h_2(name = "_id")
    val id: Long = 0
)
