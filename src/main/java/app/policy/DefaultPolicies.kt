/*
 * Supplies a fixed default value for each nested Policy class through DefaultPolicyRepository, and
 * construction fails if any of those classes has no matching instance in the list.
 */
package app.policy

import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.Policy.*
import repository.DefaultPolicyRepository
import javax.inject.Inject

class DefaultPolicies @Inject constructor(): DefaultPolicyRepository {

    private val policies: List<Policy> = listOf(
        AccountUseCBA(false),
        AccountUseDualAuth(false),
        Sharing(true),
        Camera(true),
        Gallery(true),
        Microphone(true),
        Attachments(true),
        CopyPaste(true),
        CrashReports(true),
        DefaultExchangeUrl(""),
        DefaultExchangeEmail(""),
        DefaultUsername(""),
        DefaultPassword(""),
        AutodiscoveryUrls(emptyList()),
        Analytics(true),
        PrivacyPolicyLink(null),
        PrivacyDialog(1),
        DataLossPrevention(true),
        LimitOpenWith(false),
        AllowedApplications(emptyList()),
        UseOAuth(false),
        DisallowBackgroundSyncWhenAppIsLocked(false),
        Kerberos(false),
        GetEasDeviceIdentifier(null),
        FlaggedItems(true)
    )

    init {
        validateDefaults()
    }

    /**
     * check throws IllegalStateException naming the missed classes, so adding a Policy subtype
     * without a default here makes creating this class fail.
     */
    private fun validateDefaults() {
        val missed = Policy::class.nestedClasses.filter {
            val type = it.java
            policies.none { policy ->
                type.isInstance(policy)
            }
        }
        check(missed.isEmpty()) { "Some policies haven't any default values: $missed" }
    }

    /**
     * Returns the first listed instance of clazz; first() throws NoSuchElementException when none
     * exists, which validateDefaults rules out for nested Policy classes.
     */
    override fun <T : Policy> getPolicy(clazz: Class<T>): T =
            policies.filterIsInstance(clazz).first()
}
