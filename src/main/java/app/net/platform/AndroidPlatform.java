/*
 * Sets up TLS extensions on Android by calling methods of the socket's own class through
 * reflection. buildIfSupported picks this platform by VM name. configureTlsExtensions turns on
 * session tickets and the server name for a given host and offers the ALPN protocol list, and
 * getSelectedProtocol reads back the agreed protocol after the handshake. Every call goes through
 * invoke, so a method the socket class lacks is simply skipped.
 */
package app.net.platform;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/**
 * Android: session tickets, SNI and ALPN through the methods of the platform's own SSL sockets,
 * where the socket's class has them.
 */
class AndroidPlatform extends Platform {

    static Platform buildIfSupported() {
        // Null on any VM whose java.vm.name is not exactly "Dalvik".
        return "Dalvik".equals(System.getProperty("java.vm.name")) ? new AndroidPlatform() : null;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        // Session tickets and the server name both need a host, so with a null hostname only ALPN
        // is set.
        if (hostname != null) {
            invoke(sslSocket, "setUseSessionTickets", boolean.class, true);
            invoke(sslSocket, "setHostname", String.class, hostname);
        }
        invoke(sslSocket, "setAlpnProtocols", byte[].class, concatLengthPrefixed(protocols));
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        // A null type makes invoke look up the no-argument getter; null comes back when the socket
        // has no such method or the getter itself returns null.
        byte[] alpnResult = (byte[]) invoke(socket, "getAlpnSelectedProtocol", null, null);
        return alpnResult != null ? new String(alpnResult, StandardCharsets.UTF_8) : null;
    }

    /** Calls the socket's public method (no argument when type is null); null when it has none. */
    private static Object invoke(SSLSocket socket, String name, Class<?> type, Object arg) {
        try {
            return type == null ? socket.getClass().getMethod(name).invoke(socket)
                    : socket.getClass().getMethod(name, type).invoke(socket, arg);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e) {
            // A runtime exception thrown inside the called method is rethrown as is; any other
            // becomes an AssertionError, so callers never see InvocationTargetException.
            if (e.getTargetException() instanceof RuntimeException) throw (RuntimeException) e.getTargetException();
            throw new AssertionError(e.getTargetException());
        }
    }
}
