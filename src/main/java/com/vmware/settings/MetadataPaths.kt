package com.vmware.settings

/*
 * Helpers for turning keys into metadata paths
 */
object MetadataPaths {

/** KEY for where metadata is stored */
const val METADATA_KEY = "_asm_metadata"

/** KEY for where metadata's children live */
const val CHILDREN_KEY = "children"

/** turn a given child index into that child's path within metadata */
fun childPath(principal: String, childIndex: Int): String {
    // For example, childPath("a", 2) gives "a._asm_metadata.children[2]"; the index is not
    // range-checked.
    return "$principal.$METADATA_KEY.$CHILDREN_KEY[$childIndex]"
}

/** returns true if the given key represents metadata for our children */
fun isChildrenKey(specifier: String): Boolean {
    // Exact, case-sensitive match only.
    return (specifier == CHILDREN_KEY)
}
}
