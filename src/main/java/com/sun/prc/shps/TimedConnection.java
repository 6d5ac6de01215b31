/*
 * Runs one login probe on a worker thread and blocks the caller until the worker finishes or about
 * 20 seconds pass. The worker posts the decoded AMURL credentials to the login URL, follows a 301
 * or 302 with a GET of the logout URL, and stores the post's status in ret. The constructor polls
 * the worker every 200 ms. It returns once the worker is done and throws ConnectException on
 * timeout.
 */
package com.sun.prc.shps;

import java.net.ConnectException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

import sun.misc.BASE64Decoder;

public class TimedConnection {

	private String url;

	/**
	 * Stays 0 when the worker fails before a response arrives, so callers see it as not 302.
	 */
	public volatile int ret = 0;

	public String emessage = null;

	public TimedConnection(String tmpurl,String outurl) throws ConnectException {
		int timeout = 20000; // 连接超时时间

		int poll_time = 200; //等待ConnectionThread线程轮询间隔时间

		int timer = 0;

		boolean ready = false;
		this.url = tmpurl;

		ret = 0;

		ConnectionThread connectionThread = new ConnectionThread(tmpurl,outurl);
		connectionThread.start();

		// Each pass adds 200 ms and the loop goes on while timer is at most 20000, giving up to
		// 101 checks, about 20 seconds.
		do { // 等待连接超时(缺省20秒)
			if (ready) {
				// A return only means the worker finished, not that the login worked, so callers
				// must check ret.
				return;
			}
			if (connectionThread.isConnected()) { // 判断系统是否连接上
				ready = true;
			} else {
				try {
					Thread.sleep(poll_time);
				} catch (InterruptedException e) {
				}
			}
			timer += poll_time;
		} while (timer <= timeout);

		// 超时抛出异常
		throw new ConnectException("Connection timed out");
	}

	private class ConnectionThread extends Thread {

		private HttpClient httpClient = null;

		private PostMethod postMethod = null;

		private GetMethod get = null;

		private String _url = null;

		private String _outurl = null;

		/**
		 * Set at the end of run whether the requests in the try succeeded or threw, so it signals
		 * that the worker is done.
		 */
		private volatile boolean _is_connected = false;

		public ConnectionThread(String url,String outurl) {
			this._url = url;
			this._outurl = outurl;
		}

		public void run() {

			httpClient = new HttpClient();

			postMethod = new PostMethod(_url);
			try {
				BASE64Decoder base = new BASE64Decoder();
  
				// A null credential makes trim throw here; the catch prints it and ret stays 0.
				String password = new String(base.decodeBuffer(AMURL.password
						.trim()));
				String name = new String(base.decodeBuffer(AMURL.username
						.trim()));
				NameValuePair[] data = {
						new NameValuePair("Login.Token1", name),
						new NameValuePair("Login.Token2", password.trim()) };
				postMethod.setRequestBody(data);
				int statusCode = httpClient.executeMethod(postMethod);
				if(statusCode == HttpStatus.SC_MOVED_PERMANENTLY
						|| statusCode == HttpStatus.SC_MOVED_TEMPORARILY)
				{
					get = new GetMethod(_outurl);
					// This response is ignored; only the post's status goes into ret.
					httpClient.executeMethod(get);
						
				}
				// Writes the enclosing object's ret; it and _is_connected are volatile.
				ret = statusCode;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Both connections are released even when a request throws.
				if (postMethod != null) {
					postMethod.releaseConnection();
				}
				if (get != null) {
					get.releaseConnection();
				}				
			}
			_is_connected = true;
		}

		public boolean isConnected() {
			return _is_connected;
		}
	}

}
