// Stand-in for the app's backend, which can't be had here: a MockWebServer that answers the paths
// MyApiServer uses in the envelope {code, msg, data} that ApiHelper reads, from its own state in
// memory (seeded from seed.json beside it). It also serves the terms pages, the files it hands out,
// and acts as the HTTPS tunnel proxy: start() points the JVM's https proxy and trust store at it, so
// the hosts the app names reach this machine with no change to the app's URLs.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class StubServer {

    public static final String API_HOST = "api.videoapp.example";
    public static final String TERMS_HOST = "api.terms-host.example";
    public static final String FILES = "https://" + API_HOST + "/files/";

    private final MockWebServer server = new MockWebServer();
    public final State state;
    /** Every API path asked for, in order. */
    public final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Api.Handler> routes = new ConcurrentHashMap<>();

    private StubServer(State state) {
        this.state = state;
        Api.register(this);
        FunPark.register(this);
        Wallet.register(this);
        Notices.register(this);
    }

    void route(String path, Api.Handler handler) {
        routes.put(path, handler);
    }

    /** Starts a server seeded from seed.json and points the JVM's HTTPS proxy and trust at it. */
    public static StubServer start() throws Exception {
        StubServer stub = new StubServer(State.seed());
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate()).build();
        stub.server.useHttps(serverCertificates.sslSocketFactory(), true);
        stub.server.setDispatcher(stub.new Router());
        stub.server.start();
        System.setProperty("https.proxyHost", stub.server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(stub.server.getPort()));
        return stub;
    }

    /**
     * One certificate for the JVM's life, kept in its system properties, so that clients made
     * for an earlier server keep trusting the next one; the trust store holds it. Call it before
     * the app makes its HTTP client, so that the client trusts the server.
     */
    public static synchronized HeldCertificate certificate() throws Exception {
        Object keyPair = System.getProperties().get("stubserver.keyPair");
        Object cert = System.getProperties().get("stubserver.certificate");
        if (keyPair instanceof KeyPair && cert instanceof X509Certificate) {
            return new HeldCertificate((KeyPair) keyPair, (X509Certificate) cert);
        }
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName(API_HOST)
                .addSubjectAlternativeName(TERMS_HOST)
                .addSubjectAlternativeName("localhost")
                .build();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stub-server", certificate.certificate());
        File trustFile = File.createTempFile("stub-server", ".p12");
        trustFile.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.getProperties().put("stubserver.keyPair", certificate.keyPair());
        System.getProperties().put("stubserver.certificate", certificate.certificate());
        return certificate;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private final class Router extends Dispatcher {

        @Override
        public MockResponse peek() {
            // Every connection begins as a proxy tunnel (CONNECT), then turns into TLS.
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("CONNECT".equals(request.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            String host = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority");
            String path = request.getRequestUrl().encodedPath().substring(1);
            if (host != null && host.startsWith(TERMS_HOST)) {
                return Pages.terms(path);
            }
            synchronized (state) {
                calls.add(path);
                if (path.startsWith("files/")) {
                    String name = path.substring("files/".length());
                    return Pages.file(name, state.uploads.get(name));
                }
                Api.Handler handler = routes.get(path);
                if (handler == null || state.unavailable.contains(path)) {
                    return new MockResponse().setResponseCode(404);
                }
                Api.Call call = new Api.Call(state, request);
                try {
                    Object raw = handler.handle(call);
                    if (raw instanceof Api.Raw) {
                        return json(((Api.Raw) raw).body);
                    }
                    return json(envelope(1, "success", raw));
                } catch (Api.Failure failure) {
                    return json(envelope(failure.code, failure.getMessage(), null));
                }
            }
        }
    }

    private static JSONObject envelope(int code, String msg, Object data) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return envelope;
    }

    static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(JSON.toJSONString(body));
    }

    /** The SMS code last sent to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    static String readSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            Buffer buffer = new Buffer();
            buffer.readFrom(in);
            return buffer.readString(StandardCharsets.UTF_8);
        }
    }

}
