package solleno

import com.lanrilor.storage.databases.UnSecureDB
import app.velnefen.SslPinningFailureEvent
import app.velnefen.SslPinningFailureHostRecord
import org.koin.java.KoinJavaComponent

class SSLPinningFailureRepository {

    companion object {
        /**
         * 24 h × 60 min × 60 s × 1000 ms.
         */
        const val MILLIS_PER_DAY = 86400000
    }

    /**
     * The database is looked up from Koin on every call rather than kept in a field.
     */
    private fun getDatabase(): UnSecureDB = KoinJavaComponent.get(UnSecureDB::class.java)

    // Stores a failure time for the host, adding the host record first when it is not known yet
    fun isPinningFailure(sslPinningFailureHostRecord: SslPinningFailureHostRecord): Boolean {
        // Returns true only when the failure-time row insert reports a positive id.
        with(getDatabase()) {
            val clientTlsAuthDao = clientTlsAuthDao
            val sslPinningFailureDao = sslPinningFailureDao

            // Hosts are matched on both name and port, so the same host on another port gets its
            // own record.
            val currentSslPinningFailureHostRecord =
                clientTlsAuthDao.findHost(
                    sslPinningFailureHostRecord.hostName,
                    sslPinningFailureHostRecord.port
                )

            if (currentSslPinningFailureHostRecord == null) {
                val hostId = clientTlsAuthDao.insert(sslPinningFailureHostRecord)
                // A non-positive insert id means no host row was added, so no time is stored and
                // the method falls through to false.
                if (hostId > 0) {
                    return sslPinningFailureDao.insert(
                        SSLPinningFailureTimeRecord(
                            hostId,
                            System.currentTimeMillis()
                        )
                    ) > 0
                }
            } else {
                return sslPinningFailureDao.insert(
                    SSLPinningFailureTimeRecord(
                        currentSslPinningFailureHostRecord.id,
                        System.currentTimeMillis()
                    )
                ) > 0
            }
            return false
        }
    }

    fun clearRecords() {
        with(getDatabase()) {
            val clientTlsAuthDao = clientTlsAuthDao
            // Time rows go first because they point to host rows through a foreign key.
            sslPinningFailureDao.deleteAll()
            clientTlsAuthDao.deleteAll()
        }
    }

    fun deleteOlderThan(days: Int) {
        // Converting to Long before multiplying keeps large spans exact: 86,400,000 × 25 =
        // 2,160,000,000, which is above the Int maximum of 2,147,483,647.
        val dur = MILLIS_PER_DAY.toLong() * days
        // The cutoff is in epoch milliseconds, matching the time column; for days = 7 it is now
        // minus 604,800,000.
        val seconds = System.currentTimeMillis() - dur
        getDatabase().sslPinningFailureDao.deleteOlderThan(seconds)
    }

    // Hosts without any failure time are removed from the database
    fun getPendingEvents(): List<SslPinningFailureEvent> {
        with(getDatabase()) {
            val clientTlsAuthDao = clientTlsAuthDao
            val sslPinningFailureDao = sslPinningFailureDao

            val events: MutableList<SslPinningFailureEvent> = mutableListOf()
            val records = clientTlsAuthDao.getAllHosts()
            // Empty hosts are collected during the loop and removed in one call afterwards.
            val emptyRecordIds = mutableListOf<Long>()
            records.forEach {
                // One query runs per host, so cost grows with the number of host records.
                val time = sslPinningFailureDao.findByHostId(it.id)
                if (time.isNotEmpty()) {
                    events.add(SslPinningFailureEvent(it, time))
                } else {
                    emptyRecordIds.add(it.id)
                }
            }
            // Skips the delete call when every host still has at least one time.
            if (emptyRecordIds.isNotEmpty()) {
                clientTlsAuthDao.deleteByIds(emptyRecordIds)
            }
            return events
        }
    }

    fun deleteTimeRecords(pendingEvents: List<SslPinningFailureEvent>) {
        val sslPinningFailureDao = getDatabase().sslPinningFailureDao
        // Only the time rows named in the events are deleted. Their host rows stay until a later
        // getPendingEvents finds them empty and removes them.
        val sslPinningFailureTimeRecordIds = pendingEvents.flatMap {
            it.time.map { sslPinningFailureTimeRecord ->
                sslPinningFailureTimeRecord.id
            }
        }
        sslPinningFailureDao.deleteByIds(sslPinningFailureTimeRecordIds)
    }
}
