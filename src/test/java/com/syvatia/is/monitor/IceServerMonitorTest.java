/*
 * Runs IceServerMonitor as a separate JVM started through Servers.java. Each run gets a temporary
 * copy of ../config/monitor.properties with a few keys overridden, and its merged stdout and
 * stderr go to a log file. Results are judged from log text, exit codes and listening ports. An
 * AccessManagerServer from the AMConfig settings is started once for the whole class and stopped
 * after the last test, together with the identity server. Each process test uses its own monitor
 * port (29996, 29995, 29994). The mail test instead builds the monitor in-process and sends
 * through a local GreenMail SMTP server.
 */
package com.syvatia.is.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import amstub.AccessManagerServer;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.syvatia.is.Servers;
import com.syvatia.is.impl.ice.IceIdentityManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * IceServerMonitor started as its own process from bin/ with config/monitor.properties, a few
 * settings changed so that a check cycle takes seconds, not minutes.
 */
public class IceServerMonitorTest {
    /**
     * Relative path, resolved against the working directory, so the tests only find it when run
     * from a directory whose parent holds config/.
     */
    static final String CONFIG = "../config/monitor.properties";
    static AccessManagerServer am;

    @BeforeClass
    public static void startAccessManager() throws Exception {
        am = AccessManagerServer.start("AMConfig");
    }

    @AfterClass
    public static void stopAll() throws Exception {
        // The restart test leaves the identity server that the monitor's scripts started still
        // running, so teardown stops it before the directory goes away.
        Servers.stopIdentityServer();
        am.stop();
    }

    /** The shipped settings with some replaced, in a file of its own. */
    static String config(String... keyValues) throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(CONFIG)) {
            p.load(in);
        }
        // Arguments are read as key/value pairs; for example, config("port", "29996") replaces
        // port. An odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            p.setProperty(keyValues[i], keyValues[i + 1]);
        }
        // The child process reads this file by path while the test JVM still exists, so deleting
        // it only at JVM exit is late enough.
        File f = File.createTempFile("monitor", ".properties");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        }
        return f.getPath();
    }

    static Process monitor(String config, File log) throws Exception {
        // Merging stderr into stdout puts exceptions in the same log. Redirecting to a File
        // truncates it, so reusing a log file starts it empty.
        return Servers.java("com.syvatia.is.monitor.IceServerMonitor", config)
                .redirectErrorStream(true).redirectOutput(log).start();
    }

    static boolean logged(File log, String text) throws Exception {
        // Rereads the whole file on every call, so polling through Servers.waitFor sees text
        // written since the last check.
        return new String(Files.readAllBytes(log.toPath()), "UTF-8").contains(text);
    }

    @Test
    public void restartsABlockedServerWithItsScriptsThenFindsItWell() throws Exception {
        // Starts with no identity server, so the monitor's first checks fail.
        Servers.stopIdentityServer();
        File log = File.createTempFile("monitor", ".log");
        Process p = monitor(config("intervaltime", "250", "port", "29996"), log);
        try {
            // The check finds no server and waits; after 8 intervals the monitor calls it blocked.
            Servers.waitFor(() -> Servers.listening(Servers.ICE_PORT), 30000);
            // The ICE port coming up is taken as the sign that the monitor ran its restart
            // scripts. By then the blocked message must already be in the log.
            assertTrue(logged(log, "thread is block"));
        } finally {
            // Waiting for exit after destroy frees port 29996 and stops writes to the log before
            // the second monitor reuses both.
            p.destroy();
            p.waitFor();
        }
        IceIdentityManager ids = new IceIdentityManager("../client/client.properties");
        // Polls for up to 30 s until a lookup of amadmin's cn through the restarted server returns
        // exactly one value, which shows that the restarted server answers requests.
        Servers.waitFor(() -> ids.getUserAttribute("amadmin", "cn").length == 1, 30000);
        ids.shutdown();

        // This run keeps the shipped interval. Because the redirect truncated the log, "server
        // status is ok!" can only come from this run.
        Process q = monitor(config("port", "29996"), log);
        try {
            Servers.waitFor(() -> logged(log, "server status is ok!"), 30000);
        } finally {
            q.destroy();
            q.waitFor();
        }
    }

    @Test
    public void refusesListsThatDisagreeWithMonitornumber() throws Exception {
        File log = File.createTempFile("monitor", ".log");
        // Only monitornumber changes; the lists in the shipped file stay as they are. The monitor
        // must reject the mismatch, log it and exit with status 1.
        Process p = monitor(config("monitornumber", "2", "port", "29995"), log);
        // The timed waitFor returns false while the process is still running, so a monitor that
        // does not exit fails the test instead of hanging it.
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals(1, p.exitValue());
        assertTrue(logged(log, "configure is error!"));
    }

    @Test
    public void aSecondMonitorOnTheSamePortStops() throws Exception {
        // A very long interval keeps the first monitor from starting another check cycle during
        // the test, so it mainly holds the port.
        String config = config("port", "29994", "intervaltime", "600000");
        File log = File.createTempFile("monitor", ".log");
        Process first = monitor(config, log);
        try {
            // Waiting until 29994 listens ensures the first monitor owns the port before the
            // second one starts.
            Servers.waitFor(() -> Servers.listening(29994), 30000);
            Process second = monitor(config, File.createTempFile("monitor", ".log"));
            assertTrue(second.waitFor(30, TimeUnit.SECONDS));
            assertEquals(1, second.exitValue());
            // The second monitor's exit must leave the first one running.
            assertTrue(first.isAlive());
        } finally {
            first.destroy();
            first.waitFor();
        }
    }

    @Test
    public void mailsTheAlertToTheMailHost() throws Exception {
        GreenMail mail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        // Points JavaMail's SMTP port at GreenMail. This works only when the monitor builds its
        // mail session from the system properties.
        System.setProperty("mail.smtp.port", "3025");
        try {
            // Uses the unmodified shipped config, so mailhost, mailfrom and mailto come from that
            // file. The recipient check below depends on its mailto value.
            IceServerMonitor m = new IceServerMonitor(CONFIG, Logger.getLogger(IceServerMonitor.class));
            m.sendmail(m.mailhost, m.mailfrom, m.mailto, "System may have some problem,please check!",
                    "please check all System include Ice,IS and DS!");
            // Waits up to 10 s for one message to arrive.
            assertTrue(mail.waitForIncomingEmail(10000, 1));
            MimeMessage msg = mail.getReceivedMessages()[0];
            assertEquals("System may have some problem,please check!", msg.getSubject());
            assertEquals("admin@localhost", msg.getAllRecipients()[0].toString());
        } finally {
            // Cleared in finally so that later code in the same JVM sends to the normal port
            // again.
            System.clearProperty("mail.smtp.port");
            mail.stop();
        }
    }
}
