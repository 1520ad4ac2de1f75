// Stand-in (not the platform's code): error of the shared store/query engine used by the offline-store
// and backend stand-ins. status is the HTTP status that fits (400 bad request, 404 not found, 409 conflict).
package standin.odata;

public class StoreException extends RuntimeException {
    public final int status;

    public StoreException(int status, String message) {
        super(message);
        this.status = status;
    }
}
