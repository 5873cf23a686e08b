/*
 * Two-valued outcome: the operation either succeeded or was cancelled.
 */
package com.lormevio.solrodor.model.result

enum class FendaTixResult {
    Success,
    Cancel
}
