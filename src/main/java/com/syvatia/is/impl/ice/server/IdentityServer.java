/*
 * Starts the ICE server. It loads ../config/server.properties, relative to the working directory,
 * both as the log4j configuration and as ICE properties. It then creates the IdentityManager
 * adapter with an IdentityManagerI servant and blocks in runCom until the communicator shuts down.
 * start returns the exit status that main passes to System.exit, and its finally block destroys
 * the communicator whatever the outcome.
 */
package com.syvatia.is.impl.ice.server;

import Ice.Communicator;
import Ice.LocalException;
import Ice.ObjectAdapter;
import Ice.Properties;
import Ice.Util;

import java.io.File;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/** 
 * <p>Description: ICE server </p>
 */
public class IdentityServer {
    private Logger _log = Logger.getLogger(IdentityServer.class);
    private static String file = ".." + File.separator + "config" + File.separator +
                                 "server.properties";
    private Communicator communicator = null;
    private ObjectAdapter adapter = null;
    private Ice.Object object = null;
    private String hostIP = "127.0.0.1";
    private int port = 2000;

    public IdentityServer() {
    }

    /**
     * Called from start only after the servant has been added; waitForShutdown blocks the caller,
     * so start does not return until the communicator is shut down.
     */
    public int runCom() {
        adapter.activate();
        _log.info("Idstar is ready ... ");
        _log.info("press Ctrl+C to exit  ");
        _log.info("wait to end....");
        communicator.waitForShutdown();
        return 0;
    }

    public int start() {
        int status = 0;
        String[] args = new String[1];
        args[0] = file;
        try {
            System.out.println("using config " + file);
            //初始化配置文件
            PropertyConfigurator.configure(file);
            Properties properties = Util.createProperties(args);
            properties.load(file);
            this.communicator = Util.initializeWithProperties(args, properties);
            adapter = communicator.createObjectAdapter("IdentityManager");
            object = new IdentityManagerI(communicator.getProperties(), _log);
            // Host and port are cut out of the endpoint string by the positions of -h and -p, and
            // here they are only logged. With "tcp -h myhost -p 2000", h < p, so the port is the
            // text after -p and the host is the text between -h and -p. A non-numeric port throws
            // NumberFormatException, which is not a LocalException and escapes start once the
            // finally block has run.
            String proxy = properties.getProperty("IdentityManager.Endpoints");
            if (proxy != null) {
                int h = proxy.indexOf("-h");
                int p = proxy.indexOf("-p");
                if ((h != -1) && (p != -1) && (h > p)) {
                    port = Integer.valueOf(proxy.substring(p + 2, h).trim()).
                            intValue();
                    hostIP = proxy.substring(h + 2).trim();
                } else if ((h != -1) && (p != -1) && (h < p)) {
                    port = Integer.valueOf(proxy.substring(p + 2).trim()).
                            intValue();
                    hostIP = proxy.substring(h + 2, p).trim();
                } else if (h != -1) {
                    hostIP = proxy.substring(h + 2).trim();
                } else if (p != -1) {
                    port = Integer.valueOf(proxy.substring(p + 2).trim()).intValue();
                }
                _log.info("主机IP：" + hostIP + " 端口号：" + port);
            }
            adapter.add(object, Util.stringToIdentity("IdentityManager"));
            if (this.communicator != null) {
                status = this.runCom();
            } else {
                _log.info("ICE初始化失败！");
                status = 0;
            }
        } catch (LocalException ex) {
            _log.error("ICE初始化异常：" + ex);
            // ICE errors during setup or serving give exit status 1; a normal shutdown gives 0.
            status = 1;
        } finally {
            if (communicator != null) {
                communicator.destroy();
            }
        }
        return status;
    }

    public static void main(String[] args) {
        IdentityServer isc = new IdentityServer();
        System.exit(isc.start());
    }
}
