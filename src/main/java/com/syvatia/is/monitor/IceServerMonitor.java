/*
 * Watches a set of ICE servers and restarts them through shell scripts. The constructor loads a
 * properties file whose comma-separated lists (ports, start and stop scripts, client property
 * files) must each have monitornumber entries. main configures log4j from the same file, binds a
 * server socket on the configured port, and then domonitor starts one IceTest thread per server.
 * domonitor then loops forever, checking each thread's heartbeat time. A thread with a stale
 * heartbeat counts as blocked: its server is restarted and the thread is replaced, and after more
 * than 40 replacements in total the process exits.
 */
package com.syvatia.is.monitor;

import com.syvatia.is.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.mail.Message;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.net.ServerSocketFactory;

import org.apache.log4j.PropertyConfigurator;

public class IceServerMonitor {
	public String port;
	public org.apache.log4j.Logger _log;
	public String number;
	public String nport[];
	public String startshell[];
	public String stopshell[];
	public String clientproperties[];
	public String intervaltime;
	/**
	 * Maps the server index as a string, "0" up to monitornumber-1, to the IceTest thread
	 * currently watching that server.
	 */
	public java.util.Hashtable table;
	public String mailhost;
	public String mailfrom;
	public String mailto;
	public int n;
	/**
	 * Total count of blocked-thread replacements since start; it is never reset.
	 */
	public int threadsize;
	ServerSocket serverSocket=null;
	
