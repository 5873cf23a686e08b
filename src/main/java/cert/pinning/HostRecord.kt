package cert.pinning

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrilor.storage.entity.PinSource
import com.lanrilor.storage.entity.PinVersion

@Entity(tableName = "CertificatePinningHost")
data class HostRecord(
    val host: String,
    @ColumnInfo(name = "pin_source")
    val pinSource: PinSource? = PinSource.DS,
    @ColumnInfo(name = "pin_version")
    val pinVersion: PinVersion = PinVersion.V1
) {
    /**
     * Zero marks a row that has not been saved yet, and Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId: Long = 0

    val hostName: String
        get() = host

    val source: PinSource?
        get() = pinSource

    val version: PinVersion
        get() = pinVersion
}
