package app.oauth;

import app.attachment3.AttachmentFileProvider;
import app.base64.Base64Coder;
import app.base64.Base64OutputStream;
import app.http.HttpBody;
import app.http.NameValueEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Body of a FileJaxbRequest: the request's XML body, with the placeholder that the request's name
 * pattern matches replaced by the Base64 of the request's file. The file is streamed while the
 * body is written, so it is never held in memory whole. A body the pattern does not match is sent
 * as it is.
 */
public class ExtensionHostContext implements HttpBody {

    /**
     * Flag of Base64OutputStream that leaves the underlying stream open on close.
     */
    public static final int NO_CLOSE = 0x10;

    public final FileJaxbRequest<?> request;
    public final AttachmentFileProvider context;

    public ExtensionHostContext(FileJaxbRequest<?> request, AttachmentFileProvider context) {
        this.request = request;
        this.context = context;
    }

    /**
     * Unknown, since the encoded file is only measured while it is written.
     */
    @Override
    public long getContentLength() {
        return -1;
    }

    @Override
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        byte[] body = request.getBody();
        if (body == null) {
            return;
        }
        String text = new String(body);
        Matcher matcher = Pattern.compile(request.getName()).matcher(text);
        if (!matcher.find()) {
            output.write(body);
            return;
        }
        output.write(text.substring(0, matcher.start()).getBytes());
        Base64OutputStream encoder = new Base64OutputStream(output, Base64Coder.NO_WRAP | NO_CLOSE, true);
        InputStream in = context.openFileInput(request.getFile());
        try {
            IoUtils.copy(in, encoder);
        } finally {
            IoUtils.closeQuietly(in);
            encoder.close();
        }
        output.write(text.substring(matcher.end()).getBytes());
        output.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void consumeContent() {
    }

    /**
     * Every write reads the file again, so a retry sends the same body.
     */
    @Override
    public boolean isRepeatable() {
        return true;
    }

    /**
     * The stack sets the Content-Type header itself.
     */
    @Override
    public NameValueEntry getContentType() {
        return null;
    }
}
