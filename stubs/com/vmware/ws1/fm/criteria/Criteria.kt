// Stand-in for the WS1 feature-management library's Criteria (com.vmware.ws1.fm), which no
// registry serves: a named rule that reads its payload and tells whether a payload matches it.
package com.vmware.ws1.fm.criteria

interface Criteria {
    fun getCriteriaName(): String

    fun parse(payload: String): Boolean

    fun matches(payload: String): Boolean
}
