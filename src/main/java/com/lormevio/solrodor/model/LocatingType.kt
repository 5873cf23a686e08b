/*
 * Names two placement modes, Copy and Move.
 */
package com.lormevio.solrodor.model

enum class LocatingType {
    Copy,
    Move,
}
