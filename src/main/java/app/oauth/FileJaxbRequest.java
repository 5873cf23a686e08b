/*
 * A JaxbRequest that also carries a File and a name, plus a fluent builder that fills its fields.
 * The builder creates the request in its constructor, and each with* call changes that one
 * instance. build() therefore returns the same object every time, and later with* calls still
 * change a request that was already built. JaxbHttpStack casts every request it sends to this type
 * and passes it, with an AttachmentFileProvider, to the entity that forms the POST body.
 */
package app.oauth;

import com.fenrobex.android.jaxb.library.composer.providers.ProviderTypes;

import app.adapters.ValueAdapter;

import parser.ResponseParser;

import java.io.File;

public class FileJaxbRequest<T> extends JaxbRequest<T> {

    /**
     * Both stay null unless the builder's withFile and withName are called; nothing here checks
     * them.
     */
    public File file;
    public String name;

    public FileJaxbRequest(int method, String url) {
        super(method, url);
        super.init();
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }
    
    public static class FileJaxbRequestBuilder<T> {

        public FileJaxbRequest<T> request;

        public FileJaxbRequestBuilder(int method, String url) {
            this.request = new FileJaxbRequest<T>(method, url);
        }
        public FileJaxbRequest<T> build() {
            return this.request;
        }

        public FileJaxbRequestBuilder<T> withComposer(ValueAdapter composer) {
            this.request.setComposer(composer);
            return this;
        }

        public FileJaxbRequestBuilder<T> withParser(ResponseParser parser) {
            this.request.setParser(parser);
            return this;
        }

        public FileJaxbRequestBuilder<T> withProviderType(ProviderTypes type) {
            this.request.providerType = type;
            return this;
        }

        public FileJaxbRequestBuilder<T> withName(String name) {
            this.request.name = name;
            return this;
        }

        public FileJaxbRequestBuilder<T> withFile(File file) {
            this.request.file = file;
            return this;
        }

        public FileJaxbRequestBuilder<T> withBody(Object body) {
            this.request.body = body;
            return this;
        }

        public FileJaxbRequestBuilder<T> withResponseClass(Class<T> clazz) {
            this.request.responseClass = clazz;
            return this;
        }

    }
}
