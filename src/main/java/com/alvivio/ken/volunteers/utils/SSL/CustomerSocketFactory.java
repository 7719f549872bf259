/*
 * Builds an Apache HTTP SSL socket factory from a key store filled with the certificate
 * authorities that the platform's default trust manager accepts. getSocketFactory makes and fills
 * the store, then passes it to the constructor, which hands it unchanged to the parent factory.
 */
package com.alvivio.ken.volunteers.utils.SSL;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class CustomerSocketFactory extends SSLSocketFactory {
    private static final String PASSWD = "pw123456";

    public CustomerSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
    }

    /**
     * Any exception in the steps below is printed and the method returns null, so callers must
     * check the result before using it.
     */
    public static SSLSocketFactory getSocketFactory(Context context) {
        SSLSocketFactory socketFactory = null;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A null stream makes load() set up an empty store, which then gets the certificate
            // authorities that the platform trusts.
            trustStore.load(null, PASSWD.toCharArray());
            TrustManagerFactory platform = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null store makes the factory use the platform's own default
            // authorities.
            platform.init((KeyStore) null);
            X509Certificate[] authorities = ((X509TrustManager) platform.getTrustManagers()[0]).getAcceptedIssuers();
            for (int i = 0; i < authorities.length; i++) {
                // Each alias is "ca" plus the position, such as ca0, ca1, ca2, so no certificate
                // replaces another in the store.
                trustStore.setCertificateEntry("ca" + i, authorities[i]);
            }
            socketFactory = new CustomerSocketFactory(trustStore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return socketFactory;
    }

}
