/*
 * Keeps locally stored flagged items (JalraVo) in two-way sync with an Exchange account over EWS,
 * running as an intent service. handleIntent checks the flagged-items policy and the stored
 * account, builds a TaskSource, and synchronize then runs three steps in a fixed order: it
 * re-queues failed pushes, pushes pending local edits, then pulls server changes and deletions.
 * All steps share the local repository, and each item's syncStatus drives their decisions:
 * SYNCING_TO_EXCHANGE marks a local edit waiting to be pushed, SYNCED lets server data overwrite
 * the item, CONFLICT means both sides changed, and SYNC_TO_EXCHANGE_FAIL is retried on the next
 * run.
 */
package com.lormevio.solrodor.service.ews

import exchange.ExchangeAccountStore
import app.di.AnalyticsSink
import app.di.NotebookAnalyticsContext
import android.content.Context
import android.content.Intent
import com.lanrilor.integration.app.LockSafeIntentService
import com.fenrobex.ews.EWSAuthFailure
import com.fenrobex.ews.requests.impl.types.WellKnownFolderName
import com.sytevel.richtexteditor.converter.parser.HtmlParser
import com.lormevio.solrodor.analytics.AnalyticsProperty
import com.lormevio.solrodor.model.JalraVo
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.SyncStatus.CONFLICT
import com.lormevio.solrodor.model.SyncStatus.SYNCED
import com.lormevio.solrodor.model.SyncStatus.SYNCING_TO_EXCHANGE
import com.lormevio.solrodor.model.SyncStatus.SYNC_TO_EXCHANGE_FAIL
import com.lormevio.solrodor.model.inline.JalraVoId
import com.lormevio.solrodor.model.inline.ItemBody
import com.lormevio.solrodor.model.inline.Timestamp
import com.lormevio.solrodor.service.sync.e.ServerConflictException
import com.lormevio.solrodor.service.sync.e.ServerException
import com.lormevio.solrodor.service.sync.e.ServerNetworkException
import com.lormevio.solrodor.service.sync.e.ServerNotFoundException
import app.di2.CredentialComponent
import app.ews.service.EwsItem
import app.ews.service.TaskDetails
import app.ews.service.TaskSource
import jalravo.JalraVoRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import logging.Logger2 as Logger
import policy.PolicyRepository

class EwsFlaggedItemsService : LockSafeIntentService("EwsFlaggedItemsService") {

    /**
     * The local store that every sync step reads and writes; items are matched to Exchange by
     * ewsSpecificId.id, and the changeKey tells whether a version changed.
     */
    @Inject
    internal lateinit var flaggedEmailsRepository: JalraVoRepository

    @Inject
    internal lateinit var policiesRepository: PolicyRepository

    @Inject
    internal lateinit var ewsComponentBuilder: CredentialComponent.EwsComponentBuilder

    @Inject
    internal lateinit var superColliderAnalytics: AnalyticsSink

    @Inject
    internal lateinit var exchangeAccountRepository: ExchangeAccountStore

