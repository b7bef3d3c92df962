package com.obrodor.lifeline;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.net.URI;

import server.LifeLineServer;

/**
 * Starts the server stand-in once, before any test, on the port of the app's server setting
 * (the system property {@code lifeline.server}, which pom.xml points at a free loopback port).
 * It runs outside Robolectric's sandbox, so every test class talks to the same server over HTTP.
 */
public class ServerListener extends RunListener {

    private static LifeLineServer sServer;

    @Override
    public synchronized void testRunStarted(Description description) throws Exception {
        if (sServer == null) {
            sServer = LifeLineServer.start(URI.create(System.getProperty("lifeline.server")).getPort());
        }
    }

    @Override
    public synchronized void testRunFinished(org.junit.runner.Result result) {
        if (sServer != null) {
            sServer.stop();
            sServer = null;
        }
    }
}
