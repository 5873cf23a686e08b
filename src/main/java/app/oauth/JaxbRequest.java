/*
 * A Volley Request whose body is a Java object turned into XML or JSON text and whose response is
 * parsed back into responseClass. getBody runs the composer and serializes the resulting DOM
 * Document. It then passes the text to an XmlRequestProcessor to get the bytes.
 * parseNetworkResponse feeds the response bytes to the parser. composer, parser, providerType and
 * responseClass must all be set before the request is sent, since each is read without a default.
 */
package app.oauth;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.fenrobex.android.jaxb.library.adapters.AdapterException;
import com.fenrobex.android.jaxb.library.composer.providers.ProviderTypes;

import app.adapters.ValueAdapter;

import data.json.JsonValue;

import logging.Logger2;

import parser.ResponseParser;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class JaxbRequest<T> extends Request<T> {

    public static final String TAG = "JaxbRequest";

    /**
     * Created for each request in the constructor; turns the serialized text into the bytes that
     * getBody returns.
     */
    public XmlRequestProcessor bodyEncoder;
    public Object body;
    public ValueAdapter composer;
    public ResponseParser parser;
    public Class<T> responseClass;
    public ProviderTypes providerType;

    public JaxbRequest(int method, String url) {
        super(method, url, null);
        bodyEncoder = new XmlRequestProcessor();
        this.init();
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        // A missing parser throws instead of returning an error Response, so it bypasses the
        // ParseError path below.
        if(parser == null) {
            throw new IllegalStateException("No parser found");
        }
        if (response.data == null) {
            return Response.error(new ParseError());
        }
        // Any exception from the parser is logged and wrapped in a ParseError; on success the
        // cache entry is derived from the response headers.
        try {
            InputStream in = new ByteArrayInputStream(response.data);

            // Parse the response
            T parsedResponse = this.parser.parse(this.getResponseClass(), in);

            // Close input stream
            in.close();

            // Construct the response
            return Response.success(parsedResponse, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Logger2.tag(TAG).error(e, "Parsing Error");
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public byte[] getBody() {
        if(composer == null) {
            throw new IllegalStateException("No Composer was set");
        }
        // The composer's result must be a JsonValue holding a DOM Document; otherwise a
        // ClassCastException propagates, since only transformer and adapter failures are caught.
        try {
            Object json = composer.convert(body);
            Document document = (Document) ((JsonValue) json).getValue();
            DOMSource source = new DOMSource(document);
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            StreamResult result = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            tf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            Transformer transformer = tf.newTransformer();
            transformer.transform(source, result);
            // writer.toString() decodes the bytes with the platform default charset before
            // bodyEncoder turns the text back into bytes.
            return bodyEncoder.toRequestBytes(writer.toString());
        } catch(TransformerException e) {
            Logger2.tag(TAG).error(e, "xml convert problem");
        } catch (AdapterException e) {
            Logger2.tag(TAG).error(e, "jaxb problem");
        }

        // Reached only after a logged failure. BaseHttpStack then sends a POST, PUT or PATCH
        // without a body, and DEPRECATED_GET_OR_POST falls back to GET.
        return null;
    }

    /**
     * The request is executed and parsed by its caller, not by a RequestQueue, so there is no
     * listener to deliver to.
     */
    @Override
    protected void deliverResponse(T response) {
    }

    public Class<T> getResponseClass() {
        return responseClass;
    }

    /**
     * Volley's DefaultRetryPolicy with one retry and a multiplier of 1.0: the first attempt gets
     * 60000 ms and the retry gets 60000 + 60000 × 1.0 = 120000 ms, which BaseHttpStack uses as the
     * socket timeout.
     */
    public void init() {
        this.setRetryPolicy(new DefaultRetryPolicy(
                60 * 1000, // 60 seconds timeout
                1,
                1.0f));
    }

    public void setComposer(ValueAdapter composer) {
        this.composer = composer;
    }

    public void setParser(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public String getBodyContentType() {
        // providerType must be set, because switching on a null enum throws NullPointerException;
        // any ProviderTypes constant other than JSONProvider or XMLProvider yields an empty
        // string.
        String bodyContentType = "";
        switch(this.providerType) {
            case JSONProvider: { bodyContentType = "application/json; charset=utf-8"; break; }
            case XMLProvider: { bodyContentType = "text/xml; charset=utf-8"; break; }
        }
        return bodyContentType;
    }

    /**
     * Same value as getBodyContentType(), so both content-type paths in BaseHttpStack agree.
     */
    @Override
    public String getPostBodyContentType() {
        return this.getBodyContentType();
    }

    /**
     * Fluent builder that changes one request created in its constructor; build() returns that
     * same instance each time.
     */
    public static class JaxbRequestBuilder<T> {

        public JaxbRequest<T> request;

        public JaxbRequestBuilder(int method, String url) {
            this.request = new JaxbRequest<T>(method, url);
        }
        public JaxbRequest<T> build() {
            return this.request;
        }

        public JaxbRequestBuilder<T> withComposer(ValueAdapter composer) {
            this.request.setComposer(composer);
            return this;
        }

        public JaxbRequestBuilder<T> withParser(ResponseParser parser) {
            this.request.setParser(parser);
            return this;
        }

        public JaxbRequestBuilder<T> withProviderType(ProviderTypes type) {
            this.request.providerType = type;
            return this;
        }

        public JaxbRequestBuilder<T> withBody(Object body) {
            this.request.body = body;
            return this;
        }

        public JaxbRequestBuilder<T> withResponseClass(Class<T> clazz) {
            this.request.responseClass = clazz;
            return this;
        }

    }
}
