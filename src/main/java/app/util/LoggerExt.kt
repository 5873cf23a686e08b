package app.util

/*
 * Kotlin entry points to [Logger]: plain functions taking the tag first, and the same calls made
 * on the tag itself.
 */

fun verbose(tag: String, msg: String) = Logger.verbose(tag, msg)

fun debug(tag: String, msg: String) = Logger.debug(tag, msg)

fun info(tag: String, msg: String) = Logger.info(tag, msg)

fun infoWithArg(tag: String, format: String, arg: Any?) = Logger.infoWithArg(tag, format, arg)

fun warn(tag: String, msg: String) = Logger.warn(tag, msg)

fun warnWithArg(tag: String, format: String, arg: Any?) = Logger.warnWithArg(tag, format, arg)

fun error(tag: String, msg: String) = Logger.error(tag, msg)

fun errorWithThrowable(tag: String, msg: String, throwable: Throwable?) = Logger.errorWithThrowable(tag, msg, throwable)

@JvmName("debugOnTag")
fun String.debug(msg: String) = Logger.debug(this, msg)

@JvmName("infoOnTag")
fun String.info(msg: String) = Logger.info(this, msg)

@JvmName("errorOnTag")
fun String.error(msg: String) = Logger.error(this, msg)

@JvmName("errorWithThrowableOnTag")
fun String.errorWithThrowable(msg: String, throwable: Throwable?) = Logger.errorWithThrowable(this, msg, throwable)

/** Null and empty arrays count as all zero. */
fun ByteArray?.isAllZero(): Boolean = ByteArrayUtilsKt.isAllZero(this)

/** Marks a value as used; it is left as it is. */
fun Any?.consume() = Unit
