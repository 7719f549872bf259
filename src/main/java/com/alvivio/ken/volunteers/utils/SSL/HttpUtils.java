/*
 * Builds an Apache HttpClient whose connection manager sends plain http to port 80 and https to
 * port 443 through CustomerSocketFactory; if any step throws, a default client is returned
 * instead, so callers get a client either way.
 */
package com.alvivio.ken.volunteers.utils.SSL;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * HttpClient whose https goes through CustomerSocketFactory.
 */
public class HttpUtils {

    public static HttpClient getCustomClient() {
        try {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            // A null key store: the platform's trusted certificates.
            registry.register(new Scheme("https", new CustomerSocketFactory(null), 443));
            HttpParams params = new BasicHttpParams();
            // ThreadSafeClientConnManager lets the one client serve requests from several threads,
            // and the same params object configures both the manager and the client.
            return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback uses the library's default scheme registry, not the custom https
            // factory.
            return new DefaultHttpClient();
        }
    }
}
