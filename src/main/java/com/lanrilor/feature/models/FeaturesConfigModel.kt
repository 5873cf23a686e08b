/*
 * Holds a single Data record as the top level of the model.
 */
package com.lanrilor.feature.models

data class FeaturesConfigModel(
    val data: Data
)
