/*
 * Calls the Common API gateway's authenticate directly and checks two things: the last message the
 * binder's callback handler receives, and the data provider's logged-in flag. setUp installs a
 * main-looper handler that copies every incoming message into mMessages. The authenticate helper
 * clears that list, makes the call, settles the host and returns the newest message.
 */
package pl.jaltavo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.api.internal.IErrorHandler;

/** Log-in through the app's own Common API gateway against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CommonAPIGatewayLoginTest {

    private AppHost mHost;
    private final List<Message> mMessages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mHost = new AppHost();
        mHost.binder.setCallbackHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) takes a copy because the looper recycles the original after
                // handleMessage returns, which would clear its what and data before the assertions
                // read them.
                mMessages.add(Message.obtain(msg));
            }
        });
    }

    @After
    public void tearDown() {
        mHost.close();
    }

    private Message authenticate(String zipCode) {
        mMessages.clear();
        mHost.binder.getCommonAPIGateway().commonAPIAuthenticate("3083591000000010", "14.03.1985", zipCode, null, null);
        // The reply reaches the handler only through the main looper, so the list is read after
        // settling. If nothing arrived, get(size - 1) on the empty list throws
        // IndexOutOfBoundsException.
        mHost.settle();
        return mMessages.get(mMessages.size() - 1);
    }

    @Test
    public void aMemberOfTheDataIsLoggedInAndAWrongZipEndsInTheFault() {
        Message wrongZip = authenticate("00-951");
        assertEquals(10001, wrongZip.what);
        assertEquals("Authenticate", wrongZip.getData().getString(IErrorHandler.ERROR_CODE_KEY_COMMAND));
        assertEquals("LOY-00011", wrongZip.getData().getString(IErrorHandler.ERROR_CODE_KEY_SPECIFIC_CODE));
        assertFalse(mHost.dataProvider().isLoggedIn());

        // The same card and date with another zip succeed right after the failure, so the failed
        // attempt leaves nothing that blocks a retry.
        assertEquals(12001, authenticate("00-950").what);
        assertTrue(mHost.dataProvider().isLoggedIn());
    }
}
