package com.lanrilor.net

/**
 * The request for the analytics credential token; Koin hands out a new, unconfigured one on each
 * lookup.
 */
class AnalyticsCredentialTokenMessage
