package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's servers (search, download-address lookup, page parse, ads) and for the
 * sites it downloads from. It works from the folder it is given: catalogue.tsv (kind, id, title,
 * source, description, file, icon) and the pages and files under www/, which it serves with Range
 * at a bounded rate, as a remote site would. Listens on 127.0.0.1 only.
 * Run alone: java stubs/server/stub/StubServer.java [port, 8765] [folder, stubs]
 */
public class StubServer {
	private static final Pattern MEDIA_LINK = Pattern.compile(
			"(?:href|src)\\s*=\\s*[\"']([^\"']+\\.(mp4|mp3|m4a|webm|3gp|flv))[\"']", Pattern.CASE_INSENSITIVE);

	private final File root;

	StubServer(File root) {
		this.root = root;
	}

	public static HttpServer start(int port, File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		StubServer stub = new StubServer(root);
		server.createContext("/", stub::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port, new File(args.length > 1 ? args[1] : "stubs"));
		System.out.println("Stub server on http://127.0.0.1:" + port + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
			if (path.startsWith("/www/")) {
				serveFile(exchange, new File(root, path.substring(1)));
			} else if (path.equals("/search")) {
				String keyword = query.getOrDefault("keyword", "").toLowerCase();
				List<String> items = new ArrayList<>();
				for (String[] entry : catalogue())
					if (entry[0].equals(query.get("type")) && entry[2].toLowerCase().contains(keyword))
						items.add(json("mid", entry[1], "title", entry[2], "source", base + entry[3],
								"description", entry[4], "iconUrl", base + "www/" + entry[6],
								"playUrl", entry[0].equals("music") ? base + "www/" + entry[5] : null,
								"mime", entry[0].equals("bt") ? "bt" : null, "ext", extension(entry[5])));
				send(exchange, 200, "application/json", "{\"data\":" + items + "}");
			} else if (path.equals("/url") || path.equals("/ad")) {
				String id = query.get(path.equals("/url") ? "mid" : "id");
				if (id == null) {
					send(exchange, 400, "text/plain", "missing id");
					return;
				}
				String reply = "{\"error\":\"unknown item\"}";
				for (String[] entry : catalogue())
					if (entry[1].equals(id))
						reply = "{\"data\":[" + json(path.equals("/url") ? "url" : "image",
								entry[5].isEmpty() ? "" : base + "www/" + entry[5]) + "]}";
				send(exchange, 200, "application/json", reply);
			} else if (path.equals("/parse")) {
				URL page = new URL(query.get("page"));
				String html;
				try (InputStream in = page.openStream()) {
					html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
				Set<String> links = new LinkedHashSet<>();
				Matcher matcher = MEDIA_LINK.matcher(html);
				while (matcher.find())
					links.add(new URL(page, matcher.group(1)).toString());
				List<String> items = new ArrayList<>();
				for (String link : links)
					items.add(json("mid", link, "title", link.substring(link.lastIndexOf('/') + 1),
							"downloadUrl", link, "ext", extension(link)).replace("}", ",\"needRedirect\":false}"));
				send(exchange, 200, "application/json", "{\"data\":" + items + "}");
			} else {
				send(exchange, 404, "text/plain", "not found");
			}
		} catch (Exception e) {
			send(exchange, 500, "text/plain", e.toString());
		}
	}

	private List<String[]> catalogue() throws IOException {
		List<String[]> entries = new ArrayList<>();
		for (String line : Files.readAllLines(new File(root, "catalogue.tsv").toPath()))
			if (!line.startsWith("#") && line.contains("\t"))
				entries.add(line.split("\t", -1));
		return entries;
	}

	private static String extension(String name) {
		return name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
	}

	/** A JSON object of string values; a null value is left out. */
	private static String json(String... keysAndValues) {
		StringBuilder out = new StringBuilder("{");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] == null)
				continue;
			out.append(out.length() > 1 ? "," : "").append('"').append(keysAndValues[i]).append("\":\"");
			for (char c : keysAndValues[i + 1].toCharArray())
				out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			out.append('"');
		}
		return out.append('}').toString();
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** Sends the file from the start of a "bytes=N-" Range on, 4 KB each 10 ms. */
	private static void serveFile(HttpExchange exchange, File file) throws IOException, InterruptedException {
		if (!file.isFile()) {
			send(exchange, 404, "text/plain", "not found");
			return;
		}
		byte[] data = Files.readAllBytes(file.toPath());
		String range = exchange.getRequestHeaders().getFirst("Range");
		int start = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
		if (start >= data.length && range != null) {
			exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
			send(exchange, 416, "text/plain", "");
			return;
		}
		String type = Files.probeContentType(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (range != null)
			exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
		exchange.sendResponseHeaders(range == null ? 200 : 206, data.length - start);
		try (OutputStream out = exchange.getResponseBody()) {
			for (int offset = start; offset < data.length; offset += 4096) {
				out.write(data, offset, Math.min(4096, data.length - offset));
				out.flush();
				Thread.sleep(10);
			}
		}
	}
}
