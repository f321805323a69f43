package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game server that HttpUtils calls, which can't be reached here. It listens on
 * loopback at the port of the game.server setting, answers every request with the check state it
 * was started with, and prints and keeps each request as "METHOD uri[ body]".
 */
public class GameServer {

	private final HttpServer server;
	private final List<String> requests = new CopyOnWriteArrayList<>();

	private GameServer(String state) throws IOException {
		int port = URI.create(System.getProperty("game.server")).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String body;
			try (InputStream in = exchange.getRequestBody()) {
				body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			String request = exchange.getRequestMethod() + " " + exchange.getRequestURI()
					+ (body.isEmpty() ? "" : " " + body);
			System.out.println("game server: " + request + " -> " + state);
			requests.add(request);
			byte[] answer = (state + "\r\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
	}

	public static GameServer start(String state) throws IOException {
		return new GameServer(state);
	}

	public List<String> getRequests() {
		return requests;
	}

	public void stop() {
		server.stop(0);
	}
}
