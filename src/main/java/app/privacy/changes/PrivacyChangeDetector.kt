/*
 * Decides whether the new AWPrivacyConfig differs from the accepted one stored in
 * PrivacyConfigRepository, and how. computeConfigChange checks the stored hash, locale, additional
 * configs, device-management items and version in order, and returns MismatchedResult as soon as
 * one check yields it. Otherwise data-collection and app-permission items are diffed with
 * ChangeCalculator and combined with the device-management delta into one ChangeSet. The accepted
 * config is read from the repository on each access.
 */
package app.privacy.changes

import app.privacy.PrivacyConfigRepository
import com.lanrilor.privacy.AWPrivacyConfig
import com.lanrilor.privacy.AWPrivacyContent
import com.lanrilor.privacy.changeNotification.ChangeSet
import com.lanrilor.privacy.datamodels.AdditionalConfig
import com.lanrilor.privacy.datamodels.PrivacyItem

/**
 * Calculates privacy changes between the accepted config and the new config
 */

class PrivacyChangeDetector(private val settings: PrivacyConfigRepository, private val config: AWPrivacyConfig) {

    private val acceptedConfig: AWPrivacyConfig?
        get() = settings.acceptedConfig

    fun computeConfigChange(): ChangeResult {

        // A null stored hash or the literal "default" skips all comparison and ends in the
        // MismatchedResult at the bottom.
        val isConfigChanged = settings.configDataHash != null && settings.configDataHash != "default"

        if (isConfigChanged) {
            val acceptedConfigValue = acceptedConfig
            val isLocalChange = acceptedConfigValue != null && config.locale != acceptedConfigValue.locale

            if (isLocalChange) return ChangeResult.MismatchedResult()

            if (computeAdditionalConfigChange() is ChangeResult.MismatchedResult) return ChangeResult.MismatchedResult()

            val mdmLinkChanged = computeDeviceChange()
            if (mdmLinkChanged is ChangeResult.MismatchedResult) return ChangeResult.MismatchedResult()
            // With an unchanged version hash and no device-management change, the item lists are
            // never diffed.
            if (!isVersionChanged() && mdmLinkChanged is ChangeResult.NoChange) return ChangeResult.NoChange()

            // From here on, the version changed or the device result is Changed. A changed version
            // without an accepted config counts as a mismatch.
            if (acceptedConfig == null && isVersionChanged()) return ChangeResult.MismatchedResult()

            // Read once into a local so the null check smart-casts, because the property getter
            // goes back to the repository on every read.
            val latestAcceptedConfig = acceptedConfig
            var dataCollectItemDelta = null as ChangeSet.Delta?
            var appPermissionItemDelta = null as ChangeSet.Delta?
            if (latestAcceptedConfig != null) {
                val dataCollectionCalculator =
                    ChangeCalculator(
                        ChangeCalculator.Request(
                            latestAcceptedConfig.dataCollectionItems,
                            config.dataCollectionItems
                        )
                    )
                // Every item the calculator reports must be an AWPrivacyContent, or the cast
                // throws ClassCastException.
                dataCollectItemDelta = dataCollectionCalculator.changeList?.let {
                    ChangeSet.Delta(
                        it.added?.map { item -> item as AWPrivacyContent },
                        it.removed?.map { item -> item as AWPrivacyContent })
                }

                val appDataCollectionCalculator =
                    ChangeCalculator(
                        ChangeCalculator.Request(
                            latestAcceptedConfig.appPermissionItems,
                            config.appPermissionItems
                        )
                    )
                appPermissionItemDelta = appDataCollectionCalculator.changeList?.let {
                    ChangeSet.Delta(
                        it.added?.map { item -> item as AWPrivacyContent },
                        it.removed?.map { item -> item as AWPrivacyContent })
                }
            }

            var deviceMgmtItemDelta = null as ChangeSet.Delta?
            if (mdmLinkChanged is ChangeResult.Changed) {
                deviceMgmtItemDelta = mdmLinkChanged.changeSet.deviceManagementItems
            }

            // Categories without changes stay null in the ChangeSet, and if all three are null the
            // result is NoChange.
            if (dataCollectItemDelta != null || appPermissionItemDelta != null || deviceMgmtItemDelta != null) {
                return ChangeResult.Changed(
                    ChangeSet(
                        deviceManagementItems = deviceMgmtItemDelta,
                        appPermissionItems = appPermissionItemDelta,
                        dataCollectionItems = dataCollectItemDelta
                    )
                )
            } else return ChangeResult.NoChange()

        }
        return ChangeResult.MismatchedResult()
    }

    fun isVersionChanged(): Boolean {
        // With no accepted config the left side is null, so this is true whenever the new config's
        // versionHash is non-null.
        return settings.acceptedConfig?.versionHash() != config.versionHash()
    }

    fun computeDeviceChange(): ChangeResult {
        var mdmLinkChanged: ChangeResult = ChangeResult.NoChange()
        // Without a device-management link the result is always NoChange.
        if (config.deviceManagementLink != null) {
            val latestMitaNo = settings.latestMitaNo
            val acceptedMitaNo = if (latestMitaNo != null) settings.acceptedMitaNo else null
            // When both are present, their whatWeCollect lists are diffed into a ChangeSet holding
            // only the device-management delta. If either is missing, a changed version gives a
            // mismatch and an unchanged one gives NoChange.
            if (latestMitaNo != null && acceptedMitaNo != null) {
                val deviceManagementCalculator = ChangeCalculator(
                    ChangeCalculator.Request<PrivacyItem>(
                        acceptedMitaNo.whatWeCollect, latestMitaNo.whatWeCollect
                    )
                )
                mdmLinkChanged = deviceManagementCalculator.changeList?.let {
                    ChangeResult.Changed(
                        ChangeSet(
                            ChangeSet.Delta(
                                it.added?.map { item -> item as PrivacyItem },
                                it.removed?.map { item -> item as PrivacyItem }
                            ),
                            null,
                            null
                        )
                    )
                } ?: ChangeResult.NoChange()
            } else mdmLinkChanged = if (isVersionChanged()) ChangeResult.MismatchedResult() else ChangeResult.NoChange()
        }
        return mdmLinkChanged
    }

    fun computeAdditionalConfigChange(): ChangeResult {
        // A missing accepted config counts as an empty list, so new additional configs give a size
        // mismatch, e.g. 0 against 2.
        val acceptedItemList = acceptedConfig?.additionalConfig ?: listOf()
        val newList = config.additionalConfig
        val isConfigItemSizeChanged = acceptedItemList.size != newList.size
        return if (isConfigItemSizeChanged) {
            ChangeResult.MismatchedResult()
        } else compareAdditionalConfigs(acceptedItemList, newList)
    }

    fun compareAdditionalConfigs(
        acceptedConfig: List<AdditionalConfig>,
        newConfig: List<AdditionalConfig>
    ): ChangeResult {
        // Sorting by hashCode lets the list equality check ignore order. The caller already made
        // the sizes equal, so an empty side means both are empty, which gives NoChange.
        val isConfigChanged = acceptedConfig.isNotEmpty() && newConfig.isNotEmpty() &&
                acceptedConfig.sortedBy { it.hashCode() } != newConfig.sortedBy { it.hashCode() }

        return if (isConfigChanged) ChangeResult.MismatchedResult() else ChangeResult.NoChange()
    }
}
