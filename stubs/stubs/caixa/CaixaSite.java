/*
 * Stand-in for the Caixa FGTS statement site that HtmlFgtsClient and ExtratoFgtsClient scrape:
 * the login at https://servicossociais.caixa.gov.br/internet-segmento-cidadao.do and the menu form
 * and statement pages at https://extratofgts.caixa.gov.br/SIBNS/... . It is a local MockWebServer
 * that answers CONNECT as a TLS tunnel (an HTTPS proxy), so the app's own URLs reach it through the
 * JVM's standard proxy settings. Users, accounts and parcels come from its data file
 * (stubs/caixa-data.json); every page is computed from the request, the session and that file.
 */
package stubs.caixa;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.HeldCertificate;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.internal.tls.SslClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public final class CaixaSite {

    public static final String LOGIN_HOST = "servicossociais.caixa.gov.br";
    public static final String STATEMENT_HOST = "extratofgts.caixa.gov.br";
    /** System property naming the data file; without it, stubs/caixa-data.json under the working dir. */
    public static final String DATA_FILE_PROPERTY = "caixa.data";
    public static final String DEFAULT_DATA_FILE = "stubs/caixa-data.json";
    public static final String SESSION_COOKIE = "JSESSIONID";

    private static final String TRUST_STORE_PASSWORD = "caixa-stand-in";
    private static HeldCertificate certificate;

    private final CaixaData data;
    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> logins = Collections.synchronizedList(new ArrayList<String>());

    private static final class Session {
        final CaixaData.User user;
        final String certification;
        volatile boolean menuOpened;

        Session(CaixaData.User user, String certification) {
            this.user = user;
            this.certification = certification;
        }
    }

    private CaixaSite(CaixaData data) {
        this.data = data;
    }

    /** Starts with the file named by the caixa.data property, else stubs/caixa-data.json. */
    public static CaixaSite start() throws IOException {
        return start(new File(System.getProperty(DATA_FILE_PROPERTY, DEFAULT_DATA_FILE)));
    }

    /**
     * Starts the site on a free localhost port and points the JVM at it: the http(s).proxyHost/
     * proxyPort properties, a trust store holding the site's certificate as the platform default,
     * and a default hostname verifier that checks the certificate's names.
     * <p>
     * Call it before the app creates its first HTTPS client: HttpClientImpl copies the default
     * hostname verifier when it is built, and the javax.net.ssl.trustStore property must be set
     * before the first default TrustManagerFactory / SSLContext initialisation in the JVM that
     * should trust the site (the default SSLContext keeps the trust managers it first made).
     */
    public static CaixaSite start(File dataFile) throws IOException {
        CaixaSite site = new CaixaSite(CaixaData.read(dataFile));
        try {
            HeldCertificate held = certificate();
            site.server.useHttps(new SslClient.Builder().certificateChain(held).build().socketFactory, true);
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot create the site's certificate", e);
        }
        site.server.setProtocolNegotiationEnabled(false);
        site.server.setDispatcher(site.new SiteDispatcher());
        site.server.start(InetAddress.getByName("localhost"), 0);

        String port = String.valueOf(site.server.getPort());
        for (String scheme : new String[]{"https", "http"}) {
            System.setProperty(scheme + ".proxyHost", "localhost");
            System.setProperty(scheme + ".proxyPort", port);
        }
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        return site;
    }

    /**
     * One self-signed certificate per JVM (for both hosts and localhost), written once into a
     * temporary PKCS12 trust store that becomes the platform default. A trust store already named
     * by javax.net.ssl.trustStore is copied into it first.
     */
    private static synchronized HeldCertificate certificate() throws GeneralSecurityException, IOException {
        if (certificate != null) {
            return certificate;
        }
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(2048);
        HeldCertificate held = new HeldCertificate.Builder()
                .keyPair(keys.generateKeyPair())
                .serialNumber(String.valueOf(System.currentTimeMillis()))
                .commonName(STATEMENT_HOST)
                .subjectAlternativeName(LOGIN_HOST)
                .subjectAlternativeName(STATEMENT_HOST)
                .subjectAlternativeName("localhost")
                .build();

        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        String previous = System.getProperty("javax.net.ssl.trustStore");
        if (previous != null && new File(previous).isFile()) {
            KeyStore old = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType()));
            String oldPassword = System.getProperty("javax.net.ssl.trustStorePassword");
            try (InputStream in = new FileInputStream(previous)) {
                old.load(in, oldPassword != null ? oldPassword.toCharArray() : null);
            }
            trustStore.load(null, null);
            for (String alias : Collections.list(old.aliases())) {
                if (old.isCertificateEntry(alias)) {
                    trustStore.setCertificateEntry(alias, old.getCertificate(alias));
                }
            }
        } else {
            trustStore.load(null, null);
        }
        trustStore.setCertificateEntry("caixa-stand-in", held.certificate);

        File file = File.createTempFile("caixa-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trustStore.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        certificate = held;
        return held;
    }

    public int getPort() {
        return server.getPort();
    }

    /** How many site requests (CONNECT tunnels not counted) it has answered. */
    public int getRequestCount() {
        return requests.size();
    }

    /** Each site request as "METHOD host/path?query", in arrival order. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The NIS digits of each login attempt, in arrival order. */
    public List<String> getLogins() {
        synchronized (logins) {
            return new ArrayList<>(logins);
        }
    }

    /** Stops the server and clears the proxy properties it set. */
    public void stop() throws IOException {
        String port = String.valueOf(server.getPort());
        server.shutdown();
        for (String scheme : new String[]{"https", "http"}) {
            if (port.equals(System.getProperty(scheme + ".proxyPort"))) {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
        }
    }

    private final class SiteDispatcher extends Dispatcher {

        /** Every connection opens with a CONNECT, after which the socket becomes TLS. */
        @Override
        public MockResponse peek() {
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("CONNECT".equals(request.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            String host = request.getHeader("Host");
            if (host != null && host.indexOf(':') >= 0) {
                host = host.substring(0, host.indexOf(':'));
            }
            String target = request.getPath();
            String path = target.indexOf('?') >= 0 ? target.substring(0, target.indexOf('?')) : target;
            requests.add(request.getMethod() + " " + host + target);

            boolean post = "POST".equals(request.getMethod());
            Map<String, String> form = post ? form(request.getBody().clone().readUtf8()) : new HashMap<String, String>();

            if (LOGIN_HOST.equals(host) && post && "/internet-segmento-cidadao.do".equals(path)) {
                return login(request, form);
            }
            if (STATEMENT_HOST.equals(host)) {
                String id = cookie(request, SESSION_COOKIE);
                Session session = id != null ? sessions.get(id) : null;
                if (post && "/SIBNS/menu_ext_comp.processa".equals(path)) {
                    return menu(session, form);
                }
                if (!post && ("/SIBNS/menu_ext_comp_sisgr.processa".equals(path)
                        || "/SIBNS/menu_extrato_sisgr.processa".equals(path))) {
                    return statement(session, 0);
                }
                if (post && "/SIBNS/menu_ext_comp_sisgr.processa".equals(path)) {
                    if (!"ret_extrato".equals(form.get("hdnAction"))) {
                        return html(CaixaPages.error("Operação inválida."));
                    }
                    int page;
                    try {
                        page = Integer.parseInt(String.valueOf(form.get("indicePagina")).trim());
                    } catch (NumberFormatException e) {
                        return html(CaixaPages.error("Página inválida."));
                    }
                    return statement(session, page);
                }
            }
            return html(CaixaPages.notFound(target)).setResponseCode(404);
        }

        private MockResponse login(RecordedRequest request, Map<String, String> form) {
            // A new login ends the session the browser presents.
            String presented = cookie(request, SESSION_COOKIE);
            if (presented != null) {
                sessions.remove(presented);
            }
            String nis = String.valueOf(form.get("usuario")).replaceAll("\\D", "");
            logins.add(nis);
            String password = form.get("senha") != null ? form.get("senha") : form.get("snhCredencial");

            CaixaData.User user = data.findUser(nis);
            if (user == null) {
                return html(CaixaPages.login(nis, "msg71", "NIS não cadastrado para acesso à Internet."));
            }
            if (!user.password.equals(password)) {
                return html(CaixaPages.login(nis, "mensagem", "Senha inválida. Verifique os dados informados e tente novamente."));
            }
            String id = token();
            Session session = new Session(user, token());
            sessions.put(id, session);
            return html(CaixaPages.loggedIn(user, session.certification))
                    .addHeader("Set-Cookie", SESSION_COOKIE + "=" + id + "; Domain=caixa.gov.br; Path=/; Secure; HttpOnly");
        }

        private MockResponse menu(Session session, Map<String, String> form) {
            if (session == null) {
                return html(CaixaPages.error("Sessão expirada. Faça o login novamente."));
            }
            if (!session.certification.equals(form.get("SGR_CERTIFICACAO"))
                    || !session.user.nis.equals(form.get("SGR_CODIGO_CREDENCIAL"))) {
                return html(CaixaPages.error("Credencial inválida. Faça o login novamente."));
            }
            session.menuOpened = true;
            return html(CaixaPages.menu(session.user));
        }

        private MockResponse statement(Session session, int page) {
            if (session == null || !session.menuOpened) {
                return html(CaixaPages.error("Sessão expirada. Faça o login novamente."));
            }
            return html(CaixaPages.statement(session.user, page));
        }
    }

    private static MockResponse html(String body) {
        return new MockResponse()
                .setHeader("Content-Type", "text/html; charset=UTF-8")
                .setBody(body);
    }

    private static String cookie(RecordedRequest request, String name) {
        String header = request.getHeader("Cookie");
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            String[] parts = pair.trim().split("=", 2);
            if (parts.length == 2 && parts[0].equals(name)) {
                return parts[1];
            }
        }
        return null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                String[] parts = pair.split("=", 2);
                form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return form;
    }

    private String token() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            token.append(String.format("%02x", random.nextInt(256)));
        }
        return token.toString();
    }
}
