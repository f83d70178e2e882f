/*
 * Shows a splash picture sized to the screen, logs the open when a push message started the
 * activity, routes the intent's link to its screen, and then finishes. Routing checks the whole
 * link against the web-view and http(s) prefixes first, and only then reads the action query
 * parameter. Because finish runs right after dispatch, this activity never stays in the back
 * stack; only the activities it started remain.
 */
package pl.jaltavo.ui.common;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.NewsHeader;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.notifications.push.PAYBACKFirebaseMessagingService;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;
import pl.jaltavo.ui.news.SpecialActionActivity;
import pl.jaltavo.ui.partners.PartnerDetailsActivity;
import pl.jaltavo.ui.partners.PartnersActivity;
import pl.jaltavo.util.DeviceInfo;

import timber.log.Timber;

/**
 * Opens the screen a push message or a link names, over the splash picture. Links:
 * <ul>
 * <li>payback://?action=launchFromPush (or no action): the home screen;</li>
 * <li>payback://?action=link4: the home screen with the Link4 layer (logged-in members);</li>
 * <li>payback://?action=news&amp;url=URL: the news page in the app's browser;</li>
 * <li>payback://?action=shop&amp;partnerId=ID[&amp;branchId=ID]: the partner's details;</li>
 * <li>payback://?action=shop_cat&amp;showShopCategory=ID: the partners of an online category;</li>
 * <li>payback://?action=special_action&amp;showSpecialActionType=TYPE&amp;showSpecialActionSlug=SLUG;</li>
 * <li>paybackWebView…, http(s)://…: the page in the app's browser.</li>
 * </ul>
 * Any screen but home opens over the home screen, so back leads there.
 */
public class DeepLinkDispatcherActivity extends BaseFragmentActivity {

    /**
     * Public so other code can build link4 links with the same action value that dispatch compares
     * against.
     */
    public static final String ACTION_LINK4 = "link4";

    @BindView(R.id.splash_screen_image)
    ImageView mImageView;

    /**
     * Gives the display size that showSplashImage uses to pick a picture.
     */
    @Inject
    DeviceInfo mDeviceInfo;
    @Inject
    DataProvider mDataProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        ButterKnife.bind(this);
        showSplashImage();

        // The push bundle is present only when a push notification started the activity, so opens
        // from a plain link are not logged as push opens.
        Bundle pushData = getIntent().getBundleExtra(PAYBACKFirebaseMessagingService.PUSH_REMOTE_MESSAGE_EXTRA);
        if (pushData != null) {
            TrackingManager.logApplicationOpenedFromPush(this, pushData);
        }

        Timber.d("dispatching %s", getIntent().getData());
        // Runs synchronously in onCreate; the activities it starts outlive this one, which
        // finishes on the next line.
        dispatch(getIntent().getData());
        finish();
    }

    private void dispatch(Uri uri) {
        // A missing URI becomes an empty string, which matches neither prefix; its action stays
        // null too, so it ends in the final branch and shows the home screen.
        String link = uri != null ? uri.toString() : "";
        // The web-view scheme is tested before http(s), and the whole URI is passed as the intent
        // data instead of a URL string.
        if (link.startsWith(WebBrowserActivity.PAYBACK_WEB_VIEW_SCHEME)) {
            // Home is started before the target so that the target ends up on top of it.
            HomeScreenActivity.show(this, false);
            startActivity(new Intent(this, WebBrowserActivity.class).setData(uri));
            return;
        }
        if (link.startsWith("http://") || link.startsWith("https://")) {
            HomeScreenActivity.show(this, false);
            WebBrowserActivity.showUrl(this, R.string.app_name, link, false);
            return;
        }

        // Android's Uri.getQueryParameter throws on opaque URIs such as mailto:x, so those get a
        // null action and fall through to the home screen.
        String action = (uri != null && uri.isHierarchical()) ? uri.getQueryParameter("action") : null;
        // A link4 link from a logged-out user matches no other branch either, so it ends in the
        // final branch and shows only the home screen.
        if (ACTION_LINK4.equals(action) && mDataProvider.isLoggedIn()) {
            HomeScreenActivity.showAndOpenLink4Layer(this, true);
        } else if (NewsHeader.TYPE_NEWS.equals(action) && !TextUtils.isEmpty(uri.getQueryParameter("url"))) {
            HomeScreenActivity.show(this, false);
            WebBrowserActivity.showUrl(this, R.string.title_news, uri.getQueryParameter("url"), false);
        } else if (NewsHeader.TYPE_SHOP.equals(action) && !TextUtils.isEmpty(uri.getQueryParameter("partnerId"))) {
            // The id is lower-cased before the city-partner check, but the branchId is appended as
            // given; for example, partnerId=ABC&branchId=7 becomes abc.7 when abc counts as a city
            // partner.
            String partnerId = uri.getQueryParameter("partnerId").toLowerCase();
            // PartnerDetailsActivity reads a branch only from a city partner's id ("mpb.<branch>").
            if (PartnersDictionary.isPAYBACKCityPartner(partnerId) && !TextUtils.isEmpty(uri.getQueryParameter("branchId"))) {
                partnerId += "." + uri.getQueryParameter("branchId");
            }
            HomeScreenActivity.show(this, false);
            PartnerDetailsActivity.showPartnersDetails(this, partnerId);
        } else if (NewsHeader.TYPE_SHOPS_CATEGORY.equals(action)) {
            HomeScreenActivity.show(this, false);
            PartnersActivity.show(this, uri.getQueryParameter("showShopCategory"));
        } else if (NewsHeader.TYPE_SPECIAL_ACTION.equals(action) && !TextUtils.isEmpty(uri.getQueryParameter("showSpecialActionSlug"))) {
            HomeScreenActivity.show(this, false);
            SpecialActionActivity.show(this, uri.getQueryParameter("showSpecialActionType"), uri.getQueryParameter("showSpecialActionSlug"));
        } else {
            // launchFromPush and any link this version does not know
            HomeScreenActivity.show(this, true);
        }
    }

    /**
     * The bundled splash picture for the larger side of the screen, as the splash screen shows it.
     */
    private void showSplashImage() {
        // Picks by the longer side so that orientation does not matter: 540x960 gives splash_0k,
        // 720x1280 gives splash_1k, and 1080x1920 gives splash_2k.
        Point screenSize = mDeviceInfo.getDisplaySize();
        int maxDimension = Math.max(screenSize.x, screenSize.y);
        if (maxDimension <= 960) {
            mImageView.setImageResource(R.drawable.splash_0k);
        } else if (maxDimension <= 1280) {
            mImageView.setImageResource(R.drawable.splash_1k);
        } else {
            mImageView.setImageResource(R.drawable.splash_2k);
        }
    }

    /**
     * The activity finishes inside onCreate, so these three overrides stay empty: false for
     * isServiceNeeded, nothing after the service connects, and false for every message.
     */
    @Override
    public boolean isServiceNeeded() {
        return false;
    }

    @Override
    public void onAfterServiceConnected() {
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
