package app.ews;

// Job 42: shared folders: the permissions a share writes through EWS and the recipient name lookup.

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
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.fenrobex.ews.requests.impl.ResolveNamesResponse;
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.service.sync.i.IRecipient;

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
public class SharedFolderPermissionsTest {

    private String sentBody;
    private String answer;
    private VolleyError failure;
    private EwsClient client;

    @Before
    public void setUp() throws Exception {
        HttpStack stack = (HttpStack) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HttpStack.class}, (p, m, a) -> null);
        PolicyRepository policies = (PolicyRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PolicyRepository.class}, (p, m, a) -> null);
        OAuthRequestHelper helper = new OAuthRequestHelper(RuntimeEnvironment.getApplication(), stack, AuthMethod.Credentials);
        Network exchange = new Network(helper, policies) {
            @Override
            public NetworkResponse execute(Request<?> request) throws VolleyError {
                try {
                    sentBody = new String(request.getBody(), StandardCharsets.UTF_8);
                } catch (AuthFailureError e) {
                    throw new IllegalStateException(e);
                }
                if (failure != null) throw failure;
                return new NetworkResponse(answer.getBytes(StandardCharsets.UTF_8));
            }
        };
        client = new EwsClient(new EWSCredentials(new URL("https://mail.example/EWS/Exchange.asmx"), "user",
                new EWSPassword("secret".toCharArray()), "user@mail.example"),
                new EWSNetworks(new StreamNetwork(helper, policies), exchange, exchange), null);
    }

    @Test
    public void shareWritesPermissionsAndFailuresReachTheCaller() throws Exception {
        answer = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body/></s:Envelope>";
        IRecipient alice = (IRecipient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IRecipient.class},
                (p, m, a) -> m.getName().equals("getEmail") ? "alice@mail.example" : null);

        client.updateFolderPermissions2(List.of(alice), "F1", "CK1");

        assertTrue(sentBody, sentBody.contains("<t:FolderId ChangeKey=\"CK1\" Id=\"F1\"/>"));
        assertTrue(sentBody, sentBody.contains("<FieldURI FieldURI=\"folder:PermissionSet\"/>"));
        // everyone else loses access; the recipient may read, add and edit but not own the folder
        assertTrue(sentBody, sentBody.contains("<Permission><UserId><DistinguishedUser>Default</DistinguishedUser></UserId>"
                + "<PermissionLevel>None</PermissionLevel></Permission><Permission><UserId><DistinguishedUser>Anonymous</DistinguishedUser>"
                + "</UserId><PermissionLevel>None</PermissionLevel></Permission>"));
        assertTrue(sentBody, sentBody.contains("<Permission><UserId><PrimarySmtpAddress>alice@mail.example</PrimarySmtpAddress></UserId>"
                + "<CanCreateItems>true</CanCreateItems><CanCreateSubFolders>false</CanCreateSubFolders><IsFolderOwner>false</IsFolderOwner>"
                + "<IsFolderVisible>true</IsFolderVisible><IsFolderContact>false</IsFolderContact><EditItems>All</EditItems>"
                + "<DeleteItems>Owned</DeleteItems><ReadItems>FullDetails</ReadItems><PermissionLevel>Custom</PermissionLevel></Permission>"));
        failure = new ServerError();
        try {
            client.updateFolderPermissions2(List.of(alice), "F1", "CK1");
            fail();
        } catch (ServerError expected) {
        }
    }

    @Test
    public void nameLookupKeepsOfflineApart() throws Exception {
        answer = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<m:ResolveNamesResponse xmlns:m=\"http://schemas.microsoft.com/exchange/services/2006/messages\""
                + " xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\"><m:ResponseMessages>"
                + "<m:ResolveNamesResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>"
                + "<m:ResolutionSet TotalItemsInView=\"1\"><t:Resolution><t:Mailbox><t:Name>Alice</t:Name>"
                + "<t:EmailAddress>alice@mail.example</t:EmailAddress><t:RoutingType>SMTP</t:RoutingType></t:Mailbox>"
                + "</t:Resolution></m:ResolutionSet></m:ResolveNamesResponseMessage></m:ResponseMessages></m:ResolveNamesResponse>"
                + "</s:Body></s:Envelope>";
        ResolveNamesResponse names = client.resolveNames("ali").result;
        assertTrue(sentBody, sentBody.contains("<UnresolvedEntry>ali</UnresolvedEntry>"));
        assertEquals(1, names.mailboxSize());
        assertEquals("alice@mail.example", names.mailboxGet(0).f1EmailAddress);

        failure = new ServerError();
        assertNull(client.resolveNames("ali"));
        failure = new NoConnectionError();
        try {
            client.resolveNames("ali");
            fail();
        } catch (NoConnectionError expected) {
        }
    }
}
