package com.alvivio.ken.volunteers.utils.SSL;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Builds the Apache HTTP SSL socket factory from a key store supplied by the caller.
 */
public class CustomerSocketFactory extends SSLSocketFactory {
    private static final String PASSWD = "pw123456";

    public CustomerSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
    }

    /**
     * Returns null when building the store or factory fails, because exceptions are only printed,
     * so callers must check the result.
     */
    public static SSLSocketFactory getSocketFactory(Context context) {
        SSLSocketFactory socketFactory = null;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A null stream makes load() set up an empty store.
            trustStore.load(null, PASSWD.toCharArray());
            socketFactory = new CustomerSocketFactory(trustStore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return socketFactory;
    }

}
