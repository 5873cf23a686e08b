package app.bitmap

import android.content.ContentResolver
import android.net.Uri

/**
 * True for a URI that is not served through a content provider (a file: path or any other
 * scheme), which the app does not import unless told to.
 */
val Uri.isExternalUri: Boolean
    get() = scheme != ContentResolver.SCHEME_CONTENT
