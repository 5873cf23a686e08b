package com.lanrilor.integration.app

import android.content.ContentProvider
import javax.inject.Inject

/**
 * Base class for content providers that refuses database access while the app is locked.
 * `ContentProvider`s for an integrated app should always subclass this class.
 * */
abstract class NoMainThreadContentProvider : ContentProvider() {

    @Inject
    lateinit var appState: AppState

    /**
     * Subclasses call this before each database access. It throws only in the Locked state.
     */
    fun checkNotLocked() {
        if (appState.get() == AppState.State.Locked) {
            throw IllegalStateException("Database access while app is locked")
        }
    }
}
