package com.lanrilor.feature.extension

import com.lanrilor.feature.FeatureChannel

/**
 * The release channel the registry follows.
 */
class MilestoneProvider(val channel: FeatureChannel)
