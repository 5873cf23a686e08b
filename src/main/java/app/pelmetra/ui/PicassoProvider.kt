package app.pelmetra.ui

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.squareup.picasso.Picasso
import java.io.File
import java.io.IOException
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.squareup.picasso.OkHttp3Downloader

/**
 * Provides a Picasso instance with the pre-configured setup for HTTP caching and authentication.
 *
 */
object PicassoProvider {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private const val CACHE_SIZE_BYTES = 10 * 1024 * 1024 // 10 MB
    private const val CACHE_DIR_NAME = "picasso-cache"
    private var sharedCache: Cache? = null

    @Synchronized
    private fun sharedHttpCache(context: Context): Cache =
        sharedCache ?: createHttpCache(context).also { sharedCache = it }

    /**
     * Creates an HTTP cache instance backed by the app's cache directory.
     * This prevents the image from being downloaded from the server again and again.
     */
    @VisibleForTesting
    fun createHttpCache(context: Context): Cache {
        // The cache lives in a fixed folder under the app's cache directory, and the system may
        // clear that directory when storage runs low.
        val cacheDirectory = File(context.applicationContext.cacheDir, CACHE_DIR_NAME)

        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }

        return Cache(cacheDirectory, CACHE_SIZE_BYTES.toLong())
    }

    /**
     * Builds a Picasso instance from a given downloader.
     */
    @VisibleForTesting
    fun createPicasso(context: Context, downloader: OkHttp3Downloader): Picasso {
        val builder = Picasso.Builder(context)
        builder.downloader(downloader)
        return builder.build()
    }

    /**
     * An interceptor that takes care of authenticating every OkHttp3 request.
     */
    @VisibleForTesting
    class AuthInterceptor(private val authToken: String) : Interceptor {
        private val HEADER_NAME = "Authorization"

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // The token is sent as the Authorization value exactly as given, so the caller
            // supplies any scheme prefix. addHeader appends, so a request that already carries
            // this header ends up with two.
            val authRequest: Request = chain.request().newBuilder()
                .addHeader(HEADER_NAME, authToken)
                .build()
            return chain.proceed(authRequest)
        }

    }

    @VisibleForTesting
    fun createOkHttpClient(context: Context, authToken: String): okhttp3.OkHttpClient {
        // Being an application interceptor, this runs once per call, whether the response comes
        // from the network or from the cache.
        return OkHttpClient.Builder().addInterceptor(AuthInterceptor(authToken))
            .cache(sharedHttpCache(context)).build()
    }

    /**
     * Creates an instance of an authenticated [Picasso].
     * This ensures all of the requests made by this [Picasso] instance transfer over the given [authToken].
     *
     * Note: the Picasso instance provided by [Picasso.get] is NOT configured with this HTTP cache or authentication.
     * Therefore if the requesting an image on an authenticated server, we must use this method to create a Picasso instance.
     */
    fun createAuthenticatedPicasso(context: Context, authToken: String): Picasso? {
        // Each call builds a new client bound to the given token, so a changed token needs a new
        // Picasso instance.
        val downloader = OkHttp3Downloader(createOkHttpClient(context, authToken))
        return createPicasso(context, downloader)
    }
}
