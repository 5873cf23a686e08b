/*
 * Defines three constant modes, Zip, Pdf and Multiply, carrying no extra data.
 */
package com.lormevio.solrodor.model

enum class OpenInMode {
    Zip,
    Pdf,
    Multiply
}
