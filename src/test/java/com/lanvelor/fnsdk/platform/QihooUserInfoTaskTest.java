/*
 * Tests QihooUserInfoTask against a local HTTP server that the test points the task's URL at.
 * getsTheUserFromTheGameServer checks how the request is built and that the reply is parsed: token
 * and key travel inside a JSON ext query parameter. aCancelledRequestGivesNull holds the server's
 * reply on a latch so the request is still open when doCancel runs, and expects a null result. In
 * both tests, idleUntil idles the main looper until the callback has filled an AtomicReference.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies Uri, Looper and the application context on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class QihooUserInfoTaskTest {

	private HttpServer server;
	/**
	 * Written on the server's thread and read on the test thread, hence the atomic and volatile
	 * fields.
	 */
	private final AtomicReference<String> query = new AtomicReference<>();
	private final CountDownLatch release = new CountDownLatch(1);
	private volatile boolean hold;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port on loopback.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/user", exchange -> {
			// Kept raw (undecoded) and decoded later by Uri.
			query.set(exchange.getRequestURI().getRawQuery());
			try {
				// hold is set only by the cancel test. The 10-second bound ends the wait if
				// release never fires.
				if (hold) {
					release.await(10, TimeUnit.SECONDS);
				}
			} catch (InterruptedException e) {
				// Restores the interrupt flag that await cleared when it threw.
				Thread.currentThread().interrupt();
			}
			byte[] body = "{\"id\":\"360-42\",\"name\":\"neo\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Rewritten in every test because the port changes from run to run.
		QihooUserInfoTask.APP_SERVER_URL_GET_USER = "http://127.0.0.1:" + server.getAddress().getPort() + "/user";
		new FNAdapterQihoo();
	}

	@After
	public void stopServer() {
		// Lets a held handler finish first. stop(0) does not wait for open exchanges.
		release.countDown();
		server.stop(0);
	}

	private static void idleUntil(AtomicReference<?> done) throws InterruptedException {
		// On timeout the loop ends with done still null, and the asserts that follow fail.
		long end = System.currentTimeMillis() + 10000;
		while (done.get() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// Gives the HTTP threads time to progress between idles.
			Thread.sleep(10);
		}
	}

	@Test
	public void getsTheUserFromTheGameServer() throws Exception {
		AtomicReference<QihooUserInfo> user = new AtomicReference<>();
		QihooUserInfoTask.newInstance().doRequest(RuntimeEnvironment.getApplication(), "tok1", "key1", user::set);
		idleUntil(user);

		assertEquals("360-42", user.get().id);
		assertEquals("neo", user.get().name);
		// The dummy prefix exists only so Uri can parse the query.
		Uri uri = Uri.parse("http://h/?" + query.get());
		// getQueryParameter gives "" for "name=" but null for an absent key, so both keys must be
		// sent with empty values.
		assertEquals("", uri.getQueryParameter("name"));
		assertEquals("", uri.getQueryParameter("uid"));
		JSONObject ext = new JSONObject(uri.getQueryParameter("ext"));
		assertEquals("tok1", ext.getString("access_token"));
		assertEquals("key1", ext.getString("appkey"));
		assertEquals("verify_token", ext.getString("action"));
		assertEquals(FNConfigQihoo.fn_platformId, ext.getString("fnpid"));
		assertEquals(FNConfigQihoo.fn_gameId, ext.getString("fngid"));
	}

	@Test
	public void aCancelledRequestGivesNull() throws Exception {
		hold = true;
		AtomicReference<Object> done = new AtomicReference<>();
		QihooUserInfoTask task = QihooUserInfoTask.newInstance();
		task.doRequest(RuntimeEnvironment.getApplication(), "tok1", "key1",
				userInfo -> done.set(userInfo == null ? "null" : userInfo));
		// The server is still holding its reply, so the request cannot have finished yet.
		assertTrue(task.doCancel());
		// The reply is then sent, and the test checks that it is not passed on as a user.
		release.countDown();
		idleUntil(done);
		assertEquals("null", done.get());
	}
}
