package com.syvatia.is.impl.ice;

import static org.junit.Assert.assertEquals;

import amstub.AccessManagerServer;

import com.iplanet.am.util.SystemProperties;
import com.sun.prc.shps.AMURL;
import com.syvatia.is.Servers;

import org.apache.log4j.Logger;
import org.junit.Test;

/**
 * With the primary Access Manager down and session failover on (AMConfig), the server signs on
 * at the failover (AMConfig-sub) and hands out its addresses.
 */
public class FailoverTest {
    @Test
    public void usesTheFailoverWhileThePrimaryIsDown() throws Exception {
        // Only the failover stub runs here; with the primary down, the server has to use
        // AMConfig-sub.
        AccessManagerServer sub = AccessManagerServer.start("AMConfig-sub");
        IceIdentityManager ids = null;
        try {
            Servers.startIdentityServer();
            ids = new IceIdentityManager(IdentityServiceTest.CLIENT);
            // The addresses carry the failover's port, 18081, not the primary's 18080.
            assertEquals("http://127.0.0.1:18081/amserver/UI/Login", ids.getLoginURL());
            assertEquals("http://127.0.0.1:18081/amserver/UI/Logout", ids.getLogoutURL());
            assertEquals("Alice Wang", ids.getUserNameByID("alice"));
        } finally {
            if (ids != null) {
                ids.shutdown();
            }
            Servers.stopIdentityServer();
            sub.stop();
        }
    }

    /** With no server host set, the naming URL's protocol gives the port it leaves out. */
    @Test
    public void takesTheDefaultPortOfTheNamingURL() throws Exception {
        AccessManagerServer am = AccessManagerServer.start("AMConfig-defaultport");
        // This switches this JVM's properties so AMURL reads the default-port configuration. The
        // finally block puts AMConfig back for later tests.
        SystemProperties.initializeProperties("AMConfig-defaultport");
        try {
            AMURL amURL = new AMURL(Logger.getLogger(FailoverTest.class));
            // getLoginURL stays null until AMURL has found a server, so it is polled for up to 30
            // s.
            Servers.waitFor(() -> amURL.getURL().getLoginURL() != null, 30000);
            // No port is given, so the http default of 80 is filled in.
            assertEquals("http://127.0.0.1:80/amserver/UI/Login", amURL.getURL().getLoginURL());
        } finally {
            SystemProperties.initializeProperties("AMConfig");
            am.stop();
        }
    }
}
