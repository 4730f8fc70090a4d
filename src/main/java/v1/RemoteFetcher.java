package v1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests a page from the server and hands the status and body to a callback. The server address
 * is the system property dailyworkout.server, by default a server on this machine.
 */
public class RemoteFetcher {
    public static final String SERVER_PROPERTY = "dailyworkout.server";
    public static final String DEFAULT_SERVER = "http://localhost:8000/";

    public interface FetchCallback {
        void onSuccess(int statusCode, String responseString);

        void onFailure(int statusCode, String responseString);
    }

    /**
     * params, when not empty, is sent as the query string. With async false the callback runs
     * before this returns. A status outside 2xx, or no answer at all (status 0), goes to
     * onFailure.
     */
    public static void fetch(String params, String page, boolean async, final FetchCallback callback) {
        final String address = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + page
                + (params.isEmpty() ? "" : "?" + params);
        Runnable request = new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    int status = connection.getResponseCode();
                    boolean ok = status >= 200 && status < 300;
                    String body = read(ok ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                    if (ok) {
                        callback.onSuccess(status, body);
                    } else {
                        callback.onFailure(status, body);
                    }
                } catch (IOException e) {
                    callback.onFailure(0, e.toString());
                }
            }
        };
        if (async) {
            new Thread(request).start();
        } else {
            request.run();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
