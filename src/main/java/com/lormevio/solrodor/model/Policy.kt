/*
 * Models each policy the app can receive as a subclass of a sealed class, so a when over Policy
 * can check that every kind is handled. Each subclass holds exactly one value. It exposes that
 * value through one of four interfaces: IBooleanPolicy as isEnabled, and IStringPolicy,
 * IStringListPolicy or IIntegerPolicy as value. Code that cares only about the value's type can
 * read it through the interface without naming the concrete policy.
 */
package com.lormevio.solrodor.model

/**
 * The policies the app can receive, each with the type of its value.
 */
sealed class Policy {
    class AccountUseCBA(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class Kerberos(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class AccountUseDualAuth(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class Sharing(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class Camera(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class FlaggedItems(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class Gallery(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class Microphone(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class Attachments(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class CopyPaste(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class CrashReports(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class DefaultExchangeUrl(override val value: String) : Policy(),
        IStringPolicy
    class DefaultExchangeEmail(override val value: String) : Policy(),
        IStringPolicy
    class DefaultUsername(override val value: String) : Policy(),
        IStringPolicy
    class DefaultPassword(override val value: String) : Policy(),
        IStringPolicy
    /**
     * It is still a subclass despite the deprecation, so an exhaustive when over Policy still
     * needs a branch for it, and using it draws a deprecation warning.
     */
    @Deprecated("Autodiscovery isn't supported")
    class AutodiscoveryUrls(override val value: List<String>) : Policy(),
        IStringListPolicy
    class Analytics(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    /**
     * Unlike the string policies above, this value may be null, so IStringPolicy's value must
     * allow null and readers through the interface must handle it.
     */
    class PrivacyPolicyLink(override val value: String?) : Policy(),
        IStringPolicy
    /**
     * The only policy with an integer value.
     */
    class PrivacyDialog(override val value: Int) : Policy(),
        IIntegerPolicy
    class DataLossPrevention(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class LimitOpenWith(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class AllowedApplications(override val value: List<String>) : Policy(),
        IStringListPolicy
    class UseOAuth(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class DisallowBackgroundSyncWhenAppIsLocked(override val isEnabled: Boolean) : Policy(),
        IBooleanPolicy
    class GetEasDeviceIdentifier(override val value: String?) : Policy(),
        IStringPolicy
}
