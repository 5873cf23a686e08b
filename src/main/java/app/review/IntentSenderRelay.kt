package app.review

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.google.android.play.core.common.IntentSenderForResultStarter

/** Adapte une fonction à sept paramètres à l’interface [IntentSenderLauncher] en lui transmettant chaque appel. */
class IntentSenderRelay(
    @JvmField val target: (IntentSender, Int, Intent?, Int, Int, Int, Bundle?) -> Unit,
) : IntentSenderForResultStarter {
    override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        fillIn: Intent?,
        flags: Int,
        extrasMask: Int,
        extrasValues: Int,
        options: Bundle?,
    ) {
        // Four Int arguments share one type, so a swapped order still compiles; keep this order
        // matching target's signature.
        target(intent, requestCode, fillIn, flags, extrasMask, extrasValues, options)
    }
}
