package com.mobile.rechargeind;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.rules.ExternalResource;

// Starts the stand-in server of stubs/ on a free port and points the JVM's
// HTTP proxy at it, as the README does for the app.
final class StandIn extends ExternalResource {
	private Process server;

	@Override
	protected void before() throws Exception {
		server = new ProcessBuilder(System.getProperty("java.home")
				+ "/bin/java", "stubs/RechargeServer.java", "0").start();
		String line = new BufferedReader(new InputStreamReader(
				server.getInputStream())).readLine();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort",
				line.substring(line.lastIndexOf(' ') + 1));
	}

	@Override
	protected void after() {
		server.destroy();
	}
}
