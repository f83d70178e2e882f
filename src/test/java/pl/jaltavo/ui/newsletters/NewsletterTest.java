/*
 * Drives the leaflet screen reached from the overflow menu, against the stub backend that AppHost
 * runs. The WebView loads no page, so the test stands in for it in two ways. followLink hands a
 * URL to the screen's WebViewClient, as a tapped link would. callPage invokes a method of the
 * JavaScript bridge by name. Both helpers settle the host afterwards, so any work they post has
 * run before the next assertion. The single test chains log-in, marking a leaflet as read, opening
 * a voucher and going back, and each step starts from the screen the previous one left.
 */
package pl.jaltavo.ui.newsletters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;
import pl.jaltavo.ui.registration.LoginActivity;
import pl.jaltavo.ui.vouchers.VoucherBuyConfirmationActivity;

/**
 * The leaflets from the "More" menu. Robolectric's WebView runs no page: the test follows the
 * page's links through the screen's WebViewClient and calls its JavaScript bridge as the page does.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsletterTest {

    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = new AppHost();
    }

    @After
    public void tearDown() {
        mHost.close();
    }

    private void followLink(WebView web, String path) {
        // The path is appended to the stub server's base, so callers pass paths that begin with a
        // slash; the boolean result is ignored and only the screen the client opens matters.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:18080" + path);
        mHost.settle();
    }

    private void callPage(WebView web, String method, String argument) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("paybackJSInterface");
        // getMethod finds only public methods that take exactly one String; an unknown name throws
        // NoSuchMethodException and fails the test.
        Method call = bridge.getClass().getMethod(method, String.class);
        // Needed when the bridge's class itself is not public, since invoke would otherwise be
        // refused.
        call.setAccessible(true);
        call.invoke(bridge, argument);
        mHost.settle();
    }

    @Test
    public void loginLinkComesBackToTheLeafletAndVoucherLinkOpensTheBuyScreen() throws Exception {
        mHost.home();
        // The leaflet is added to the stub data only after home(), so the index assertion shows
        // that the page reads the data at request time.
        mHost.backend.store.data.withArray("newsletters").addObject().put("id", "nl-3").put("title", "Orange leaflet").put("partnerId", "ora");
        mHost.menu(R.id.menu_more);
        mHost.click(R.id.overflow_newsletters);
        WebView web = mHost.top().findViewById(R.id.webview);
        // The site's index lists the leaflets of the data, one added since too.
        assertTrue(mHost.page("/gazetki").contains("<a href=\"/gazetki/nl-3\">Orange leaflet</a>"));

        // The src parameter names the leaflet to return to; after log-in the screen loads that
        // leaflet with the member id added to its query.
        followLink(web, "/gazetki/login?src=/gazetki/nl-1");
        assertEquals(LoginActivity.class, mHost.top().getClass());
        mHost.type(R.id.login_edit_cardnumber, "1000000010");
        mHost.type(R.id.login_edit_dob, "14.03.1985");
        mHost.type(R.id.login_edit_zip, "00-950");
        mHost.click(R.id.login_button);
        assertEquals(NewsletterActivity.class, mHost.top().getClass());
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:18080/gazetki/nl-1?member-id=1000000010&"));

        // The bridge records the leaflet as read in the data provider, which the next line checks.
        callPage(web, "markAsVisited", "nl-1");
        assertTrue(mHost.dataProvider().isNewsletterRead("nl-1"));

        followLink(web, "/gazetki/voucher?number=V-100");
        assertEquals(VoucherBuyConfirmationActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().contains("Shopping voucher 20 PLN"));
        mHost.back();

        // Back asks the page first; a page without its own back action lets the screen close.
        callPage(web, "goBack", null);
        // The assertion message is the name of whatever screen ended up on top, so a failure shows
        // where back led.
        assertTrue(mHost.top().getClass().getSimpleName(), !(mHost.top() instanceof NewsletterActivity));
    }
}
