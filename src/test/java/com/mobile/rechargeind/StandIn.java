package com.mobile.rechargeind;

import java.io.BufferedReader;
import java.io.InputStreamReader;

// Starts the stand-in server of stubs/ on a free port and points the JVM's
// HTTP proxy at it, as the README does for the app.
final class StandIn {
	static Process start() throws Exception {
		Process server = new ProcessBuilder(System.getProperty("java.home")
				+ "/bin/java", "stubs/RechargeServer.java", "0").start();
		String line = new BufferedReader(new InputStreamReader(
				server.getInputStream())).readLine();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort",
				line.substring(line.lastIndexOf(' ') + 1));
		return server;
	}
}
