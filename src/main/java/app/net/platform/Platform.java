package app.net.platform;

import a.w;
import a.x;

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
     * Keeps input order and drops every x.HTTP_1_0 entry; an empty list gives an empty list.
     */
    public static List<String> protocolNames(List<x> protocols) {
        List<String> names = new ArrayList<>(protocols.size());
        for (int i = 0, size = protocols.size(); i < size; i++) {
            x protocol = protocols.get(i);
            if (protocol != x.HTTP_1_0) names.add(protocol.toString());
        }
        return names;
    }

    public void configureTlsExtensions(
            SSLSocket sslSocket, String hostname, List<x> protocols) {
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

    public a.a.h.b_2 buildCertificateChainCleaner(X509TrustManager trustManager) {
        return new a.a.h.a_2(a.a.h.e.a(trustManager));
    }

    private static final Logger logger = Logger.getLogger(w.class.getName());

    public static Platform getPlatform() {
        return platform;
    }

    /**
     * Probes run in this order and the first non-null result wins; if none match, the base class
     * is used.
     */
    private static Platform findPlatform() {
        Platform platform = a_2.a();
        if (platform != null) return platform;

        platform = b_2.a();
        if (platform != null) return platform;

        platform = c_2.a();
        if (platform != null) return platform;

        return new Platform();
    }

    /**
     * Each kept protocol is written as its toString() length followed by its text, skipping
     * x.HTTP_1_0 as protocolNames does.
     */
    static byte[] concatLengthPrefixed(List<x> protocols) {
        b.c_2 result = new b.c_2();
        for (int i = 0, size = protocols.size(); i < size; i++) {
            x protocol = protocols.get(i);
            if (protocol == x.HTTP_1_0) continue;
            result.b(protocol.toString().length());
            result.a(protocol.toString());
        }
        return result.p();
    }
}
