/*
 * Answers local HTTP requests from a folder whose catalogue.tsv is read again on every request:
 * its rows become JSON items for /search, /url and /ad, /parse lists the media links found in a
 * fetched page, and /www/ paths stream files at a bounded rate.
 */
package stub;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

/**
 * Stand-in for the app's servers (search, download address, page parse, ads) and for the sites it
 * downloads from, on 127.0.0.1. It works from a folder: catalogue.tsv (kind, id, title, source,
 * description, file, icon) and www/, whose files it serves with Range at a bounded rate.
 * Alone: java stubs/server/stub/StubServer.java [port] [folder]
 */
public class StubServer {
	private static final Pattern MEDIA_LINK = Pattern.compile("(?:href|src)=[\"']([^\"']+\\.(mp4|mp3|m4a|webm|3gp))[\"']");

	public static HttpServer start(int port, File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> handle(exchange, root));
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, new File(args.length > 1 ? args[1] : "stubs"));
	}

	private static void handle(HttpExchange exchange, File root) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&"))
				query.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), "UTF-8"));
			String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
			List<String> items = new ArrayList<>();
			List<String[]> catalogue = new ArrayList<>();
			for (String line : Files.readAllLines(new File(root, "catalogue.tsv").toPath()))
				if (!line.startsWith("#"))
					catalogue.add(line.split("\t", -1));
			if (path.startsWith("/www/")) {
				serveFile(exchange, new File(root, path));
				return;
			} else if (path.equals("/search")) {
				for (String[] e : catalogue)
					if (e[0].equals(query.get("type")) && e[2].toLowerCase().contains(query.get("keyword").toLowerCase()))
						items.add(json("mid", e[1], "title", e[2], "source", base + e[3], "description", e[4],
								"iconUrl", base + "www/" + e[6], "playUrl", e[0].equals("music") ? base + "www/" + e[5] : null,
								"mime", e[0].equals("bt") ? "bt" : null, "ext", e[5].replaceAll("^[^.]*\\.?", "")));
			} else if (path.equals("/url") || path.equals("/ad")) {
				String id = query.get(path.equals("/url") ? "mid" : "id");
				if (id == null) {
					send(exchange, 400, "text/plain", "missing id");
					return;
				}
				items = null;
				for (String[] e : catalogue)
					if (e[1].equals(id))
						items = List.of(json(path.equals("/url") ? "url" : "image", e[5].isEmpty() ? "" : base + "www/" + e[5]));
			} else if (path.equals("/parse")) {
				URL page = new URL(query.get("page"));
				Set<String> links = new LinkedHashSet<>();
				try (InputStream in = page.openStream()) {
					Matcher matcher = MEDIA_LINK.matcher(new String(in.readAllBytes(), "UTF-8"));
					while (matcher.find())
						links.add(new URL(page, matcher.group(1)).toString());
				}
				for (String link : links)
					items.add(json("mid", link, "title", link.replaceAll(".*/", ""), "downloadUrl", link,
							"ext", link.replaceAll(".*\\.", "")).replace("}", ",\"needRedirect\":false}"));
			}
			send(exchange, 200, "application/json", items == null ? "{\"error\":\"unknown item\"}" : "{\"data\":" + items + "}");
		} catch (Exception e) {
			send(exchange, 500, "text/plain", e.toString());
		}
	}

	private static String json(String... keysAndValues) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < keysAndValues.length; i += 2)
			if (keysAndValues[i + 1] != null)
				out.append(out.length() > 0 ? ",\"" : "{\"").append(keysAndValues[i]).append("\":\"")
						.append(keysAndValues[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		return out.append('}').toString();
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** Sends the file from a "bytes=N-" Range on, 4 KB each 25 ms. */
	private static void serveFile(HttpExchange exchange, File file) throws Exception {
		byte[] data = Files.readAllBytes(file.toPath());
		String range = exchange.getRequestHeaders().getFirst("Range");
		// Only the start of a Range is read: for bytes=100-199 the reply still runs from byte 100
		// to the end of the file, where an HTTP server would send just bytes 100 to 199.
		int start = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
		String type = Files.probeContentType(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		if (range != null)
			exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
		exchange.sendResponseHeaders(range == null ? 200 : start < data.length ? 206 : 416, data.length - start);
		try (OutputStream out = exchange.getResponseBody()) {
			for (int offset = start; offset < data.length; offset += 4096) {
				out.write(data, offset, Math.min(4096, data.length - offset));
				out.flush();
				Thread.sleep(25);
			}
		}
	}
}
