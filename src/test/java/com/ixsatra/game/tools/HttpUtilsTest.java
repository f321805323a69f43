/*
 * Checks HttpUtils against the GameServer stub. sendGet must return the answer with all whitespace
 * removed. sentPost must send a UTF-8 form body, and a null parameter list must go as an empty
 * body.
 */
package com.ixsatra.game.tools;

import static org.junit.Assert.assertEquals;

import gameserver.GameServer;

import java.net.URLDecoder;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

	private GameServer server;

	@After
	public void stopServer() {
		// Every test here starts a server, so no null check is needed.
		server.stop();
	}

	@Test
	public void sendGetReturnsTheAnswerWithoutWhitespace() throws Exception {
		server = GameServer.start(" o k\t1 ");

		// The stub sends " o k\t1 " plus CRLF. The expected "ok1" shows that inner whitespace is
		// removed too, not just the ends. The relative path arrives as "/check.jsp?imei=1".
		assertEquals("ok1", new HttpUtils().sendGet("check.jsp?imei=1"));
		assertEquals(Arrays.asList("GET /check.jsp?imei=1"), server.getRequests());
	}

	@Test
	public void sentPostSendsUtf8FormAndNullParamsAsEmptyForm() throws Exception {
		server = GameServer.start("ok ");
		HttpUtils httpUtils = new HttpUtils();

		assertEquals("ok", httpUtils.sentPost("score.jsp", Arrays.<NameValuePair>asList(
				new BasicNameValuePair("name", "玉米塔"), new BasicNameValuePair("level", "3"))));
		assertEquals("ok", httpUtils.sentPost("score.jsp", null));

		// The stub records the body URL-encoded, so it is decoded before comparing. Parameters
		// keep their list order.
		assertEquals("POST /score.jsp name=玉米塔&level=3", URLDecoder.decode(server.getRequests().get(0), "UTF-8"));
		// An empty body leaves no trailing part in the stub's record.
		assertEquals("POST /score.jsp", server.getRequests().get(1));
	}
}
