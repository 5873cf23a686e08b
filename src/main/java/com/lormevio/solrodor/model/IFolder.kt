/*
 * Gives every folder a UniId identifier and a title string.
 */
package com.lormevio.solrodor.model

interface IFolder {
    val uniId: UniId
    val title: String
}
