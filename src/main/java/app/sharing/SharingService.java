/*
 * Contract for sharing folders with others and for handling shares received. Each call declares a
 * checked exception: acceptShare, removeShare and searchContacts throw ServerNetworkException and
 * the rest throw ServerException, so callers handle them per method, while isAvailable declares
 * none.
 */
package app.sharing;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.service.sync.e.ServerException;
import com.lormevio.solrodor.service.sync.e.ServerNetworkException;
import com.lormevio.solrodor.service.sync.i.IRecipient;
import com.lormevio.solrodor.service.sync.i.ISharedFolder;
import com.lormevio.solrodor.service.sync.i.ISharesFolder;

import java.util.List;

/** Shares and receives shared folders. */
public interface SharingService {
    boolean inviteRecipient(NBFolder folder, String email) throws ServerException;
    boolean acceptShare(NBFolder folder) throws ServerNetworkException;
    List<ISharesFolder> getFoldersSharedWithMe(FolderClass folderClass) throws ServerException;
    boolean updatePermissions(List<IRecipient> recipients, NBFolder folder) throws ServerException;
    boolean updateRecipient(NBFolder folder, String recipient) throws ServerException;
    ISharesFolder getReceivedShare(NBFolder folder) throws ServerException;
    boolean removeShare(NBFolder folder) throws ServerNetworkException;
    ISharedFolder getSharedByMe(NBFolder folder) throws ServerException;
    List<IRecipient> searchContacts(String prefix) throws ServerNetworkException;

    /**
     * Declares no exception, so callers can check it before attempting any of the throwing calls.
     */
    boolean isAvailable();
}
