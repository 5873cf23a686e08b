package app.ews;

// Job 40: flagged e-mails as tasks: the EWS search for flagged mail and the task-data update.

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
import com.fenrobex.ews.requests.impl.FindItemResponse;
import com.fenrobex.ews.requests.impl.types.Item;
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.JalraVo;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.TaskStatus;
import com.lormevio.solrodor.model.inline.EwsSpecificId;
import com.lormevio.solrodor.model.inline.ItemBody;
import com.lormevio.solrodor.model.inline.JalraVoId;
import com.lormevio.solrodor.model.inline.Timestamp;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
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
public class FlaggedMailSyncTest {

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

    @Test
    public void searchFindsFlaggedMail() throws Exception {
        answer = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<m:FindItemResponse xmlns:m=\"http://schemas.microsoft.com/exchange/services/2006/messages\""
                + " xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\"><m:ResponseMessages>"
                + "<m:FindItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>"
                + "<m:RootFolder IndexedPagingOffset=\"2\" TotalItemsInView=\"2\" IncludesLastItemInRange=\"true\"><t:Items>"
                + "<t:Message><t:ItemId Id=\"M1\" ChangeKey=\"K1\"/><t:Subject>Invoice</t:Subject></t:Message>"
                + "<t:Message><t:ItemId Id=\"M2\" ChangeKey=\"K2\"/><t:Subject>Contract</t:Subject></t:Message>"
                + "</t:Items></m:RootFolder></m:FindItemResponseMessage></m:ResponseMessages></m:FindItemResponse></s:Body></s:Envelope>";

        FindItemResponse found = client.findFlaggedEmails2("INBOX-ID", 0).result;

        assertTrue(sentBody, sentBody.contains("<Restriction><t:Or><t:IsEqualTo><t:ExtendedFieldURI PropertyTag=\"0x1090\" PropertyType=\"Integer\"/>"
                + "<t:FieldURIOrConstant><t:Constant Value=\"1\"/></t:FieldURIOrConstant></t:IsEqualTo><t:IsEqualTo>"
                + "<t:ExtendedFieldURI PropertyTag=\"0x1090\" PropertyType=\"Integer\"/><t:FieldURIOrConstant><t:Constant Value=\"2\"/>"
                + "</t:FieldURIOrConstant></t:IsEqualTo></t:Or></Restriction><ParentFolderIds><t:FolderId Id=\"INBOX-ID\"/></ParentFolderIds>"));
        assertTrue(sentBody, sentBody.contains("Offset=\"0\""));
        List<Item> items = found.getItems();
        assertEquals(2, items.size());
        assertEquals("Invoice", items.get(0).getSubject());
        assertEquals("M2", items.get(1).getId().f1_id);
    }

    @Test
    public void updateWritesTaskDataOfFlaggedMail() throws Exception {
        answer = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body/></s:Envelope>";
        Date due = new Date(1_800_000_000_000L);
        JalraVo flagged = new JalraVo(new JalraVoId(4L), "Invoice", new ItemBody("", ""), Importance.HIGH, due, null,
                TaskStatus.InProgress, null, true, due, new Timestamp(due, due), new EwsSpecificId("M1", "K1"),
                SyncStatus.SYNCING_TO_EXCHANGE, SyncStatus.SYNCED);

        client.updateJalraVo(flagged);

        assertTrue(sentBody, sentBody.contains("<t:ItemId ChangeKey=\"K1\" Id=\"M1\"/>"));
        // no start or complete date: both are deleted on the server; the due date is set
        assertTrue(sentBody, sentBody.contains("<t:DeleteItemField><t:ExtendedFieldURI DistinguishedPropertySetId=\"Task\" PropertyId=\"33039\""));
        assertTrue(sentBody, sentBody.contains("<t:DeleteItemField><t:ExtendedFieldURI DistinguishedPropertySetId=\"Task\" PropertyId=\"33028\""));
        assertTrue(sentBody, sentBody.contains("PropertyId=\"33029\" PropertyType=\"SystemTime\"/><t:Value>2027-01-15T08:00:00+00:00</t:Value>"));
        assertFalse(sentBody, sentBody.contains("<t:SetItemField><t:ExtendedFieldURI DistinguishedPropertySetId=\"Task\" PropertyId=\"33028\""));
        assertTrue(sentBody, sentBody.contains("<t:Importance>High</t:Importance>"));
        assertTrue(sentBody, sentBody.contains("<t:ReminderDueBy>2027-01-15T08:00:00+00:00</t:ReminderDueBy>"));
        // the follow-up flag stays set (2 = flagged) while the task is not completed
        assertTrue(sentBody, sentBody.contains("<t:ExtendedFieldURI PropertyTag=\"0x1090\" PropertyType=\"Integer\"/><t:Value>2</t:Value>"));
    }
}
