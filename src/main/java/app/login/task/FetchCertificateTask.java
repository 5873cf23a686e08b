/*
 * Requests a certificate for an identifier from the management server and returns it as a
 * CertificateFetchResult, so it can run on an executor as a Callable. Either constructor fills the
 * request fields and then calls buildRequest, which builds the signed request message once.
 * fetchCertificate later sends it. A SCEP-type answer is stored as enrollment data and handed to a
 * SCEP fetcher, and any other valid answer is parsed from its JSON body. Failures come back as
 * FAILURE results with code -1 or -5, not as exceptions.
 */
package app.login.task;

import android.content.Context;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.sdk.certificate.CertificateFetchResult;
import com.lanrilor.sdk.certificate.CertificateResponseType;
import com.lanrilor.sdk.certificate.DefaultSCEPCertificateFetcher;
import com.lanrilor.sdk.certificate.SDKCertRequestMessage;
import com.lanrilor.sdk.certificate.scep.SCEPEnrollmentDataModel;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.storage.SDKKeyStoreUtils;

import androidx.annotation.WorkerThread;
import androidx.annotation.VisibleForTesting;
import app.koin.KoinSetup;
import app.database.ScepEnrollmentStore;
import app.network.ConnectionUrl;
import app.util.Logger;
import app.util.NetworkUtility;
import certificate.auth.CertificateFetchDetails;
import certificate.auth.CertificateService;
import org.koin.java.KoinJavaComponent;

import java.util.concurrent.Callable;

public class FetchCertificateTask implements Callable<CertificateFetchResult>
{
    public static final String TAG = "FetchCertificateTask";
    public String srvUrl;
    public String issuer;
    public String token;
    public Context context;
    public byte[] hmac;
    public String udid;
    public String packageId;
    public SDKCertRequestMessage certRequestMessage;
    public String identifier;
    /**
     * Passed to the SCEP enrollment store along with the enrollment data. The JSON path does not
     * use it.
     */
    public boolean storeToKeyStore;
    /**
     * Resolved from Koin on first SCEP use, unless it was set beforehand through the test setter.
     */
    public CertificateService scepCertificateFetcher;

    @Deprecated
    public FetchCertificateTask(Context context, String issuer, String token,
                                String srvUrl, byte[] hmac, String udid, String packageId, String identifier, boolean storeToKeyStore)
    {
        this.context = context;
        this.issuer = issuer;
        this.token = token;
        this.srvUrl = srvUrl;
        this.hmac = hmac;
        this.udid = udid;
        this.packageId = packageId;
        this.identifier = identifier;
        this.storeToKeyStore = storeToKeyStore;
        // buildRequest reads srvUrl, issuer, token, hmac, packageId and udid, so it must run after
        // they are assigned. Later changes to those fields do not reach the built request.
        buildRequest();
    }

    /**
     * Only issuer, token and identifier come from the details. The server URL and key come from
     * the Koin SDKDataModel, and the device UID and package name come from the Koin context.
     */
    public FetchCertificateTask(CertificateFetchDetails certificateFetchDetails, boolean storeToKeyStore) {
        this.context = KoinJavaComponent.get(Context.class);
        this.issuer = certificateFetchDetails.getCertificateIssuer();
        this.token = certificateFetchDetails.getIssuerToken();
        final SDKDataModel sdkDataModel = KoinJavaComponent.get(SDKDataModel.class);
        this.srvUrl = sdkDataModel.getServerUrl();
        this.hmac = sdkDataModel.getKey();
        this.udid = LanriLorDevice.getAwDeviceUid(context);
        this.packageId = context.getPackageName();
        this.identifier = certificateFetchDetails.getIdentifier();
        this.storeToKeyStore = storeToKeyStore;
        buildRequest();
    }


    @Override
    public CertificateFetchResult call() throws Exception
    {
        return fetchCertificate();
    }

