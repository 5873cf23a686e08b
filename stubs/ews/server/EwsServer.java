package ews.server;

// Stand-in for an Exchange server's EWS endpoint (/EWS/Exchange.asmx): an HTTP server on a local
// port, started in-process, that checks HTTP Basic credentials against the one account it was
// started with and answers the SOAP requests from that account's in-memory Mailbox.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class EwsServer implements AutoCloseable {

    public static final String PATH = "/EWS/Exchange.asmx";

    public final Mailbox mailbox;
    private final String login;
    private final String password;
    private final HttpServer http;
    private final ExecutorService threads = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "ews-stand-in");
        t.setDaemon(true);
        return t;
    });

    private EwsServer(String email, String login, String password) throws IOException {
        this.mailbox = new Mailbox(email, login);
        this.login = login;
        this.password = password;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(PATH, this::handle);
        http.setExecutor(threads);
        http.start();
    }

    /**
     * Starts a server on a free port of 127.0.0.1 for the account with this e-mail address, user
     * name (with or without a "DOMAIN\" part) and password.
     */
    public static EwsServer start(String email, String login, String password) throws IOException {
        return new EwsServer(email, login, password);
    }

    /** The account's Exchange URL: http://127.0.0.1:port/EWS/Exchange.asmx */
    public URL url() {
        try {
            return new URL("http", "127.0.0.1", http.getAddress().getPort(), PATH);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        http.stop(0);
        threads.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, null);
            } else if (!authorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
                drain(exchange.getRequestBody());
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"" + exchange.getLocalAddress().getHostString() + "\"");
                send(exchange, 401, null);
            } else {
                Element operation;
                try {
                    operation = operation(drain(exchange.getRequestBody()));
                } catch (Exception e) {
                    send(exchange, 500, fault("The request failed schema validation: " + e.getMessage()));
                    return;
                }
                try {
                    send(exchange, 200, new Operations(mailbox).answer(operation));
                } catch (Operations.Fault e) {
                    send(exchange, 500, fault(e.getMessage()));
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** Basic credentials of the account: its user name, with or without the domain, or its e-mail address. */
    private boolean authorized(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return false;
        String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        if (colon < 0) return false;
        String user = pair.substring(0, colon);
        return pair.substring(colon + 1).equals(password)
                && (bare(user).equals(bare(login)) || user.equalsIgnoreCase(mailbox.email));
    }

    private static String bare(String user) {
        return user.substring(user.lastIndexOf('\\') + 1).toLowerCase(Locale.ROOT);
    }

    private static byte[] drain(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The operation element in the body of a SOAP envelope. */
    private static Element operation(byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element envelope = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body)).getDocumentElement();
        Element soapBody = Operations.child(envelope, "Body");
        List<Element> content = soapBody == null ? List.of() : Operations.children(soapBody);
        if (!Operations.S.equals(envelope.getNamespaceURI()) || content.isEmpty()) throw new IllegalArgumentException("no SOAP body");
        return content.get(0);
    }

    private static Document fault(String text) {
        Document doc = Operations.newDocument();
        Element envelope = doc.createElementNS(Operations.S, "s:Envelope");
        doc.appendChild(envelope);
        Element fault = Operations.add(Operations.add(envelope, Operations.S, "s:Body"), Operations.S, "s:Fault");
        Operations.add(fault, null, "faultcode").setTextContent("s:Client");
        Operations.add(fault, null, "faultstring").setTextContent(text);
        return doc;
    }

    private static void send(HttpExchange exchange, int status, Document doc) throws IOException {
        byte[] body = new byte[0];
        if (doc != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
                body = out.toByteArray();
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
