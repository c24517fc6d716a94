/*
 * A JUnit rule that starts a catalog server on a free port and points ApiClient at it before each
 * test, then stops it afterwards.
 */
package com.dalnetra.textcollage;

import com.dalnetra.textcollage.api.ApiClient;

import org.junit.rules.ExternalResource;

import catalog.CatalogServer;

/**
 * Runs the catalog stand-in for a test, with the app pointed at it.
 */
public class CatalogStandIn extends ExternalResource {
    public CatalogServer server;

    @Override
    protected void before() throws Throwable {
        server = new CatalogServer(0);
        ApiClient.baseUrl = server.url();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
