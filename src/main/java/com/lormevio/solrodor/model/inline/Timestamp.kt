/*
 * Pairs a creation Date with an update Date; instances compare by reference.
 */
package com.lormevio.solrodor.model.inline

import java.util.Date

class Timestamp(val createdAt: Date, val updatedAt: Date)
