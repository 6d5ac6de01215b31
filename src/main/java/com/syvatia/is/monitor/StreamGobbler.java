package com.syvatia.is.monitor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * Reads a child process's stream to its end, so that the process cannot block on a full pipe;
 * each line is logged with its type.
 */
public class StreamGobbler extends Thread {
	private static Logger _log = Logger.getLogger(StreamGobbler.class);
	private InputStream is;
	private String type;

	public StreamGobbler(InputStream is, String type) {
		this.is = is;
		this.type = type;
	}

	public void run() {
		try {
			// Lines are decoded with the platform's default charset.
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line;
			// readLine returns null only when the child closes the stream.
			while ((line = br.readLine()) != null) {
				_log.info(type + ">" + line);
			}
		} catch (IOException e) {
			// Only the message is logged, and reading stops at that point.
			_log.error(e.getMessage());
		}
	}
}
