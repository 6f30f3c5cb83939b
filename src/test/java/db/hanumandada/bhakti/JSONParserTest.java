/*
 * Checks that JSONParser returns null both for an HTML body that fails JSON parsing and for a
 * refused connection once the server has stopped. Port 0 lets the system pick a free port, which
 * getAddress reads back.
 */
package db.hanumandada.bhakti;

import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.junit.Test;

public class JSONParserTest {

	@Test
	public void aBodyThatIsNotJsonOrNoServerGivesNull() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "<html>not json</html>".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://localhost:" + server.getAddress().getPort() + "/";
		assertNull(new JSONParser().makeHttpRequest(url, "GET", new ArrayList<NameValuePair>()));
		server.stop(0);
		// Uses the same URL after stop, so this call fails at connect rather than at parse.
		assertNull(new JSONParser().makeHttpRequest(url, "GET", new ArrayList<NameValuePair>()));
	}
}
