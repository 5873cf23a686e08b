package com.lanrilor.sdk

/**
 * Marks an SDK type with the scope number it belongs to.
 */
@Target(AnnotationTarget.CLASS)
annotation class SdkApi(val scope: Int)
