/*
 * Checks the network side of YayoGameMidlet: HttpGet_java sends its parameters as a POST body to a
 * local server, replies and yayoNetMessage_java messages are queued and handed to the engine
 * during frames, each frame taking up to 100 messages and 10 replies, and isConnect reads the
 * active network.
 */
package sz.net.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NetTest extends GameTest {
	private static List<String> delivered(String call) {
		List<String> lines = new ArrayList<String>();
		for (String line : engine()) {
			// Matches by prefix, so "yayoNetMessage t" leaves out the earlier "chat" message.
			if (line.startsWith(call)) {
				lines.add(line);
			}
		}
		return lines;
	}

	@Test
	public void httpPostsTheParamsAndTheReplyReachesTheEngineOnce() throws Exception {
		final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
		// Port 0 lets the system pick a free port, read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				String body = new String(exchange.getRequestBody().readAllBytes());
				requests.add(exchange.getRequestMethod() + " " + body);
				byte[] reply = ("got " + body).getBytes();
				// A request to /fail is answered with status 500; every reply body is "got " plus
				// the request body.
				exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200,
						reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			// A failed request queues nothing.
			YayoGameMidlet.HttpGet_java(url + "/fail", "a=0");
			assertEquals("POST a=0", requests.poll(5, TimeUnit.SECONDS));
			// Gives a wrongly queued reply time to appear; the final assertion would then also
			// show "got a=0".
			Thread.sleep(300);

			YayoGameMidlet.HttpGet_java(url + "/login", "user=7&key=x");
			assertEquals("POST user=7&key=x", requests.poll(5, TimeUnit.SECONDS));
			long deadline = System.currentTimeMillis() + 5000;
			// Draws frames until the reply is handed over, giving up after 5 seconds.
			while (delivered("yayoHttpOut").isEmpty() && System.currentTimeMillis() < deadline) {
				frame();
				Thread.sleep(20);
			}
			// One more frame proves the reply is delivered once, not on every frame.
			frame();
			assertEquals("[yayoHttpOut got user=7&key=x]", delivered("yayoHttpOut").toString());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void messagesAreCopiedAndDrainedInOrderUpToTheSlots() {
		byte[] payload = "hello".getBytes();
		YayoGameMidlet.yayoNetMessage_java("chat", payload);
		// Changing the caller's array after queueing must not change what the engine gets, so the
		// message is copied when queued.
		payload[0] = 'j';
		frame();
		frame();
		assertEquals("[yayoNetMessage chat hello]", delivered("yayoNetMessage").toString());

		for (int i = 0; i < 101; i++) {
			YayoGameMidlet.yayoNetMessage_java("t" + i, new byte[0]);
		}
		for (int i = 0; i < 11; i++) {
			YayoGameMidlet.returnHttp("r" + i);
		}
		frame();
		List<String> net = delivered("yayoNetMessage t");
		List<String> http = delivered("yayoHttpOut");
		// One frame hands over 100 of the 101 messages and 10 of the 11 replies.
		assertEquals(100, net.size());
		// A message with an empty payload is logged with a trailing space after its name.
		assertEquals("yayoNetMessage t99 ", net.get(99));
		assertEquals(10, http.size());
		assertEquals("yayoHttpOut r9", http.get(9));
	}

	@Test
	public void connectedOnlyWhenTheActiveNetworkIsConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) midlet.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(YayoGameMidlet.isConnect(midlet));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertFalse(YayoGameMidlet.isConnect(midlet));
		// A null active network gives false instead of throwing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(YayoGameMidlet.isConnect(midlet));
	}
}
