package com.sellavia.havoc.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.google.gson.JsonObject;
import com.sellavia.havoc.core.HavocInfo;
import havoc.standin.servers.BugReportServer;

import java.net.ServerSocket;
import java.net.URI;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Bug reports sent to the stand-in report server. */
class BugReporterTest {

    static {
        // Points HavocInfo at this machine, unless the run already did (it is read once).
        if (System.getProperty("havoc.bugReportUrl") == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("havoc.bugReportUrl", "http://127.0.0.1:" + s.getLocalPort() + "/api/bug");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String server;

    @BeforeAll
    static void serve() throws Exception {
        URI url = URI.create(HavocInfo.BUG_REPORT_URL);
        assumeTrue("127.0.0.1".equals(url.getHost()), "BUG_REPORT_URL must point at this machine");
        server = BugReportServer.start(url.getPort());
    }

    @AfterAll
    static void stop() {
        if (server != null) {
            BugReportServer.stop(server);
        }
    }

    private static BugReporter.Job waitFor(BugReporter.Job job) throws InterruptedException {
        for (int i = 0; i < 400 && job.state() == BugReporter.State.SENDING; i++) {
            Thread.sleep(25);
        }
        return job;
    }

    @Test
    void reportReachesServer() throws Exception {
        BugReporter.Job job = waitFor(BugReporter.send(" Crash on join ", "It crashed when I joined.", "me#1", false));
        assertEquals(BugReporter.State.SENT, job.state(), job.error());
        List<JsonObject> got = BugReportServer.reports();
        JsonObject r = got.get(got.size() - 1);
        assertEquals("Crash on join", r.get("title").getAsString());
        assertEquals("It crashed when I joined.", r.get("what").getAsString());
        assertEquals("me#1", r.get("contact").getAsString());
        assertEquals(HavocInfo.VERSION, r.get("version").getAsString());
        assertEquals(HavocInfo.MINECRAFT, r.get("minecraft").getAsString());
        assertTrue(r.has("forge") && r.has("mods"));
    }

    @Test
    void refusedReportShowsServerError() throws Exception {
        int before = BugReportServer.reports().size();
        BugReporter.Job job = waitFor(BugReporter.send("Crash on join", "   ", "", false));
        assertEquals(BugReporter.State.FAILED, job.state());
        assertEquals("A report needs a title and a description.", job.error());
        assertEquals(before, BugReportServer.reports().size());
    }
}
