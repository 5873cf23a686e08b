/*
 * Collects compliance options through a fluent Builder whose with* methods each record one value
 * and return the same Builder; build() hands the collected retry count, feature map, delegate and
 * reporter to the private constructor.
 */
package compliance

class ComplianceConfiguration private constructor(
    val maxRetries: Int,
    private val features: Map<String, Boolean>,
    val delegate: ComplianceScheduler?,
    val reporter: CompliancePreferences?
) {

    /**
     * A feature never set through withFeature reads as disabled.
     */
    fun isFeatureEnabled(feature: String) = features[feature] ?: false

    class Builder {
        private val features: MutableMap<String, Boolean> = mutableMapOf()
        /**
         * Four retries apply unless withMaxRetries is called before build().
         */
        private var maxRetries = 4
        private var delegate: ComplianceScheduler? = null
        private var reporter: CompliancePreferences? = null


        fun withFeature(feature: String, bool: Boolean) = apply {
            features[feature] = bool
        }

        fun withMaxRetries(max: Int) = apply {
            maxRetries = max
        }

        fun withDelegate(delegate: ComplianceScheduler) = apply {
            this.delegate = delegate
        }

        fun withReporter(reporter: CompliancePreferences) = apply {
            this.reporter = reporter
        }

        fun build() = ComplianceConfiguration(maxRetries, features, delegate, reporter)
    }

}
