package app.network

import com.lanrilor.net.AppStatus

/**
 * The app status and the status action code that are reported to operational data together.
 */
data class OpAppStatusData(
    val currentAppStatus: AppStatus,
    val statusActionCode: Int
)
