package com.sellavia.havoc.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import havoc.standin.servers.UpdateServer;

import java.net.ServerSocket;
import java.net.URI;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The launch-time update check against the stand-in update server. */
class UpdateCheckerTest {

    static {
        // Points HavocInfo at this machine, unless the run already did (it is read once).
        if (System.getProperty("havoc.updateUrl") == null) {
            System.setProperty("havoc.updateUrl", "http://127.0.0.1:" + freePort() + "/version.json");
        }
    }

    private String server;

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in on the port HavocInfo.UPDATE_URL names, offering {@code version}. */
    private void serve(String version) throws Exception {
        URI url = URI.create(HavocInfo.UPDATE_URL);
        assumeTrue("127.0.0.1".equals(url.getHost()), "UPDATE_URL must point at this machine");
        server = UpdateServer.start(version, url.getPort());
    }

    @AfterEach
    void stop() {
        if (server != null) {
            UpdateServer.stop(server);
        }
        ClientSettings.get().updateCheck.set(true);
    }

    /** Starts the check and waits until it leaves CHECKING. */
    private static UpdateChecker.State check() throws InterruptedException {
        UpdateChecker.start();
        for (int i = 0; i < 200 && UpdateChecker.state() == UpdateChecker.State.CHECKING; i++) {
            Thread.sleep(25);
        }
        return UpdateChecker.state();
    }

    @Test
    void newerVersionOnServerIsAvailable() throws Exception {
        serve("999.0.0");
        assertEquals(UpdateChecker.State.AVAILABLE, check());
        assertEquals("999.0.0", UpdateChecker.latest());
    }

    @Test
    void sameVersionIsUpToDate() throws Exception {
        serve(HavocInfo.VERSION);
        assertEquals(UpdateChecker.State.UP_TO_DATE, check());
    }

    @Test
    void serverDownFails() throws Exception {
        serve("999.0.0");
        UpdateServer.stop(server);
        server = null;
        assertEquals(UpdateChecker.State.FAILED, check());
    }

    @Test
    void settingOffFetchesNothing() throws Exception {
        serve("999.0.0");
        ClientSettings.get().updateCheck.set(false);
        int before = UpdateServer.requests();
        assertEquals(UpdateChecker.State.DISABLED, check());
        Thread.sleep(200);
        assertEquals(UpdateChecker.State.DISABLED, UpdateChecker.state());
        assertEquals(before, UpdateServer.requests());
    }
}
