package com.mobile.rechargeind;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.rules.ExternalResource;

// Starts the stand-in server of stubs/ on a free port and points the JVM's
// HTTP and HTTPS proxy at it, trusting its certificate, as the README does.
final class StandIn extends ExternalResource {
	private Process server;

	@Override
	protected void before() throws Exception {
		server = new ProcessBuilder(System.getProperty("java.home")
				+ "/bin/java", "stubs/RechargeServer.java", "0").start();
		String line = new BufferedReader(new InputStreamReader(
				server.getInputStream())).readLine();
		String port = line.substring(line.lastIndexOf(' ') + 1);
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", port);
		}
		System.setProperty("javax.net.ssl.trustStore", "stubs/standin.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "standin");
	}

	@Override
	protected void after() {
		server.destroy();
	}
}
