/*
 * Server certificate checks are handed to the platform's default X509 trust manager, found on
 * first use and kept; a null or empty chain, or any failure from that manager, surfaces as a
 * CertificateException.
 */
package br.com.eldaro.consultafgts.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ValidatingTrustManager implements X509TrustManager {

	private X509TrustManager platformTrustManager;

	/**
	 * Synchronized so that first calls made at the same time set the delegate only once; throws
	 * KeyStoreException when the default factory offers no X509TrustManager, and
	 * checkServerTrusted turns that into a CertificateException.
	 */
	private synchronized X509TrustManager platformTrustManager() throws GeneralSecurityException {
		if (platformTrustManager == null) {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					platformTrustManager = (X509TrustManager) manager;
					break;
				}
			}
			if (platformTrustManager == null) {
				throw new KeyStoreException("No X509TrustManager available");
			}
		}
		return platformTrustManager;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (chain == null || chain.length == 0) {
			throw new CertificateException ("Certificado não está válido");
		}
		try {
			// The chain, its signatures and dates are checked by the platform's default trust manager
			platformTrustManager().checkServerTrusted(chain, authType);
		} catch (Exception e) {
			throw new CertificateException ("Certificado não está válido", e);
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		try {
			// If the platform trust manager can't be obtained, an empty issuer list is returned
			// instead of an exception.
			return platformTrustManager().getAcceptedIssuers();
		} catch (GeneralSecurityException e) {
			return new X509Certificate[0];
		}
	}

}
