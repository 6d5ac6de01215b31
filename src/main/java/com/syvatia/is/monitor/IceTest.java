/*
 * Runs as a checker thread for one monitored ICE server, repeatedly querying it through an
 * IceIdentityManager built from that server's client properties file. A failure is a query that
 * returns no cn value for amadmin, twice, with the two queries 60 seconds apart. The first two
 * consecutive failures restart the server with its stop and start scripts, and the third sends an
 * alert mail and resets the count. After each pass the thread sleeps one interval and then stamps
 * time, the heartbeat that IceServerMonitor compares against eight intervals.
 */
package com.syvatia.is.monitor;

import com.syvatia.is.impl.ice.IceIdentityManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IceTest extends Thread
{private IceServerMonitor ism ;
 private int i;
 public volatile long time;
 /**
  * Counts consecutive failed checks; any successful query resets it to 0.
  */
 private int n=0;
 public volatile boolean stop=false;
 public Map pp=null;
 public IceTest(IceServerMonitor ism,int i)
 {this.ism=ism;
 this.i=i;
 this.time=System.currentTimeMillis();
 this.pp=new HashMap();
 }
  
  
  /**
   * stop is checked only at the top of the loop, so a thread told to stop finishes its current
   * pass, sleeps included.
   */
  public void run()
  {
  	while(this.stop==false)
	  {
	  // The client is created anew on each pass and shut down in the finally block whether the
	  // pass succeeds or fails.
	  IceIdentityManager manager=null;
	  try
	  { 
	  	ism._log.info("enter monitor ice sever");
	    manager=new IceIdentityManager(ism.clientproperties[i]);
	    String attr[]=manager.getUserAttribute("amadmin","cn");
	    if(attr==null||attr.length==0){
	    	Thread.sleep(60000);
	    	String att[]=manager.getUserAttribute("amadmin","cn");
	    	if(att==null||att.length==0){
	    		n++;
	    		if(n<3)
	    		{ ism._log.info("restart server");	
	    	  	String[]  stopcmd={"sh","-c",ism.stopshell[i]};
	    	  	Process p1= Runtime.getRuntime().exec(stopcmd);
					  new StreamGobbler(p1.getErrorStream(), "ERROR").start();
					  new StreamGobbler(p1.getInputStream(), "STDOUT").start();
					  p1.waitFor();
					  p1.destroy();

					  String[]  startcmd={"sh","-c",ism.startshell[i]};
					  Process p2= Runtime.getRuntime().exec(startcmd);
					  StreamGobbler errorGobbler = new StreamGobbler(p2.getErrorStream(), "ERROR");
					  errorGobbler.start();
				 	  StreamGobbler outGobbler = new StreamGobbler(p2.getInputStream(), "STDOUT");
				    outGobbler.start();
				    p2.waitFor();
				    p2.destroy();
				    ism._log.info("enter sleep");
				    Thread.sleep(120000);
	    			}
					else
					{ism._log.info("send email");
						ism.sendmail(ism.mailhost,ism.mailfrom,ism.mailto,"System may have some problem,please check!","please check all System include Ice,IS and DS!");
						n=0;
						}	
			  }
	    else
	    {ism._log.info("server status is ok!");n=0;}
	    } 
	    else
	    {
	    	ism._log.info("server status is ok!");n=0;
	    	}
	  }catch(java.io.IOException e){e.printStackTrace();ism._log.error(e.getMessage());}
	  catch(Exception e){e.printStackTrace();ism._log.error(e.getMessage());}
	  finally{if(manager!=null)manager.shutdown();}
	 
	  try
	  {Thread.sleep(Long.parseLong(ism.intervaltime));} catch (NumberFormatException e1)
	  {e1.printStackTrace();ism._log.error(e1.getMessage());} 
	  catch (InterruptedException e1)
	  {e1.printStackTrace();ism._log.error(e1.getMessage());}
	  this.time=System.currentTimeMillis();
	
	}
  
  }

  /**
   * Launches the stop script and then the start script without waiting for either process or
   * reading its output.
   */
  private class restartthread extends Thread
   {restartthread() {}

    public void run()
  	{try
		   { 
		   	String[]  stopcmd={"sh","-c",ism.stopshell[i]};
			   Runtime.getRuntime().exec(stopcmd);
			   String[]  startcmd={"sh","-c",ism.startshell[i]};
			  Runtime.getRuntime().exec(startcmd);
  	   		}catch(IOException e1){e1.printStackTrace();}
  		
  	 	}
   }
 }
