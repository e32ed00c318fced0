/*
 * Stand-in for the recharge server (topup-service.example) that the app calls,
 * not the real server: it answers from stubs/ledger.txt and stubs/images/.
 *
 * Run from the project's root:  java stubs/RechargeServer.java PORT
 * (0 takes a free port; the port is printed.) PORT is the app's proxy: a
 * CONNECT (https) is tunnelled to a TLS server with the certificate for
 * topup-service.example in stubs/standin.p12 (password standin), any other
 * request goes to a plain HTTP server.
 *
 * Cmd=DailyReport, over TLS alone: one JSON object a day that has ledger
 * entries of that Mob between StartDate and EndDate (yyyy-MM-dd HH:mm:ss),
 * with the day's sum of each amount key, openingbal (the balance of all
 * earlier entries) and closingbal; keys ending in "out" subtract, the rest
 * add. The pin is not checked. Any other request: the file of the path's
 * last name from stubs/images/, or 404.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RechargeServer {
	static final String[] KEYS = { "compayin", "compayout", "Bookingin",
			"surchargein", "surchargeout", "paymentin", "paymentout",
			"revertin", "revertout", "refundin", "refundout" };
	static final DateTimeFormatter DT = DateTimeFormatter
			.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final Path DIR = Path.of("stubs");

	public static void main(String[] args) throws Exception {
		InetAddress local = InetAddress.getByName("127.0.0.1");
		HttpServer plain = HttpServer.create(new InetSocketAddress(local, 0), 0);
		HttpsServer tls = HttpsServer.create(new InetSocketAddress(local, 0), 0);
		char[] pass = "standin".toCharArray();
		KeyManagerFactory keys = KeyManagerFactory.getInstance("PKIX");
		keys.init(KeyStore.getInstance(DIR.resolve("standin.p12").toFile(),
				pass), pass);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		tls.setHttpsConfigurator(new HttpsConfigurator(context));
		for (HttpServer server : new HttpServer[] { plain, tls }) {
			server.createContext("/", RechargeServer::handle);
			server.start();
		}
		ServerSocket proxy = new ServerSocket(Integer.parseInt(args[0]), 50,
				local);
		System.out.println("RechargeServer listening on "
				+ proxy.getLocalPort());
		while (true) {
			Socket client = proxy.accept();
			new Thread(() -> proxy(client, plain.getAddress().getPort(), tls
					.getAddress().getPort())).start();
		}
	}

	static void proxy(Socket client, int plain, int tls) {
		try (client; InputStream in = client.getInputStream()) {
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			for (int b; !head.toString().endsWith("\r\n\r\n")
					&& (b = in.read()) >= 0;)
				head.write(b);
			boolean connect = head.toString().startsWith("CONNECT ");
			try (Socket server = new Socket("127.0.0.1", connect ? tls : plain)) {
				if (connect)
					client.getOutputStream().write(
							"HTTP/1.1 200 OK\r\n\r\n".getBytes());
				else
					server.getOutputStream().write(head.toByteArray());
				new Thread(() -> {
					try {
						in.transferTo(server.getOutputStream());
					} catch (IOException e) {
					}
				}).start();
				server.getInputStream().transferTo(client.getOutputStream());
			}
		} catch (IOException e) {
		}
	}

	static void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				q.put(pair.substring(0, eq), URLDecoder.decode(
						pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		byte[] body;
		int status = 200;
		if ("DailyReport".equals(q.get("Cmd")) && ex instanceof HttpsExchange) {
			body = dailyReport(q.get("Mob"),
					LocalDateTime.parse(q.get("StartDate"), DT),
					LocalDateTime.parse(q.get("EndDate"), DT)).getBytes(
					StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json");
		} else {
			String path = ex.getRequestURI().getPath();
			Path file = DIR.resolve("images").resolve(
					path.substring(path.lastIndexOf('/') + 1));
			if (Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
			} else {
				status = 404;
				body = "Not Found".getBytes(StandardCharsets.UTF_8);
			}
		}
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	// Ledger lines: mobile,yyyy-MM-dd HH:mm:ss,key,amount
	static String dailyReport(String mob, LocalDateTime start,
			LocalDateTime end) throws IOException {
		double balance = 0;
		TreeMap<String, Map<String, Double>> days = new TreeMap<String, Map<String, Double>>();
		List<String> lines = Files.readAllLines(DIR.resolve("ledger.txt"));
		lines.sort(null);
		for (String line : lines) {
			String[] f = line.split(",");
			if (f.length < 4 || !f[0].equals(mob))
				continue;
			LocalDateTime at = LocalDateTime.parse(f[1], DT);
			if (at.isAfter(end))
				continue;
			double amount = Double.parseDouble(f[3]);
			double opening = balance;
			balance += f[2].endsWith("out") ? -amount : amount;
			if (at.isBefore(start))
				continue;
			String date = f[1].substring(0, 10);
			Map<String, Double> day = days.get(date);
			if (day == null) {
				day = new HashMap<String, Double>();
				for (String key : KEYS)
					day.put(key, 0.0);
				day.put("openingbal", opening);
				days.put(date, day);
			}
			day.merge(f[2], amount, Double::sum);
			day.put("closingbal", balance);
		}
		StringBuilder sb = new StringBuilder("[");
		for (Map.Entry<String, Map<String, Double>> day : days.entrySet()) {
			sb.append(sb.length() > 1 ? "," : "").append("{\"CreatedDate\":\"")
					.append(day.getKey()).append('"');
			for (Map.Entry<String, Double> v : day.getValue().entrySet())
				sb.append(",\"").append(v.getKey()).append("\":")
						.append(v.getValue());
			sb.append('}');
		}
		return sb.append(']').toString();
	}
}
