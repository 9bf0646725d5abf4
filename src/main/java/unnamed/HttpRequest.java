/*
 * Issues a blocking HTTP GET to a stored URL. When a listener is set, execute asks sendRequest for
 * the response body and passes the result, possibly null, to onResponse. Without a listener, the
 * request is sent and its body is never read. sendRequest returns the body for a 200 response and
 * null for other codes, when no body is wanted, or on any exception. The stream and connection are
 * closed in every case.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpRequest {
    String url;
    ResponseListener listener;

    public void execute() {
        if (getListener() != null) {
            byte[] data = sendRequest(getUrl(), true);
            // The listener is read again after the blocking call, so a listener cleared in the
            // meantime is not called.
            if (getListener() != null) {
                getListener().onResponse(data);
            }
        } else {
            sendRequest(getUrl(), false);
        }
    }

    public String getUrl() {
        return url;
    }

    public ResponseListener getListener() {
        return listener;
    }

    public HttpRequest(String url, ResponseListener listener) {
        this.url = url;
        this.listener = listener;
    }

    static byte[] sendRequest(String url, boolean isReceiveData) {

        byte[] data;
        System.out.println("sendRequest: " + url);

        HttpConnection hc = null;
        InputStream is = null;

        data = null;
        int rc = 0;
        try {
            hc = (HttpConnection) Connector.open(url);
            hc.setRequestMethod("GET");
            hc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            rc = hc.getResponseCode();
            System.out.println("Response code: " + rc);
            if (rc == HttpConnection.HTTP_OK && isReceiveData) {
                is = hc.openInputStream();
                int length;
                byte[] responseData = new byte[1024];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                length = 1;
                // length starts at 1 only so the loop is entered. The loop ends when read returns
                // -1 at end of stream, or 0.
                while (length > 0) {
                    length = is.read(responseData);
                    if (length > 0) {
                        baos.write(responseData, 0, length);
                    }

                }
                data = baos.toByteArray();
            }
        } catch (Exception e) {
            data = null;
            System.out.println("sendRequestError: " + e.toString());
        } finally {
            // Close failures are swallowed so that a failing stream close still lets the
            // connection close.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (hc != null) {
                try {
                    hc.close();
                } catch (Exception e) {
                }
            }
        }
        return data;
    }
}
