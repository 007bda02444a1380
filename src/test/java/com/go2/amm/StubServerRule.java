package com.go2.amm;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/**
 * Runs the stand-in server (stubs/server) on a free port for a test and points the JVM's HTTP proxy
 * at it, so the app's *.example hosts reach it; restores the proxy settings afterwards.
 */
public class StubServerRule extends ExternalResource {

    private static final String[] KEYS = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
    private final String[] saved = new String[KEYS.length];
    private StubServer server;

    public StubServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        TestSupport.resetSingletons();
        for (int i = 0; i < KEYS.length; i++) saved[i] = System.getProperty(KEYS[i]);
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.clearProperty("http.nonProxyHosts");
    }

    @Override
    protected void after() {
        server.stop();
        for (int i = 0; i < KEYS.length; i++) {
            if (saved[i] == null) System.clearProperty(KEYS[i]);
            else System.setProperty(KEYS[i], saved[i]);
        }
    }
}
