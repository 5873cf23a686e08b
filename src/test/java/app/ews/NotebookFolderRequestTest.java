package app.ews;

// Job 17: create / rename / delete a notebook: the EWS folder requests and their answers.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.oauth.Network;
import app.oauth.OAuthRequestHelper;
import app.oauth.StreamNetwork;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.fenrobex.ews.requests.impl.CreateFolderResponse;
import com.lormevio.solrodor.model.AuthMethod;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
public class NotebookFolderRequestTest {

    private String sentBody;
    private String answer;
    private EwsClient client;

    @Before
    public void setUp() throws Exception {
        HttpStack stack = (HttpStack) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HttpStack.class}, (p, m, a) -> null);
        PolicyRepository policies = (PolicyRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PolicyRepository.class}, (p, m, a) -> null);
        OAuthRequestHelper helper = new OAuthRequestHelper(RuntimeEnvironment.getApplication(), stack, AuthMethod.Credentials);
        Network exchange = new Network(helper, policies) {
            @Override
            public NetworkResponse execute(Request<?> request) {
                try {
                    sentBody = new String(request.getBody(), StandardCharsets.UTF_8);
                } catch (AuthFailureError e) {
                    throw new IllegalStateException(e);
                }
                return new NetworkResponse(answer.getBytes(StandardCharsets.UTF_8));
            }
        };
        client = new EwsClient(new EWSCredentials(new URL("https://mail.example/EWS/Exchange.asmx"), "user",
                new EWSPassword("secret".toCharArray()), "user@mail.example"),
                new EWSNetworks(new StreamNetwork(helper, policies), exchange, exchange), null);
    }

    private static String answer(String operation, String inner) {
        return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<m:" + operation + "Response xmlns:m=\"http://schemas.microsoft.com/exchange/services/2006/messages\""
                + " xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\"><m:ResponseMessages>"
                + "<m:" + operation + "ResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>" + inner
                + "</m:" + operation + "ResponseMessage></m:ResponseMessages></m:" + operation + "Response></s:Body></s:Envelope>";
    }

    @Test
    public void createRenameDeleteNotebook() throws Exception {
        answer = answer("CreateFolder", "<m:Folders><t:Folder><t:FolderId Id=\"NB1\" ChangeKey=\"C1\"/></t:Folder></m:Folders>");
        CreateFolderResponse created = client.createFolderInParent("Work & Life", "ROOT", "RC", "IPF.StickyNote").result;
        assertTrue(sentBody, sentBody.contains("<CreateFolder xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\">"
                + "<ParentFolderId><t:FolderId ChangeKey=\"RC\" Id=\"ROOT\"/></ParentFolderId><Folders><t:Folder>"
                + "<t:FolderClass>IPF.StickyNote</t:FolderClass><t:DisplayName>Work &amp; Life</t:DisplayName></t:Folder></Folders>"));
        assertEquals("Success", created.getResponseClass());
        assertEquals("NB1", created.getFolderId().f1_id);
        assertEquals("C1", created.getFolderId().f2_changeKey);

        // a rename carries the new name and the notebook order
        answer = answer("UpdateFolder", "");
        client.updateFolder("Work", "NB1", "C1", "[\"n1\"]", false);
        assertTrue(sentBody, sentBody.contains("<t:FolderId ChangeKey=\"C1\" Id=\"NB1\"/><t:Updates><t:SetFolderField>"));
        assertTrue(sentBody, sentBody.contains("<t:SetFolderField><t:FieldURI FieldURI=\"folder:DisplayName\"/>"
                + "<t:Folder><t:DisplayName>Work</t:DisplayName></t:Folder></t:SetFolderField>"));
        assertTrue(sentBody, sentBody.contains("PropertyName=\"folder:customOrder\" PropertyType=\"String\"/><t:Value>[\"n1\"]</t:Value>"));
        // pushing only the order leaves the name alone
        client.updateFolder("Work", "NB1", "C1", "[\"n1\"]", true);
        assertFalse(sentBody, sentBody.contains("folder:DisplayName"));
        assertTrue(sentBody, sentBody.contains("folder:customOrder"));

        answer = answer("DeleteFolder", "");
        client.deleteFolder("NB1", "C2");
        assertTrue(sentBody, sentBody.contains("<DeleteFolder xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\""
                + " DeleteType=\"HardDelete\"><FolderIds><t:FolderId ChangeKey=\"C2\" Id=\"NB1\"/></FolderIds></DeleteFolder>"));
    }
}
