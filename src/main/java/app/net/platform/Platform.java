package app.net.platform;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;
import okio.Buffer;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

/**
 * Access to platform-specific features.
 */
public class Platform {
    /**
     * Static fields initialize in textual order, so logger (declared below) is still null while
     * findPlatform runs; nothing reached from findPlatform should log through this class.
     */
    private static final Platform platform = findPlatform();

    /**
     * Keeps input order and drops every Protocol.HTTP_1_0 entry; an empty list gives an empty list.
     */
    public static List<String> protocolNames(List<Protocol> protocols) {
        List<String> names = new ArrayList<>(protocols.size());
        for (int i = 0, size = protocols.size(); i < size; i++) {
            Protocol protocol = protocols.get(i);
            if (protocol != Protocol.HTTP_1_0) names.add(protocol.toString());
        }
        return names;
    }

    public void configureTlsExtensions(
            SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
    }

    public void connectSocket(Socket socket, InetSocketAddress address,
                              int connectTimeout) throws IOException {
        socket.connect(address, connectTimeout);
    }

    public String getSelectedProtocol(SSLSocket socket) {
        return null;
    }

    public void afterHandshake(SSLSocket sslSocket) {
    }

    public void log(int level, String message, Throwable t) {
        // Only Log.WARN maps to WARNING; every other level, Log.ERROR included, is logged at INFO.
        Level logLevel = level == Log.WARN ? Level.WARNING : Level.INFO;
        logger.log(logLevel, message, t);
    }

    /**
     * Returns an object that holds a stack trace created at the moment this method is executed,
     * or null when FINE logging is disabled. Used together with
     * {@link #logCloseableLeak(String, Object)}.
     */
    public Object getCloseableStackTrace(String message) {
      Object alloc = null;
      // A stack trace is captured only when FINE is enabled, so allocations pay that cost only
      // while someone is looking.
      if (logger.isLoggable(Level.FINE)) {
          Throwable t = new Throwable(message);
          return t;
      }
      return alloc;
    }

    /** Logs a warning about a resource from {@link #getCloseableStackTrace(String)} being leaked. */
    public void logCloseableLeak(String message, Object closeableStackTrace) {
        // A null trace means FINE was off at allocation time, so the message gets a hint on
        // enabling it instead.
        if (closeableStackTrace == null) {
            message += " To see where this was allocated, set the OkHttpClient logger level to "
                    + "FINE: Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);";
        }
        // The cast expects a value from getCloseableStackTrace, which is null or a Throwable; any
        // other type throws ClassCastException.
        log(Log.WARN, message, (Throwable) closeableStackTrace);
    }

    public boolean isCleartextTrafficPermitted(String hostname) {
        return true;
    }

    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        return new BasicCertificateChainCleaner(TrustRootIndex.get(trustManager));
    }

    private static final Logger logger = Logger.getLogger(OkHttpClient.class.getName());

    public static Platform getPlatform() {
        return platform;
    }

    /**
     * Probes run in this order and the first non-null result wins; if none match, the base class
     * is used.
     */
    private static Platform findPlatform() {
        Platform platform = AndroidPlatform.buildIfSupported();
        if (platform != null) return platform;

        platform = Jdk9Platform.buildIfSupported();
        if (platform != null) return platform;

        platform = JdkWithJettyBootPlatform.buildIfSupported();
        if (platform != null) return platform;

        return new Platform();
    }

    /**
     * Each kept protocol is written as its toString() length followed by its text, skipping
     * Protocol.HTTP_1_0 as protocolNames does.
     */
    static byte[] concatLengthPrefixed(List<Protocol> protocols) {
        Buffer result = new Buffer();
        for (int i = 0, size = protocols.size(); i < size; i++) {
            Protocol protocol = protocols.get(i);
            if (protocol == Protocol.HTTP_1_0) continue;
            result.writeByte(protocol.toString().length());
            result.writeUtf8(protocol.toString());
        }
        return result.readByteArray();
    }
}
