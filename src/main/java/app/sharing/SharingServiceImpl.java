package app.sharing;

import com.lormevio.solrodor.di.PerEwsSession;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.service.sync.e.ServerException;
import com.lormevio.solrodor.service.sync.e.ServerNetworkException;
import com.lormevio.solrodor.service.sync.i.IRecipient;
import com.lormevio.solrodor.service.sync.i.IServer;
import com.lormevio.solrodor.service.sync.i.ISharedFolder;
import com.lormevio.solrodor.service.sync.i.ISharesFolder;

import app.data.SolrodorDataManager;

import auth2.TokenFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import logging.Logger2;
import sharing.SharedFolderClient;

/**
 * One instance per PerEwsSession scope; the sharing client is built once in the constructor and
 * reused by most calls.
 */
@PerEwsSession
public class SharingServiceImpl implements SharingService {
	public final String className = SharingServiceImpl.class.getSimpleName();
	public final SolrodorDataManager folderStore;
	public final IServer server;
	public final TokenFactory api;
	public SharedFolderClient sharingClient;

	@Inject
	public SharingServiceImpl(final SolrodorDataManager folderStore, final IServer server, TokenFactory api) {
		this.folderStore = folderStore;
		this.server = server;
		this.api = api;
		sharingClient = new SharedFolderClient(api);
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public boolean inviteRecipient(final NBFolder folder, final String recipientAddress) throws ServerNetworkException {
		try {
			sharingClient.deleteSharedFolder(folder.getExternalId(), server.getUserEmail(), recipientAddress);
			return true;
		} catch (final IOException e) {
			throw new ServerNetworkException();
		}
	}

	@Override
	public boolean acceptShare(final NBFolder folder) throws ServerNetworkException {
		// A null folder yields false without any network call.
		if (folder == null)
			return false;

		try {
			// The received share is looked up first because acceptance needs its getSharedBy()
			// value; a missing share yields false.
			final ISharesFolder sharingFolder = sharingClient.findSharesFolder(server.getUserEmail(), folder.getExternalId(), folder.getFolderClass().shareType());
			if (sharingFolder != null && sharingClient.acceptSharedFolder(folder.getExternalId(), sharingFolder.getSharedBy(), server.getUserEmail())) {
				// Local state changes only after the server reports acceptance.
				folder.setShareAccepted(true);
				folderStore.updateFolder(folder);
				return true;
			} else {
				return false;
			}
		} catch (final IOException e) {
			throw new ServerNetworkException();
		}
	}

	@Override
	public List<ISharesFolder> getFoldersSharedWithMe(FolderClass folderClass) throws ServerException {
		try {
			// Uses a fresh client, not sharingClient. A null result becomes an empty list; any
			// other result is copied, so callers may modify it.
			List<? extends ISharesFolder> foldersSharedWithMe = new SharedFolderClient(api).getFoldersListSharedWithMe(server.getUserEmail());
			return foldersSharedWithMe == null? new ArrayList<ISharesFolder>():new ArrayList<>(foldersSharedWithMe);
		} catch (final IOException e) {
			Logger2.getLogger(className).error(e,"fail sharingService.getFoldersListSharedWithMe()");
			throw new ServerNetworkException();
		}
	}

	@Override
	public boolean updatePermissions(final List<IRecipient> recipients, final NBFolder folder) throws ServerException {
		// Recipients are copied first, so a null list throws NullPointerException here. Always
		// returns true; failures surface only as exceptions.
		server.updateFolderPermissions(new ArrayList<>(recipients), folder);
		return true;
	}

	@Override
	public List<IRecipient> searchContacts(final String query) throws ServerNetworkException {
		// No IOException handling here; errors come straight from the server call.
		return server.searchContacts(query);
	}

	@Override
	public boolean updateRecipient(final NBFolder folder, final String recipientAddress) throws ServerNetworkException  {
		try {

			sharingClient.createSharedFolder(folder.getExternalId(), server.getUserEmail(), recipientAddress, folder.getFolderClass().shareType());
			return true;
		} catch (final IOException e) {
			throw new ServerNetworkException();
		}

	}

	@Override
	public ISharesFolder getReceivedShare(final NBFolder folder) throws ServerNetworkException {
		try {
			// The result may be null; acceptShare and removeShare both check for that.
			return sharingClient.findSharesFolder(server.getUserEmail(), folder.getExternalId(), folder.getFolderClass().shareType());
		} catch (final IOException e) {
			throw new ServerNetworkException();
		}
	}

	@Override
	public boolean removeShare(final NBFolder folder) throws ServerNetworkException {
		// A null folder returns false before any network call; the local deletion runs only after
		// the server confirms the decline.
		if (folder == null) {
			return false;
		}
		try {
			final ISharesFolder shareToRemove = sharingClient.findSharesFolder(server.getUserEmail(), folder.getExternalId(), folder.getFolderClass().shareType());
            if (shareToRemove != null && sharingClient.declineSharedFolder(folder.getExternalId(), shareToRemove.getSharedBy(), server.getUserEmail())) {
				folderStore.deleteFolder(folder.getId());
				return true;
			}
			return false;
		} catch (final IOException e) {
			throw new ServerNetworkException();
		}
	}

	@Override
	public ISharedFolder getSharedByMe(final NBFolder folder) throws ServerNetworkException {

		try {
			return sharingClient.findSharedFolder(server.getUserEmail(), folder.getExternalId(), folder.getFolderClass().shareType());
		} catch (final IOException e) {
			Logger2.getLogger(className).error(e,"Can't sharingAPI.getFolderSharedByMe");
			throw new ServerNetworkException();
		}

	}

}
