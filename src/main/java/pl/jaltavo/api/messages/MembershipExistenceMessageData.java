/*
 * Message payload with a single existence flag, plus the request id inherited from
 * BaseMessageData.
 */
package pl.jaltavo.api.messages;

public class MembershipExistenceMessageData extends BaseMessageData {

    private boolean mExists;

    public MembershipExistenceMessageData(boolean exists) {
        mExists = exists;
    }

    public boolean isExists() {
        return mExists;
    }

    public void setExists(boolean exists) {
        this.mExists = exists;
    }
}
