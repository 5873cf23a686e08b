/*
 * Wraps a map whose keys and values share the one type T.
 */
package com.lormevio.solrodor.model.result

class MovingResult<T>(val mapping: Map<T, T>)
