// Stand-in for the WS1 feature-management library's CriteriaRepositiory (com.vmware.ws1.fm),
// which no registry serves: the criteria known by name; a later one replaces an earlier one.
package com.vmware.ws1.fm.criteria

import java.util.concurrent.ConcurrentHashMap

object CriteriaRepositiory {
    private val criteria = ConcurrentHashMap<String, Criteria>()

    fun addCriteria(name: String, value: Criteria) {
        criteria[name] = value
    }

    fun getCriteria(name: String): Criteria? = criteria[name]
}
