/*
 * Holds the app's version name, numeric version code and build date.
 */
package com.lormevio.solrodor.model

import java.util.Date

data class AppInfo(
  val versionName: String,
  val versionCode: Int,
  val buildDate: Date
)
