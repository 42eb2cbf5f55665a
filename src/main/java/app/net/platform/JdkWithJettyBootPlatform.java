/*
 * Negotiates ALPN on JDK 8 through Jetty's ALPN boot classes, reached only by reflection.
 * buildIfSupported resolves ALPN.put, get and remove plus the ClientProvider interface once and
 * keeps them in fields. For each connection, configureTlsExtensions registers a proxy provider for
 * the socket, and Jetty calls back into its Negotiation handler during the handshake.
 * getSelectedProtocol then reads the answer from that handler, and afterHandshake removes the
 * registration. The read therefore has to come before the removal.
 */
package app.net.platform;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/**
 * JDK 8 with Jetty's ALPN boot jar on the boot class path: ALPN through org.eclipse.jetty.alpn.ALPN,
 * called by reflection.
 */
class JdkWithJettyBootPlatform extends Platform {

    /**
     * These are static ALPN methods that take the socket as their key; call invokes them all with
     * a null receiver.
     */
    private final Method putMethod;
    private final Method getMethod;
    private final Method removeMethod;
    private final Class<?> clientProviderClass;

    private JdkWithJettyBootPlatform(Method putMethod, Method getMethod, Method removeMethod, Class<?> clientProviderClass) {
        this.putMethod = putMethod;
        this.getMethod = getMethod;
        this.removeMethod = removeMethod;
        this.clientProviderClass = clientProviderClass;
    }

    static Platform buildIfSupported() {
        try {
            Class<?> alpnClass = Class.forName("org.eclipse.jetty.alpn.ALPN");
            Class<?> providerClass = Class.forName("org.eclipse.jetty.alpn.ALPN$Provider");
            return new JdkWithJettyBootPlatform(alpnClass.getMethod("put", SSLSocket.class, providerClass),
                    alpnClass.getMethod("get", SSLSocket.class),
                    alpnClass.getMethod("remove", SSLSocket.class),
                    Class.forName("org.eclipse.jetty.alpn.ALPN$ClientProvider"));
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // A missing jar and a changed ALPN API both end here, which leaves this platform
            // unavailable.
            return null;
        }
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        // The proxy implements ClientProvider without compiling against it. Every method is routed
        // to a fresh Negotiation holding this call's protocol names, and hostname is unused.
        Object provider = Proxy.newProxyInstance(Platform.class.getClassLoader(),
                new Class<?>[] {clientProviderClass}, new Negotiation(protocolNames(protocols)));
        call(putMethod, sslSocket, provider);
    }

    @Override
    public void afterHandshake(SSLSocket sslSocket) {
        call(removeMethod, sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        // ALPN.get returns the proxy registered for this socket, and its invocation handler is the
        // Negotiation that recorded Jetty's callbacks.
        Negotiation negotiation = (Negotiation) Proxy.getInvocationHandler(call(getMethod, socket));
        // Null when Jetty reported no agreement, and also when it never called selected.
        return negotiation.unsupported ? null : negotiation.selected;
    }

    private static Object call(Method method, Object... args) {
        try {
            // A null receiver works because the ALPN methods are static. Exceptions they throw
            // arrive wrapped in InvocationTargetException, a ReflectiveOperationException, so they
            // also become AssertionError.
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The ALPN.ClientProvider handed to Jetty: offers the protocols and keeps Jetty's answer. */
    private static class Negotiation implements InvocationHandler {
        private final List<String> protocols;
        /**
         * Written by Jetty's callbacks during the handshake and read afterwards by
         * getSelectedProtocol.
         */
        boolean unsupported;
        String selected;

        Negotiation(List<String> protocols) {
            this.protocols = protocols;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
                case "supports": return true;
                case "protocols": return protocols;
                case "unsupported": unsupported = true; return null;
                case "selected": selected = (String) args[0]; return null;
                // Other calls on the proxy, such as toString, equals or hashCode, run on this
                // handler object.
                default: return method.invoke(this, args);
            }
        }
    }
}