	public IceServerMonitor(String file,org.apache.log4j.Logger _log)
	{
        FileInputStream fin = null;
        this._log=_log;
        n=0;
        threadsize=0;
        table = new java.util.Hashtable();
        Properties config = new Properties();
        try {
            fin = new FileInputStream(file);
            config.load(fin);
            this.port = config.getProperty("port","29999");
            this.number= config.getProperty("monitornumber","1");
            this.intervaltime= config.getProperty("intervaltime","30000");
            this.nport=StringUtil.split(config.getProperty("iceport","20000"),",");
            this.startshell=StringUtil.split(config.getProperty("startshell","/opt/idstar/server/bin/startAuth.sh"),",");
            this.stopshell=StringUtil.split(config.getProperty("stopshell","/opt/idstar/server/bin/stopAuth.sh"),",");
            this.clientproperties=StringUtil.split(config.getProperty("clientproperties","/opt/idstar/server/client/client.properties"),",");
            this.mailhost=config.getProperty("mailhost","172.18.0.6");
            this.mailfrom=config.getProperty("mailfrom","monitor@mail.example");
            this.mailto=config.getProperty("mailto","alerts@mail.example");
            
            // Any mismatch between monitornumber and the list lengths aborts startup; for example,
            // monitornumber=2 with iceport=20000 alone fails, because nport has one entry.
            if(Integer.parseInt(number)!=nport.length | startshell.length!=nport.length | stopshell.length!=nport.length | clientproperties.length!=nport.length) throw new Exception("configure is error!");
        }
        catch(Exception e)
        {
       	 e.printStackTrace();
       	 _log.error(e.getMessage());
       	 if (fin != null) {
                try {
                    fin.close();
                }
                catch (IOException ee) { ee.printStackTrace();
               	
                 }
       	 }
       	 // A configuration error of any kind, including a missing file or a non-numeric
       	 // monitornumber, ends the process with status 1 here.
       	 System.exit(1);
        } 
        finally {
        	if (fin != null) {
                try {
                    fin.close();
                }
                catch (IOException ee) { ee.printStackTrace();
               	 }
        }
        }
	}
	/**
	 * Errors are logged and swallowed, so an exception while mailing does not stop monitoring. The
	 * SMTP host and the 10-second connect and read timeouts are written into the JVM-wide system
	 * properties.
	 */
	public void sendmail(String host,String from,String to,String subject,String text)
	{ 
		MimeMessage msg=null;
    try {
        java.util.Properties prop = System.getProperties();
        prop.put("mail.smtp.host", host);
        prop.put("mail.smtp.connectiontimeout","10000");
        prop.put("mail.smtp.timeout","10000");
        javax.mail.Session sess = javax.mail.Session.getDefaultInstance(prop, null);
        msg = new MimeMessage(sess);
        msg.setFrom(new InternetAddress(from));
        msg.addRecipient(Message.RecipientType.TO,
                         new InternetAddress(to));
        msg.setSubject(subject);
        msg.setText(text);
        Transport.send(msg);
        _log.info("Send a mail to "+to+" successfully!");
    } catch (Exception e) {
    			_log.error("Send a mail to "+to+" failed!");
        _log.error(e.getMessage());
    } 

	}
  private void domonitor()
  {
  	this._log.info("socket port:"+port);
  	this._log.info("server number:"+number);
  	String np="";
  	for(int i=0;i<nport.length;i++)
  	np+=nport[i]+"|";
  	this._log.info("server port:"+np);
  	String start="";
  	for(int i=0;i<startshell.length;i++)
  	start+=startshell[i]+"|";
  	this._log.info("server start shell:"+start);
  	String stop="";
  	for(int i=0;i<stopshell.length;i++)
  	stop+=stopshell[i]+"|";
  	this._log.info("server stop shell:"+stop);
  	String client="";
  	for(int i=0;i<clientproperties.length;i++)
  	client+=clientproperties[i]+"|";
  	this._log.info("server client properties:"+client);
  	this._log.info("mail server host:"+mailhost);
  	this._log.info("mail from:"+mailfrom);
  	this._log.info("mail to:"+mailto);

  	// Thread j watches the j-th entry of each configured list.
  	for(int j=0;j<Integer.parseInt(number);j++)
  	{IceTest it=new IceTest(this,j);
  	 it.start();
  	 table.put(Integer.toString(j),it);
  	 }
  	while(true)
  	{
  			_log.info("enter monitor thread time");
  	    try
  	    {Thread.sleep(Long.parseLong(intervaltime));
  	    } catch (NumberFormatException e1)
  	    {e1.printStackTrace(); } 
  	    catch (InterruptedException e1)
  	    {e1.printStackTrace();}
  	    Set st=table.keySet();
  	    Iterator it=st.iterator();
  	    while(it.hasNext())
  	    {String xh=it.next().toString();
  	    IceTest tt=(IceTest)table.get(xh);
   	   // A thread counts as blocked when its heartbeat is older than eight intervals. With the
   	   // default 30000 ms that is 240000 ms, which is above the roughly 210000 ms, plus script run
   	   // time, that a single failing IceTest pass can take.
   	   if((System.currentTimeMillis()-tt.time)>(Long.parseLong(intervaltime)*8))
   	   {_log.info("thread is block");
   	   try
			   { 
			   	String[]  stopcmd={"sh","-c",stopshell[Integer.parseInt(xh)]};
			   	_log.info(stopshell[Integer.parseInt(xh)]);
			   
				   Process p1= Runtime.getRuntime().exec(stopcmd);
				   // Both output streams of the script are drained on separate threads, so the
				   // child cannot stall on a full pipe buffer while waitFor blocks.
				   new StreamGobbler(p1.getErrorStream(), "ERROR").start();
				   new StreamGobbler(p1.getInputStream(), "STDOUT").start();
				   p1.waitFor();
				   p1.destroy();
				   String[]  startcmd={"sh","-c",startshell[Integer.parseInt(xh)]};
				   _log.info(startshell[Integer.parseInt(xh)]);

				  	Process p2= Runtime.getRuntime().exec(startcmd);
					  StreamGobbler errorGobbler = new StreamGobbler(p2.getErrorStream(), "ERROR");
					  errorGobbler.start();
				 	  StreamGobbler outGobbler = new StreamGobbler(p2.getInputStream(), "STDOUT");
				    outGobbler.start();
				    p2.waitFor();
				    p2.destroy();
   	   			} catch (Exception e)
   	   			{ e.printStackTrace();
   	          _log.error(e.getMessage());
   	          // A failure to run either script is reported by mail, but the thread is still
   	          // replaced below.
   	          this.sendmail(mailhost,mailfrom,mailto,"Start Ice Server error,please check!",e.getMessage());
   	   			} 
   	   		try
		            {
		                // Gives the restarted server a minute to come up before a fresh checker
		                // starts probing it.
		                Thread.sleep(60000);
		            } 
   	   		catch(InterruptedException e3)
		           {
				            e3.printStackTrace();
		           } 
   	         // The old thread sees stop only at the top of its loop, so it may finish its current
   	         // pass. The new thread goes in under the same key, which does not structurally change
   	         // the table during iteration.
   	         tt.stop=true;
   	         IceTest x=new IceTest(this,Integer.parseInt(xh)); 
   	         x.start();
   	         table.put(xh,x);
   	         threadsize+=1;
   	         _log.error("threadsize:"+String.valueOf(threadsize));
   	         // Past 40 replacements the monitor closes its socket and exits with status 1 instead
   	         // of starting more threads.
   	         if(threadsize>40)
   	         {if(serverSocket!=null)
 	   				{try
			         { serverSocket.close();
			         } catch(IOException e2)
			         { e2.printStackTrace();
			         _log.error(e2.getMessage());
			         }
			       }
 	   				_log.error("threadsize超出最大数40,退出监控程序!");
 	   				System.exit(1); }
   	   			}
   	   }
    }
  }
  /**
   * Binding fails if the port is already in use, and that ends the process with status 1; nothing
   * here accepts connections on this socket.
   */
  private void createsocket()
  {ServerSocketFactory ss=ServerSocketFactory.getDefault();
   try
   {serverSocket=ss.createServerSocket(Integer.parseInt(port));
   }catch(IOException e)
   {e.printStackTrace();
   _log.error(e.getMessage());
   System.exit(1);
   }
   _log.info("create socket ok!");
   
  }

	/**
	 * Reports whether the path is readable; any exception is logged and gives false.
	 */
	private boolean isfilexist(String file)
	{try{ final File ff= new File(file);
	   return ff.canRead();   
  }catch(Exception e){e.printStackTrace();_log.error(e.getMessage());return false;}
	}
  
  /**
   * args[0] names one file used both as the log4j configuration and as the monitor configuration;
   * a missing argument or an unreadable file exits with status 1.
   */
  public static void main(String args[])
  { { try
  	  {final File ff= new File(args[0]);
  	   if(!ff.canRead()){ System.out.print(args[0]+"is not a file or ....");System.exit(1);}
  	   }catch(Exception e){e.printStackTrace();System.exit(1);}
  	
    	PropertyConfigurator.configure(args[0]);
    	org.apache.log4j.Logger _log = org.apache.log4j.Logger.getLogger(com.syvatia.is.monitor.IceServerMonitor.class);
    	IceServerMonitor mm=new IceServerMonitor(args[0],_log);
    	mm.createsocket();
    	mm.domonitor();
  }
  }
}
