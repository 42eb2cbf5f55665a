/*
 * Offers and reads ALPN protocols through the standard SSLParameters API available from JDK 9.
 * buildIfSupported checks for that API by reflection, so this class is built only where the API
 * exists. configureTlsExtensions sets the protocol names before the handshake, and
 * getSelectedProtocol reads the result after it.
 */
package app.net.platform;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/**
 * JDK 9 and later: ALPN through SSLParameters.setApplicationProtocols.
 */
class Jdk9Platform extends Platform {

    static Platform buildIfSupported() {
        try {
            // Only a probe: the Method found is discarded, and whether it exists is what decides.
            SSLParameters.class.getMethod("setApplicationProtocols", String[].class);
            return new Jdk9Platform();
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        SSLParameters sslParameters = sslSocket.getSSLParameters();
        List<String> names = protocolNames(protocols);
        // The hostname argument is unused. The protocol list is put on the parameters object, and
        // the setSSLParameters call below is the step that applies it to the socket.
        sslParameters.setApplicationProtocols(names.toArray(new String[names.size()]));
        sslSocket.setSSLParameters(sslParameters);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        // Null or empty when no protocol was negotiated.
        String protocol = socket.getApplicationProtocol();
        return protocol == null || protocol.isEmpty() ? null : protocol;
    }
}