    /**
     * Runs the network send on the calling thread. Code -1 covers no connectivity and a response
     * that is invalid or not HTTP 200. Code -5 covers a missing JSON body and any exception.
     */
    @WorkerThread
    public CertificateFetchResult fetchCertificate()
    {
        if (!NetworkUtility.isNetworkConnected(context))
        {
            Logger.debug(TAG, "No internet connectivity");
            return new CertificateFetchResult(CertificateFetchResult.Status.FAILURE, null, -1, null, null);
        }

        try
        {
            certRequestMessage.send();
            if (certRequestMessage.isResponseValid() && certRequestMessage.getResponseStatusCode() == 200)
            {
                if (certRequestMessage.getResponseType() == CertificateResponseType.SCEP)
                {
                    SCEPEnrollmentDataModel enrollmentDataModel = new SCEPEnrollmentDataModel.Builder(certRequestMessage.getUrl(), certRequestMessage.getChallenge(), certRequestMessage.getSubjectName())
                            .setSubjectAlternativeName(certRequestMessage.getSubjectAlternateName())
                            .setKeySize(certRequestMessage.getKeySize())
                            .setKeyType(certRequestMessage.getKeyType())
                            .setKeyUsageFlags(certRequestMessage.getKeyUsage())
                            .build();

                    // The fetcher receives only the identifier, so the enrollment data is stored
                    // under that identifier before fetchCertificate is called.
                    KoinSetup.get(ScepEnrollmentStore.class).insertEnrollmentInfo(identifier, enrollmentDataModel, storeToKeyStore);
                    if (scepCertificateFetcher == null) {
                        scepCertificateFetcher = KoinJavaComponent.get(DefaultSCEPCertificateFetcher.class);
                    }

                    return scepCertificateFetcher.fetchCertificate(identifier);
                }
                else
                {
                    if (certRequestMessage.getJsonResponse() != null)
                    {
                        Logger.debug(TAG, "Certificate fetch successful.");
                        // The result keeps the raw JSON and also the entry that SDKKeyStoreUtils
                        // parses from it for this identifier.
                        return new CertificateFetchResult(CertificateFetchResult.Status.SUCCESS,
                                certRequestMessage.getJsonResponse(),
                                0, null, KoinSetup.get(SDKKeyStoreUtils.class).parseCertificateResponse(identifier, certRequestMessage.getJsonResponse()));
                    }
                    else
                    {
                        Logger.debug(TAG, "Certificate fetch json response not available.");
                        return new CertificateFetchResult(CertificateFetchResult.Status.FAILURE, null, -5, null, null);
                    }
                }
            }
            else
            {
                return new CertificateFetchResult(CertificateFetchResult.Status.FAILURE, null, -1, null, null);
            }
        }
        catch (Exception ex)
        {
            // the message is built but not logged
            new StringBuilder().append("Exception when fetching certificate : ").append(ex.getMessage());
            return new CertificateFetchResult(CertificateFetchResult.Status.FAILURE, null, -5, null, null);
        }

    }

    public final void buildRequest()
    {
        if (!srvUrl.startsWith("http") && !srvUrl.startsWith("https"))
        {
            srvUrl = "https://" + srvUrl;
        }
        certRequestMessage = new SDKCertRequestMessage("",issuer,token, ConnectionUrl.fromConnectionString(srvUrl, false));
        // The header carries the key, the package name as group, the device UID and a fixed
        // If-Modified-Since value. It then gets the request body and content type before it is
        // attached.
        HMACHeader header = new HMACHeader.Builder()
                .setKey(hmac)
                .setGroup(packageId)
                .setDeviceUID(udid)
                .setIfModifiedSince("Thu, 01 Jan 1970 00:00:01 GMT")
                .build();

        if(header != null)
        {
            header.setBodyWithType(certRequestMessage.getPostData(),certRequestMessage.getContentType());
            certRequestMessage.setHMACHeader(header);
        }
    }

    /**
     * Swaps in a different request message after construction, replacing the one buildRequest
     * made.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setCertRequestMessage(SDKCertRequestMessage certRequestMessage) {
        this.certRequestMessage = certRequestMessage;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setScepCertificateFetcher(CertificateService scepCertificateFetcher) {
        this.scepCertificateFetcher = scepCertificateFetcher;
    }
}
