package com.lanrilor.feature

/**
 * The release channel whose milestones decide which features are on by default.
 */
enum class FeatureChannel {
    GA
}
