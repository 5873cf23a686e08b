/*
 * Acts as an ItemSupplier whose create() asks a TokenFactory for an HttpClient, and offers lookups
 * and operations on shared folders keyed by an email address. findSharedFolder and
 * findSharesFolder go through the inner FolderSearcher. The searcher fetches the folder list for
 * the email from the enclosing object and returns the first entry whose id and share type match.
 * The remaining operations write their name and arguments to Logger2 under TAG and return a
 * boolean.
 */
package sharing;

import android.text.TextUtils;

import app.http.HttpClient;

import com.lormevio.solrodor.model.HttpCredentials;
import com.lormevio.solrodor.model.Password;
import com.lormevio.solrodor.service.ews.sharing.models.SharedFolder;
import com.lormevio.solrodor.service.ews.sharing.models.SharesFolder;
import com.lormevio.solrodor.service.sync.i.ISharedFolder;
import com.lormevio.solrodor.service.sync.i.ISharesFolder;

import logging.Logger2;

import app.ews.ItemSupplier;

import auth2.TokenFactory;

import java.io.IOException;
import java.util.List;

public class SharedFolderClient implements ItemSupplier {

    /**
     * Class.toString() yields "class " followed by the fully qualified name, so log lines carry
     * that text as their tag.
     */
    public static final String TAG = SharedFolderClient.class.toString();

    public final TokenFactory client;

    public SharedFolderClient(TokenFactory httpClient) {
        this.client = httpClient;
    }

    @Override
    public HttpClient create() {
        // Each call builds fresh credentials with a new Password and passes them to the token
        // factory, so no credential state is kept on this object.
        return client.createToken(new HttpCredentials("", new Password(), ""));
    }

    /**
     * An inner, non-static class, so its searches call the list methods of the enclosing client
     * and pick up any override of them.
     */
    public class FolderSearcher {
        public SharedFolder searchSharedFolder(String email, String folderId, String uniId) throws IOException {
            List<SharedFolder> folders = getFoldersListSharedByMe(email);

            // A null list is handled like an empty one and leads to a null result.
            if (folders != null) {
                for (SharedFolder folder : folders) {
                    // A folder with a null id never matches, even when folderId is null. The
                    // share-type test treats two nulls as equal, because TextUtils.equals does.
                    if (folder.id != null && TextUtils.equals(folder.id, folderId) && TextUtils.equals(folder.shareType, uniId)) {
                        // The first match in list order wins, so later entries with the same id
                        // and share type are ignored.
                        return folder;
                    }
                }
            }

            return null;
        }

        public SharesFolder searchSharesFolder(String email, String folderId, String uniId) throws IOException {
            List<SharesFolder> folders = getFoldersListSharedWithMe(email);

            if (folders != null) {
                for (SharesFolder folder : folders) {
                    if (folder.id != null && TextUtils.equals(folder.id, folderId) && TextUtils.equals(folder.shareType, uniId)) {
                        return folder;
                    }
                }
            }

            return null;
        }
    }

    /**
     * One searcher is created together with the client and reused by every find call.
     */
    public final FolderSearcher searcher = new FolderSearcher();

    public ISharedFolder findSharedFolder(String email, String folderId, String uniId) throws IOException {
        // The result is returned through the ISharedFolder interface, so callers do not depend on
        // the concrete SharedFolder model.
        return getSearcher().searchSharedFolder(email, folderId, uniId);
    }

    public ISharesFolder findSharesFolder(String email, String folderId, String uniId) throws IOException {
        return getSearcher().searchSharesFolder(email, folderId, uniId);
    }

    public List<SharedFolder> getFoldersListSharedByMe(String email) throws IOException {
        List<SharedFolder> shared = null;

        Logger2.tag(TAG).log("getFoldersListSharedByMe=>%s", email);

        return shared;
    }

    public List<SharesFolder> getFoldersListSharedWithMe(String email) throws IOException {
        List<SharesFolder> shares = null;

        Logger2.tag(TAG).log("getFoldersListSharedWithMe=>%s", email);

        return shares;
    }

    public FolderSearcher getSearcher() {
        return this.searcher;
    }

    public boolean acceptSharedFolder(String shareKey, String email, String syncState) throws IOException {
        Logger2.tag(TAG).log("acceptSharedFolder=>%s,%s,%s", shareKey, email, syncState);
        return false;
    }

    public boolean declineSharedFolder(String shareKey, String email, String syncState) throws IOException {
        Logger2.tag(TAG).log("declineSharedFolder=>%s,%s,%s", shareKey, email, syncState);
        return false;
    }

    public boolean deleteSharedFolder(String shareKey, String email, String syncState) throws IOException {
        Logger2.tag(TAG).log("deleteSharedFolder=>%s,%s,%s", shareKey, email, syncState);
        return false;
    }

    public boolean registerMigratedUser(String email, String icsEmail) throws IOException {
        Logger2.tag(TAG).log("registerMigratedUser=>%s,%s", email, icsEmail);
        return false;
    }

    public boolean createSharedFolder(String email, String folderId, String name, String shareKey) throws IOException {
        Logger2.tag(TAG).log("createSharedFolder=>%s,%s,%s,%s", email, folderId, name, shareKey);
        return false;
    }
}
