package unnamed;

/**
 * Receives the body of an HttpRequest, or null when it failed.
 */
public interface ResponseListener {
    void onResponse(byte[] data);
}
