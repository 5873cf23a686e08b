/*
 * Records whether authentication was opened by user choice or by an auth issue.
 */
package com.lormevio.solrodor.model

enum class AuthOpeningReason {
  UserDecision,
  AuthIssue
}
