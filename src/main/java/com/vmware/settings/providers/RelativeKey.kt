/*
 * Strips the base schema and dot from a key path: "a.b.c" under "a" gives "b.c". An empty or equal
 * schema returns the whole path, and a foreign path gives an empty string.
 */
package com.vmware.settings.providers

fun getRelativeKey(ctx: Context): String {
    val baseSchema = ctx.baseSchema
    val keypath = ctx.keypath

    var relativeKey = ""
    if (baseSchema.isNotEmpty() && baseSchema != keypath) {
        if (keypath.startsWith("$baseSchema.")) {
            relativeKey = keypath.substring("$baseSchema.".length)
        }
    } else {
        relativeKey = keypath
    }

    return relativeKey
}
