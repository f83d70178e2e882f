/*
 * Base message payload carrying a request id, which is 0 until setRequestId is called.
 */
package pl.jaltavo.api.messages;

public class BaseMessageData {

    private long mRequestId;

    public long getRequestId() {
        return mRequestId;
    }

    public void setRequestId(long requestId) {
        this.mRequestId = requestId;
    }
}
