package app.ews;

// Job 41: Exchange sync: SOAP requests the EWS client sends and the answers it reads (fake network).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.oauth.Network;
import app.oauth.OAuthRequestHelper;
import app.oauth.StreamNetwork;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.fenrobex.ews.EWSAuthFailure;
import com.fenrobex.ews.requests.impl.CreateItemResponse;
import com.fenrobex.ews.requests.impl.FindFolderResponse;
import com.fenrobex.ews.requests.impl.SyncFolderItemsResponse;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.FolderClass;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import policy.PolicyRepository;
import stack.HttpStack;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EwsClientTest {

    private static final String ENVELOPE = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>%s</s:Body></s:Envelope>";
    private static final String NS = " xmlns:m=\"http://schemas.microsoft.com/exchange/services/2006/messages\""
            + " xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\"";

    private String sentUrl;
    private String sentBody;
    private Object answer;
    private EwsClient client;

    /** The Exchange server: records the request and gives the prepared answer or error. */
    private class ExchangeServer extends Network {
        ExchangeServer(OAuthRequestHelper helper, PolicyRepository policies) {
            super(helper, policies);
        }

        @Override
        public NetworkResponse execute(Request<?> request) throws VolleyError {
            sentUrl = request.getUrl();
            try {
                sentBody = new String(request.getBody(), StandardCharsets.UTF_8);
            } catch (AuthFailureError e) {
                throw new IllegalStateException(e);
            }
            if (answer instanceof VolleyError) throw (VolleyError) answer;
            return new NetworkResponse(((String) answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    @Before
    public void setUp() throws Exception {
        HttpStack stack = (HttpStack) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HttpStack.class}, (p, m, a) -> null);
        PolicyRepository policies = (PolicyRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PolicyRepository.class}, (p, m, a) -> null);
        OAuthRequestHelper helper = new OAuthRequestHelper(RuntimeEnvironment.getApplication(), stack, AuthMethod.Credentials);
        ExchangeServer server = new ExchangeServer(helper, policies);
        client = new EwsClient(new EWSCredentials(new URL("https://mail.example/EWS/Exchange.asmx"), "user",
                new EWSPassword("secret".toCharArray()), "user@mail.example"),
                new EWSNetworks(new StreamNetwork(helper, policies), server, server), null);
    }

    @Test
    public void createNoteSendsStickyNoteAndReadsItsId() throws Exception {
        answer = String.format(ENVELOPE, "<m:CreateItemResponse" + NS + "><m:ResponseMessages>"
                + "<m:CreateItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>"
                + "<m:Items><t:Message><t:ItemId Id=\"NOTE1\" ChangeKey=\"CK1\"/></t:Message></m:Items>"
                + "</m:CreateItemResponseMessage></m:ResponseMessages></m:CreateItemResponse>");

        Response<CreateItemResponse> response = client.createNote(new EWSId("FOLDER", "FCK"), "HTML",
                "<p>a &amp; b</p>", "1.5", "2.5", null, true, "Plan <1>");

        assertEquals("https://mail.example/EWS/Exchange.asmx", sentUrl);
        assertTrue(sentBody, sentBody.contains("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""));
        assertTrue(sentBody, sentBody.contains("<soap:Header><t:RequestServerVersion Version=\"Exchange2007_SP1\"/></soap:Header><soap:Body>"
                + "<CreateItem xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" MessageDisposition=\"SaveOnly\">"
                + "<SavedItemFolderId><t:FolderId ChangeKey=\"FCK\" Id=\"FOLDER\"/></SavedItemFolderId>"
                + "<Items><t:Item><t:ItemClass>IPM.StickyNote</t:ItemClass><t:Subject>Plan &lt;1&gt;</t:Subject>"
                + "<t:Body BodyType=\"HTML\">&lt;p&gt;a &amp;amp; b&lt;/p&gt;</t:Body><t:ExtendedProperty>"));
        assertFalse(sentBody, sentBody.contains("item:locationName"));
        assertTrue(sentBody, sentBody.contains("PropertyName=\"item:favourites\" PropertyType=\"Boolean\"/><t:Value>true</t:Value>"));

        assertTrue(response.isSuccess());
        assertEquals("Success", response.result.getResponseClass());
        assertEquals("NOTE1", response.result.getItemId().f1_id);
        assertEquals("CK1", response.result.getItemId().f2_changeKey);
    }

    @Test
    public void findFoldersReadsNoteAndTaskFolders() throws Exception {
        answer = String.format(ENVELOPE, "<m:FindFolderResponse" + NS + "><m:ResponseMessages>"
                + "<m:FindFolderResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>"
                + "<m:RootFolder TotalItemsInView=\"3\" IncludesLastItemInRange=\"true\"><t:Folders>"
                + "<t:Folder><t:FolderId Id=\"F1\" ChangeKey=\"C1\"/><t:ParentFolderId Id=\"ROOT\"/><t:DisplayName>Work</t:DisplayName>"
                + "<t:TotalCount>4</t:TotalCount><t:ChildFolderCount>1</t:ChildFolderCount></t:Folder>"
                + "<t:TasksFolder><t:FolderId Id=\"T1\" ChangeKey=\"C2\"/><t:DisplayName>Chores</t:DisplayName></t:TasksFolder>"
                + "<t:Folder><t:FolderId Id=\"F2\" ChangeKey=\"C3\"/><t:DisplayName>Home</t:DisplayName></t:Folder>"
                + "</t:Folders></m:RootFolder></m:FindFolderResponseMessage></m:ResponseMessages></m:FindFolderResponse>");

        Response<FindFolderResponse> response = client.findFolders("msgfolderroot");

        assertTrue(sentBody, sentBody.contains("Traversal=\"Deep\""));
        assertTrue(sentBody, sentBody.contains("msgfolderroot"));
        FindFolderResponse folders = response.result;
        assertEquals("NoError", folders.getResponseCode());
        List<FindFolderResponse.Folder> all = folders.getCommonFolderList();
        assertEquals(3, all.size());
        assertEquals("Work", all.get(0).getDisplayName());
        assertEquals(1, all.get(0).getChildFolderCount());
        assertEquals("Home", all.get(1).getDisplayName());
        assertEquals("Chores", all.get(2).getDisplayName());
        assertEquals(1, folders.getFolderList(FolderClass.Task).size());
    }

    @Test
    public void syncFolderItemsReadsChangesAndNewState() throws Exception {
        answer = String.format(ENVELOPE, "<m:SyncFolderItemsResponse" + NS + "><m:ResponseMessages>"
                + "<m:SyncFolderItemsResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>"
                + "<m:SyncState>STATE-2</m:SyncState><m:IncludesLastItemInRange>true</m:IncludesLastItemInRange><m:Changes>"
                + "<t:Create><t:Item><t:ItemId Id=\"N1\" ChangeKey=\"K1\"/></t:Item></t:Create>"
                + "<t:Update><t:Task><t:ItemId Id=\"T1\" ChangeKey=\"K2\"/></t:Task></t:Update>"
                + "<t:Delete><t:ItemId Id=\"N0\" ChangeKey=\"K0\"/></t:Delete>"
                + "</m:Changes></m:SyncFolderItemsResponseMessage></m:ResponseMessages></m:SyncFolderItemsResponse>");

        SyncFolderItemsResponse changes = client.syncFolderItems(new EWSId("FOLDER", "FCK"), "STATE-1", null, 50).result;

        assertTrue(sentBody, sentBody.contains("<SyncState>STATE-1</SyncState>"));
        assertTrue(sentBody, sentBody.contains("<MaxChangesReturned>50</MaxChangesReturned>"));
        assertTrue(sentBody, sentBody.contains("Id=\"FOLDER\""));
        assertEquals("STATE-2", changes.getSyncState());
        assertTrue(changes.isIncludeLastItemInRange());
        assertEquals("N1", changes.getCreateList().get(0).getId().f1_id);
        assertEquals(FolderClass.StickyNote, changes.getCreateList().get(0).getFolderClass());
        assertEquals(FolderClass.Task, changes.getUpdateList().get(0).getFolderClass());
        assertEquals("K2", changes.getUpdateList().get(0).getChangeKey());
        assertEquals(1, changes.getDeleteList().size());
    }

    @Test
    public void rejectedLoginIsThrownOtherFailuresGiveNoResult() throws Exception {
        answer = new AuthFailureError(new NetworkResponse(401, new byte[0], false, 0, null));
        try {
            client.findFolders("msgfolderroot");
            fail();
        } catch (EWSAuthFailure expected) {
        }
        answer = new ServerError(new NetworkResponse(500, new byte[0], false, 0, null));
        assertNull(client.findFolders("msgfolderroot"));
        answer = "not xml";
        assertFalse(client.findFolders("msgfolderroot").isSuccess());
    }
}
