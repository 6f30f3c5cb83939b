/*
 * Appends the params to the URL as an encoded query string and opens the URL with the given
 * method. It then reads the whole response into memory and parses it as one JSON object. Any
 * failure along the way, such as connecting, an HTTP error or a body that is not JSON, ends in
 * null.
 */
package db.hanumandada.bhakti;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends a request with the params in the query string and parses the response body as JSON.
 */
public class JSONParser {

	/**
	 * Returns null when the request or the parse fails.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			// Params always go in the query, whatever the method. For example, a=x y and b=1 give
			// ?a=x+y&b=1, and an empty list leaves the URL unchanged.
			StringBuilder query = new StringBuilder();
			for (NameValuePair param : params) {
				query.append(query.length() == 0 ? "?" : "&")
						.append(URLEncoder.encode(param.getName(), "UTF-8")).append("=")
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
			connection.setRequestMethod(method);
			// getInputStream throws for an HTTP error status, and that also ends in null.
			InputStream is = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = is.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			is.close();
			connection.disconnect();
			// The body is decoded as UTF-8 before parsing, and a JSON array or plain text throws
			// here.
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
