package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the platform's local sync services (companySyn, memberSyn) that the master-data
 * endpoints post to: it reads the posted map back and answers "0" when it holds OPERTYPE and
 * ENTITYCODE, "1" otherwise.
 */
public class LocalSyncService implements HttpHandler {

	private final HttpServer server;

	public volatile Map<?, ?> received;

	public LocalSyncService(int port, String path) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(path, this);
		server.start();
	}

	public void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		XStream xstream = new XStream();
		xstream.allowTypesByWildcard(new String[] {"java.util.*"});
		Map<?, ?> map = (Map<?, ?>) xstream.fromXML(URLDecoder.decode(body, "UTF-8"));
		received = map;
		System.out.println(exchange.getRequestURI().getPath() + " received " + map);
		byte[] answer = (map.get("OPERTYPE") != null && map.get("ENTITYCODE") != null ? "0" : "1").getBytes();
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
