/*
 * Drives the server through its own shell scripts and judges it up or down only by whether the Ice
 * port accepts a TCP connection, polling every 200 ms until a deadline. java builds the command
 * line for a separate JVM; its relative paths hold only when the working directory is bin/.
 */
package com.syvatia.is;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Starts and stops the IdentityServer the way its users do, with bin/startAuth.sh and
 * bin/stopAuth.sh; the tests run from bin/.
 */
public class Servers {
    public static final int ICE_PORT = 2000;

    public static void startIdentityServer() throws Exception {
        run("./startAuth.sh");
        // A zero exit from the script is not enough; the server counts as ready only once port
        // 2000 accepts a connection, within 30 seconds.
        waitFor(() -> listening(ICE_PORT), 30000);
    }

    public static void stopIdentityServer() throws Exception {
        run("./stopAuth.sh");
        waitFor(() -> !listening(ICE_PORT), 15000);
    }

    public static void run(String script) throws Exception {
        Process p = new ProcessBuilder("sh", script).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException(script + " failed");
        }
    }

    /** The monitor or another program from target/classes, run from bin/ as its own process. */
    public static ProcessBuilder java(String mainClass, String... args) {
        // There are five fixed slots: the java binary, the patch-module flag, -cp, the class path
        // and the main class. The caller's args follow them, so two args give a 7-element array.
        String[] cmd = new String[5 + args.length];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        cmd[1] = "--patch-module=jdk.unsupported=../target/patch";
        cmd[2] = "-cp";
        cmd[3] = "../target/classes:../target/lib/*:../config";
        cmd[4] = mainClass;
        System.arraycopy(args, 0, cmd, 5, args.length);
        return new ProcessBuilder(cmd);
    }

    public static boolean listening(int port) {
        // Any failure to connect, refused or otherwise, counts as not listening.
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            // The deadline is checked only after the condition answers false, so a condition that
            // turns true late still passes. Each wait can overrun by one sleep plus the time the
            // condition itself takes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + millis + " ms");
            }
            Thread.sleep(200);
        }
    }
}
