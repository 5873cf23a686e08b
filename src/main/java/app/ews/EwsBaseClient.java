package app.ews;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenrobex.android.jaxb.library.composer.XmlComposer;
import com.fenrobex.android.jaxb.library.composer.providers.ProviderTypes;
import com.fenrobex.android.jaxb.library.parser.UnMarshalerTypes;
import com.fenrobex.ews.EWSAuthFailure;

import app.oauth.FileJaxbRequest;
import app.oauth.JaxbRequest;
import app.oauth.Network;

import ews.soap.EnvelopeFactory;
import ews.soap.SoapBody;

import logging.Logger2;

import parser.XmlResponseParser;

import java.io.File;

/**
 * Sends EWS requests to the account's server and waits for the answer. Each request is wrapped in
 * a SOAP envelope, composed to XML and POSTed; the answer is parsed into the response class. A
 * rejected authorization (401 or 403) is thrown as EWSAuthFailure, any other failure as the
 * VolleyError the network gave.
 */
public class EwsBaseClient {

    public static final String TAG = "EwsBaseClient";

    public final EWSCredentials config;
    public final EWSNetworks network;
    public final EnvelopeFactory envelopeFactory = new EnvelopeFactory();

    public EwsBaseClient(EWSCredentials config, EWSNetworks network) {
        this.config = config;
        this.network = network;
    }

    public String getEmail() {
        return config.getUserEmail();
    }

    public String getUserEmail() {
        return getEmail();
    }

    public <T> Response<T> execute(SoapBody request, Class<T> responseClass) throws VolleyError, EWSAuthFailure {
        JaxbRequest<T> jaxbRequest = new JaxbRequest.JaxbRequestBuilder<T>(Request.Method.POST, getUrl())
                .withComposer(new XmlComposer())
                .withParser(new XmlResponseParser(UnMarshalerTypes.SOAPAdapter))
                .withProviderType(ProviderTypes.XMLProvider)
                .withBody(envelopeFactory.createEnvelope(request))
                .withResponseClass(responseClass)
                .build();
        return jaxbRequest.parseNetworkResponse(perform(network.getNetwork(), jaxbRequest));
    }

    /**
     * The part of the request body that pattern matches is replaced by the file's content in
     * Base64 while the body is sent.
     */
    public <T> Response<T> executeWithFile(SoapBody request, Class<T> responseClass, File file, String pattern)
            throws VolleyError, EWSAuthFailure {
        FileJaxbRequest<T> fileRequest = new FileJaxbRequest.FileJaxbRequestBuilder<T>(Request.Method.POST, getUrl())
                .withComposer(new XmlComposer())
                .withParser(new XmlResponseParser(UnMarshalerTypes.SOAPAdapter))
                .withProviderType(ProviderTypes.XMLProvider)
                .withBody(envelopeFactory.createEnvelope(request))
                .withResponseClass(responseClass)
                .withFile(file)
                .withName(pattern)
                .build();
        return fileRequest.parseNetworkResponse(perform(network.getFileOutNetwork(), fileRequest));
    }

    /**
     * The answer is not parsed: a successful one is a StreamResponse whose stream the caller reads
     * and closes.
     */
    public NetworkResponse executeForStream(SoapBody request) throws VolleyError, EWSAuthFailure {
        JaxbRequest<Object> jaxbRequest = new JaxbRequest.JaxbRequestBuilder<Object>(Request.Method.POST, getUrl())
                .withComposer(new XmlComposer())
                .withProviderType(ProviderTypes.XMLProvider)
                .withBody(envelopeFactory.createEnvelope(request))
                .build();
        return perform(network.getStreamNetwork(), jaxbRequest);
    }

    public NetworkResponse perform(Network network, Request<?> request) throws VolleyError, EWSAuthFailure {
        try {
            return network.execute(request);
        } catch (AuthFailureError e) {
            logVolleyError(e);
            throw new EWSAuthFailure();
        }
    }

    public String getUrl() {
        return config.getServer().toString();
    }

    /**
     * Logs the error and, when the server sent one, the body of its answer.
     */
    public void logVolleyError(VolleyError e) {
        Logger2.tag(TAG).error(e);
        if ((e != null) && (e.networkResponse != null) && (e.networkResponse.data != null)) {
            Logger2.tag(TAG).debug(new String(e.networkResponse.data));
        }
    }
}
