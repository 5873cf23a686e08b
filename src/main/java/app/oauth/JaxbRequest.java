package app.oauth;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.b_2;
import com.fenrobex.android.jaxb.library.adapters.AdapterException;
import com.fenrobex.android.jaxb.library.composer.providers.ProviderTypes;

import app.adapters.ValueAdapter;

import data.json.JsonValue;

import logging.Logger2;

import parser.ResponseParser;

import transport.BasicRetryPolicy;
import network.headers.NetworkResponse;

import stack.HeaderParser;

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

/**
 * The body is composed from body into a DOM document, serialized and passed through bodyEncoder.
 * Responses are parsed by parser into responseClass.
 */
public class JaxbRequest<T> extends Request<T> {

    public static final String TAG = "JaxbRequest";

    public CryptoUtils bodyEncoder;
    public Object body;
    public ValueAdapter composer;
    public ResponseParser parser;
    public Class<T> responseClass;
    public ProviderTypes providerType;

    public JaxbRequest(int method, String url) {
        super(method, url);
        bodyEncoder = new CryptoUtils();
        this.init();
    }

    /**
     * A missing parser throws instead of producing a ParseError. Null data fails without calling
     * the parser, and any parse exception is logged and wrapped in a ParseError.
     */
    @Override
    public b_2<T> A(NetworkResponse response) {
        if(parser == null) {
            throw new IllegalStateException("No parser found");
        }
        if (response.data == null) {
            return b_2.a(new ParseError());
        }
        try {
            InputStream in = new ByteArrayInputStream(response.data);

            // Parse the response
            T parsedResponse = this.parser.parse(this.getResponseClass(), in);

            // Close input stream
            in.close();

            // Construct the response
            return b_2.c(parsedResponse, HeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Logger2.tag(TAG).error(e, "Parsing Error");
            return b_2.a(new ParseError(e));
        }
    }

    /**
     * A composer is required. Its result must be a JsonValue holding a DOM Document, because any
     * other type throws an uncaught ClassCastException. Transform and adapter failures are logged
     * and give null, and attachBody then sends no entity.
     */
    @Override
    public byte[] g() {
        if(composer == null) {
            throw new IllegalStateException("No Composer was set");
        }
        try {
            Object json = composer.convert(body);
            Document document = (Document) ((JsonValue) json).getValue();
            DOMSource source = new DOMSource(document);
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            StreamResult result = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            // Set before newTransformer so the transformer is created with the factory's
            // secure-processing limits.
            tf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            Transformer transformer = tf.newTransformer();
            transformer.transform(source, result);
            return bodyEncoder.encode(writer.toString());
        } catch(TransformerException e) {
            Logger2.tag(TAG).error(e, "xml convert problem");
        } catch (AdapterException e) {
            Logger2.tag(TAG).error(e, "jaxb problem");
        }

        return null;
    }

    public Class<T> getResponseClass() {
        return responseClass;
    }

    /**
     * Runs from the constructor, so an override in a subclass runs before that subclass's fields
     * are initialized.
     */
    public void init() {
        this.B(new BasicRetryPolicy(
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

    /**
     * providerType must be set, since switching on null throws NullPointerException. Any type
     * other than the two listed gives an empty content type.
     */
    @Override
    public String h() {
        String bodyContentType = "";
        switch(this.providerType) {
            case JSONProvider: { bodyContentType = "application/json; charset=utf-8"; break; }
            case XMLProvider: { bodyContentType = "text/xml; charset=utf-8"; break; }
        }
        return bodyContentType;
    }

    /**
     * Same value as h(), so both content-type paths in BaseHttpStack agree.
     */
    @Override
    public String p() {
        return this.h();
    }

    /**
     * Like the file builder, build() returns the single instance that the setters keep changing.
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
