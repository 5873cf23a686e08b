/*
 * Maps notebook items' in-progress sync states to failure states and classifies a state by
 * direction, counting a failed sync as still belonging to its direction.
 */
package com.lormevio.solrodor.service.sync;

import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.model.SyncStatus;

public class SyncUtils {

	/**
	 * Null-safe; an item in any state other than the two in-progress ones, such as an already
	 * failed or CONFLICT state, is left unchanged.
	 */
	public static void setFailStatus(NBNotebookItem nbItem) {
		final SyncStatus syncStatus;
		if (nbItem != null) {
			syncStatus = nbItem.getSyncStatus();
			if (syncStatus == SyncStatus.SYNCING_TO_EXCHANGE) {
				nbItem.setSyncStatus(SyncStatus.SYNC_TO_EXCHANGE_FAIL);
			} else if (syncStatus == SyncStatus.SYNCING_FROM_EXCHANGE) {
				nbItem.setSyncStatus(SyncStatus.SYNC_FROM_EXCHANGE_FAIL);
			}
		}
	}

	/**
	 * The status to apply is passed in, so already failed statuses are accepted too; nbItem must
	 * not be null, and an item in CONFLICT keeps that state.
	 */
	public static void setFailStatus(SyncStatus syncStatus, NBNotebookItem nbItem) {
		if (nbItem.getSyncStatus() != SyncStatus.CONFLICT) {
			if (syncStatus == SyncStatus.SYNC_TO_EXCHANGE_FAIL) {
				nbItem.setSyncStatus(SyncStatus.SYNC_TO_EXCHANGE_FAIL);
			} else if (syncStatus == SyncStatus.SYNC_FROM_EXCHANGE_FAIL) {
				nbItem.setSyncStatus(SyncStatus.SYNC_FROM_EXCHANGE_FAIL);
			} else if (syncStatus == SyncStatus.SYNCING_TO_EXCHANGE) {
				nbItem.setSyncStatus(SyncStatus.SYNC_TO_EXCHANGE_FAIL);
			} else if (syncStatus == SyncStatus.SYNCING_FROM_EXCHANGE) {
				nbItem.setSyncStatus(SyncStatus.SYNC_FROM_EXCHANGE_FAIL);
			}
		}
	}

	/**
	 * SYNC_FROM_EXCHANGE_FAIL returns true as well as SYNCING_FROM_EXCHANGE; any other status, or
	 * null, returns false.
	 */
	public static boolean isSyncingFromExchange(SyncStatus syncStatus) {
		if (syncStatus == SyncStatus.SYNC_FROM_EXCHANGE_FAIL || syncStatus == SyncStatus.SYNCING_FROM_EXCHANGE) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isSyncingToExchange(SyncStatus syncStatus) {
		if (syncStatus == SyncStatus.SYNC_TO_EXCHANGE_FAIL || syncStatus == SyncStatus.SYNCING_TO_EXCHANGE) {
			return true;
		} else {
			return false;
		}
	}

}
