package ews.server;

// Stand-in for an Exchange server's EWS endpoint (/EWS/Exchange.asmx): an HTTP server on a local
// port, started in-process, that checks HTTP Basic credentials against the one account it was
// started with and answers the SOAP requests from that account's in-memory Mailbox.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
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
    /** The server's own certificate when it speaks HTTPS, made afresh at start. */
    public final X509Certificate certificate;
    private final ExecutorService threads = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "ews-stand-in");
        t.setDaemon(true);
        return t;
    });

    private EwsServer(String email, String login, String password, boolean tls) throws IOException {
        this.mailbox = new Mailbox(email, login);
        this.login = login;
        this.password = password;
        // Binding port 0 on loopback lets the OS pick a free port, so url() must be read after
        // start rather than assuming a fixed port as with a real Exchange host.
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        if (tls) {
            HttpsServer https = HttpsServer.create(address, 0);
            try {
                KeyStore keys = selfSigned();
                certificate = (X509Certificate) keys.getCertificate("ews");
                KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                managers.init(keys, STORE_PASSWORD);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(managers.getKeyManagers(), null, null);
                https.setHttpsConfigurator(new HttpsConfigurator(context));
            } catch (Exception e) {
                throw new IOException(e);
            }
            http = https;
        } else {
            certificate = null;
            http = HttpServer.create(address, 0);
        }
        http.createContext(PATH, this::handle);
        http.setExecutor(threads);
        http.start();
    }

    private static final char[] STORE_PASSWORD = "ews-stand-in".toCharArray();

    /**
     * Starts a server on a free port of 127.0.0.1 for the account with this e-mail address, user
     * name (with or without a "DOMAIN\" part) and password; over HTTPS with a self-signed
     * certificate for 127.0.0.1 when {@code tls}.
     */
    public static EwsServer start(String email, String login, String password, boolean tls) throws IOException {
        return new EwsServer(email, login, password, tls);
    }

    /** A key pair and self-signed certificate for 127.0.0.1, made by the JDK's keytool. */
    private static KeyStore selfSigned() throws IOException {
        Path dir = Files.createTempDirectory("ews-stand-in");
        Path file = dir.resolve("server.p12");
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        try {
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "ews", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=IP:127.0.0.1,DNS:localhost",
                    "-storetype", "PKCS12", "-keystore", file.toString(),
                    "-storepass", new String(STORE_PASSWORD), "-keypass", new String(STORE_PASSWORD))
                    .redirectErrorStream(true).start();
            p.getInputStream().transferTo(OutputStream.nullOutputStream());
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                keys.load(in, STORE_PASSWORD);
            }
            return keys;
        } catch (InterruptedException | java.security.GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(file);
            Files.deleteIfExists(dir);
        }
    }

    /** The account's Exchange URL: http(s)://127.0.0.1:port/EWS/Exchange.asmx */
    public URL url() {
        try {
            return new URL(certificate != null ? "https" : "http", "127.0.0.1", http.getAddress().getPort(), PATH);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean closed;

    /** Stops answering: the port is closed, as when the server cannot be reached. */
    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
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
        // This stub accepts HTTP Basic only. A real on-premises Exchange EWS endpoint usually also
        // offers schemes such as NTLM or Negotiate, which are answered with 401 here.
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return false;
        String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        if (colon < 0) return false;
        String user = pair.substring(0, colon);
        return pair.substring(colon + 1).equals(password)
                && (bare(user).equals(bare(login)) || user.equalsIgnoreCase(mailbox.email));
    }

    /**
     * The part before the last backslash is dropped without being checked. For example,
     * "ANY\Alice" matches a login of "CORP\alice", whereas a real Exchange server would check the
     * domain too.
     */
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
