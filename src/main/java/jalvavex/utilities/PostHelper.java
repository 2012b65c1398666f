/*
 * Collects form fields and sends them as one application/x-www-form-urlencoded POST to a fixed
 * URL, returning the response body decoded as UTF-8. addPostValue URL-encodes each pair into the
 * shared postValues buffer. sendPostWithReturnValue takes that buffer, clears it and posts it, so
 * each send carries only the fields added since the previous send. Network and HTTP failures come
 * out as UncheckedIOException naming the URL.
 */
package jalvavex.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PostHelper {

    private final String url;
    private final boolean useCaches;
    private final StringBuilder postValues = new StringBuilder();

    public PostHelper(String url, boolean useCaches) {
        this.url = url;
        this.useCaches = useCaches;
    }

    public void addPostValue(String name, String value) throws UnsupportedEncodingException {
        // The '&' goes only between pairs: adding a=1 then b=x y yields a=1&b=x+y, since
        // URLEncoder turns spaces into '+'.
        if (postValues.length() > 0) {
            postValues.append('&');
        }
        // Before login there is no session key yet: the field goes with an empty value
        postValues.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    public String sendPostWithReturnValue() throws UnsupportedEncodingException {
        byte[] body = postValues.toString().getBytes(StandardCharsets.UTF_8);
        // The buffer is cleared before connecting, so the fields are lost even when the POST fails
        // and must be added again for a retry.
        postValues.setLength(0);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setUseCaches(useCaches);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // HttpURLConnection throws IOException here for a status of 400 or above, so error
            // responses also end in the catch below.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException("POST to " + url + " failed: " + ex, ex);
        }
    }
}