    companion object {
        private val TAG = EwsFlaggedItemsService::class.java.simpleName

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, EwsFlaggedItemsService::class.java)
    }

    // Network failures fall back to the given value instead of aborting the sync
    private suspend fun <T> safeServerQuery(safeValue: T, block: suspend () -> T): T = try {
        block()
    } catch (e: ServerNetworkException) {
        safeValue
    }

    /**
     * Restoring first lets failed items be pushed in this same run, and pushing before pulling
     * saves the server's new changeKey, so the pull then sees a matching key and skips the item.
     */
    private suspend fun synchronize(authExchangeRepository: TaskSource) {
        Logger.tag(TAG).debug("synchronize()")
        try {
            restoreFailedSyncStatuses()
            synchronizeAllToExchange(authExchangeRepository)
            synchronizeAllFromExchange(authExchangeRepository)
        } catch (e: ServerNetworkException) {
            Logger.tag(TAG).error(e, "Can't synchronize flagged items")
        } catch (e: EWSAuthFailure) {
            Logger.tag(TAG).error(e, "Can't synchronize flagged items")
        }
        Logger.tag(TAG).debug("finish()")
    }

    private suspend fun synchronizeAllToExchange(exchangerRepositoryI: TaskSource) {
        Logger.tag(TAG).debug("synchronizeAllToExchange()")

        flaggedEmailsRepository.getAll()
                .filter { email -> email.syncStatus == SYNCING_TO_EXCHANGE }
                .forEach { jalraVo -> synchronizeOneToExchange(exchangerRepositoryI, jalraVo) }
    }

    private suspend fun synchronizeOneFromExchange(exchangeEmail: TaskDetails) {
        Logger.tag(TAG).debug("synchronizeOneFromExchange(name = ${exchangeEmail.title})")

        val localEmail = flaggedEmailsRepository.getByEwsId(exchangeEmail.ewsSpecificId.id)

        when {
            // An item that is new on the server gets a fresh local id and is saved as SYNCED.
            localEmail == null -> mapToJalraVo(null, exchangeEmail).apply {
                flaggedEmailsRepository.save(this)

                Logger.tag(TAG).debug("save(name = $name, syncStatus = $syncStatus)")
            }

            // A matching changeKey means the local copy is current, so nothing is written.
            localEmail.ewsSpecificId.changeKey != exchangeEmail.ewsSpecificId.changeKey -> {
                when {
                    // With no pending local edit, server data overwrites the item while its id,
                    // creation time and status are kept.
                    localEmail.syncStatus == SYNCED -> mapToJalraVo(localEmail, exchangeEmail).apply {
                        flaggedEmailsRepository.save(this)

                        Logger.tag(TAG).debug("save(name = $name, syncStatus = $syncStatus)")
                    }

                    // Both sides changed, so the server version is stored but flagged CONFLICT;
                    // items in any other status are left as they are.
                    localEmail.syncStatus == SYNCING_TO_EXCHANGE -> mapToJalraVo(localEmail, exchangeEmail).apply {
                        flaggedEmailsRepository.save(copy(syncStatus = CONFLICT))

                        Logger.tag(TAG).debug("save(name = $name, syncStatus = $syncStatus)")
                    }
                }
            }
        }
    }

    internal suspend fun synchronizeOneToExchange(exchangeRepository: TaskSource, jalraVo: JalraVo) {
        Logger.tag(TAG).debug("synchronizeOneToExchange(name = ${jalraVo.name})")
        // Only pending items are sent; calls for any other status do nothing.
        when (jalraVo.syncStatus) {
            SYNCING_TO_EXCHANGE -> try {
                // The returned id carries the server's new changeKey. If it is null, the `!!`
                // throws outside these catch clauses, and handleIntent's catch ends the run.
                val ewsSpecificId = exchangeRepository.updateJalraVo(jalraVo)

                flaggedEmailsRepository.save(jalraVo.copy(ewsSpecificId = ewsSpecificId!!, syncStatus = SYNCED))

                superColliderAnalytics.track(buildSyncAnalyticsEvent(true))
            } catch (e: ServerConflictException) {
                superColliderAnalytics.track(buildSyncAnalyticsEvent(false))

                // CONFLICT is not reset by restoreFailedSyncStatuses, so the item is not retried
                // automatically.
                flaggedEmailsRepository.save(jalraVo.copy(syncStatus = CONFLICT))
            } catch (e: ServerNotFoundException) {
                superColliderAnalytics.track(buildSyncAnalyticsEvent(false))

                // The item no longer exists on the server, so the local copy is dropped.
                flaggedEmailsRepository.removeById(jalraVo.id)
            } catch (e: ServerException) {
                superColliderAnalytics.track(buildSyncAnalyticsEvent(false))

                // Marked for retry: the next run's restoreFailedSyncStatuses sets it back to
                // SYNCING_TO_EXCHANGE.
                flaggedEmailsRepository.save(jalraVo.copy(syncStatus = SYNC_TO_EXCHANGE_FAIL))
            }
            else -> Unit
        }
    }

    /**
     * Removes every local item whose EWS id is missing from the list, whatever its sync status.
     * For example, local A, B, C against server A, C removes B, and an empty list removes
     * everything.
     */
    private suspend fun deleteNonexistentFromExchange(exchangeItems: List<EwsItem>) {
        Logger.tag(TAG).debug("deleteNonexistentFromExchange()")

        flaggedEmailsRepository.getAll()
                .filter { localJalraVo -> exchangeItems.all { localJalraVo.ewsSpecificId.id != it.ewsSpecificId.id } }
                .forEach { localJalraVo ->
                    Logger.tag(TAG).debug("deleteById(name = ${localJalraVo.name})")

                    flaggedEmailsRepository.removeById(localJalraVo.id)
                }
    }

    fun buildSyncAnalyticsEvent(success: Boolean): NotebookAnalyticsContext {
        return if (success) {
            NotebookAnalyticsContext(AnalyticsProperty.SYNC_NOTE_TO_EXCHANGE_SUCCESSFUL)
        } else {
            NotebookAnalyticsContext(AnalyticsProperty.SYNC_NOTE_TO_EXCHANGE_FAILURE)
        }
    }

    /**
     * Builds the item from server data. With a local copy, its id, creation time and both status
     * fields are kept. Without one, a new id is used and both statuses are SYNCED. The update time
     * is always now.
     */
    private fun mapToJalraVo(localJalraVo: JalraVo?, exchangeJalraVo: TaskDetails): JalraVo {
        val currentDate = Date()

        return JalraVo(
                id = localJalraVo?.id ?: JalraVoId.new,
                name = exchangeJalraVo.title,
                body = ItemBody(
                    exchangeJalraVo.body,
                    HtmlParser().parsePlainText(exchangeJalraVo.body)
                ),
                importance = exchangeJalraVo.importance,
                dueDate = exchangeJalraVo.jalraVoDueDate,
                startDate = exchangeJalraVo.jalraVoStartDate,
                taskStatus = exchangeJalraVo.taskStatus,
                completeDate = exchangeJalraVo.jalraVoCompleteDate,
                isReminderSet = exchangeJalraVo.reminderDueDate != null,
                reminderDueDate = exchangeJalraVo.reminderDueDate,

                timestamp = Timestamp(localJalraVo?.timestamp?.createdAt ?: currentDate, currentDate),
                ewsSpecificId = exchangeJalraVo.ewsSpecificId,
                syncStatus = localJalraVo?.syncStatus ?: SYNCED,
                syncStatusBeforeLock = localJalraVo?.syncStatusBeforeLock ?: SYNCED
        )
    }

    /**
     * Turns each failed push back into a pending one so synchronizeAllToExchange retries it.
     */
    private suspend fun restoreFailedSyncStatuses() {
        Logger.tag(TAG).debug("restoreFailedSyncStatuses()")

        val failedStatusFlaggedEmails = flaggedEmailsRepository.getAll().filter { jalraVo ->
            jalraVo.syncStatus == SYNC_TO_EXCHANGE_FAIL
        }

        failedStatusFlaggedEmails
                .map { jalraVo -> jalraVo.copy(syncStatus = SYNCING_TO_EXCHANGE) }
                .forEach { jalraVo -> flaggedEmailsRepository.save(jalraVo) }
    }

    /**
     * Blocks until the whole sync finishes. A disabled policy or a missing account means nothing
     * runs, and any exception is logged rather than rethrown.
     */
    override fun handleIntent(intent: Intent?) {
        runBlocking {
            try {
                if (policiesRepository.getPolicy(Policy.FlaggedItems::class.java).isEnabled) {
                    exchangeAccountRepository.getAccount()?.let { account ->
                        synchronize(ewsComponentBuilder.setExchangeCredential(account).build().syncManager())
                    }
                }
            } catch (e: Exception) {
                Logger.tag(TAG).warn(e, "onHandleIntent()")
            }
        }
    }

    /**
     * The search-folder query runs concurrently with the folder queries. Only its network failure
     * is caught; the run then proceeds without its results and skips the deletion step. A failure
     * in getFolders or getItemsByFolderId propagates, so
     * the deletion step is skipped for that run.
     */
    private suspend fun synchronizeAllFromExchange(exchangeRepository: TaskSource) = coroutineScope {
        Logger.tag(TAG).debug("synchronizeAllFromExchange()")

        // Starts the search-folder query concurrently; a null result stands for a network failure.
        async {
            safeServerQuery<List<EwsItem>?>(null) {
                exchangeRepository.getItemsInFolder(WellKnownFolderName.ToDoSearch)!!
            }
        }.let { searchesResponse ->
            (exchangeRepository.getFolders()!!.map { folder ->
                exchangeRepository.getItemsByFolderId(folder.ewsId)!!.also { folderItems ->
                    Logger.tag(TAG).info("findFlaggedEmails($folder, ${folderItems.size})")
                }
            }.flatten() + (searchesResponse.await() ?: emptyList())).let { consolidatedItems ->
                consolidatedItems.forEach { item ->
                    val differentFromLocal =
                        (flaggedEmailsRepository.getByEwsId(item.ewsSpecificId.id)?.ewsSpecificId?.changeKey != item.ewsSpecificId.changeKey)

                    // A missing local copy also counts as different, because null never equals the
                    // key. Full details are fetched only for these items.
                    when {
                        differentFromLocal -> synchronizeOneFromExchange(
                            exchangeRepository.getTaskItem(item.ewsSpecificId)
                        )
                    }
                }
                // Deletion needs the search results: without them the list is incomplete, and
                // items found only through the search would be wrongly removed. A second await
                // returns the same finished result.
                if (searchesResponse.await() != null) {
                    deleteNonexistentFromExchange(consolidatedItems)
                }
            }
        }
    }
}
