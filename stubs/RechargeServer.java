/*
 * Stand-in for the recharge server (topup-service.example) that the app calls.
 * It is not the real server: it serves only what the app asks for, computed
 * from the ledger in stubs/ledger.txt, and images from stubs/images/.
 *
 * Run from the project's root:  java stubs/RechargeServer.java PORT
 * (PORT 0 takes a free port; the port is printed.) The app's URLs stay as
 * they are: point the app's JVM at it with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT, and the full URL arrives here.
 *
 * Cmd=DailyReport: one JSON object a day that has ledger entries of that Mob
 * between StartDate and EndDate (yyyy-MM-dd HH:mm:ss), with the day's sum of
 * each amount key, openingbal (the balance of all earlier entries) and
 * closingbal; keys ending in "in" add, those ending in "out" subtract.
 * The pin is not checked. Any other request: the file of the path's last
 * name from stubs/images/, or 404.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RechargeServer {
	static final String[] KEYS = { "compayin", "compayout", "Bookingin",
			"surchargein", "surchargeout", "paymentin", "paymentout",
			"revertin", "revertout", "refundin", "refundout" };
	static final DateTimeFormatter DT = DateTimeFormatter
			.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final Path DIR = Path.of("stubs");

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",
				Integer.parseInt(args[0])), 0);
		server.createContext("/", RechargeServer::handle);
		server.start();
		System.out.println("RechargeServer listening on "
				+ server.getAddress().getPort());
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
		if ("DailyReport".equals(q.get("Cmd"))) {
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
