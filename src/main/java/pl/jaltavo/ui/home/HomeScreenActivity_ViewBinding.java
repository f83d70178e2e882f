/*
 * Binds the home screen's panels, scroll and refresh containers and ad views to the activity's
 * fields, and nulls them on unbind. Lookups start from the window's decor view, so they only work
 * once the content view has been set. Every lookup is required, so a layout that lacks any of
 * these ids fails at bind time with an exception naming the field.
 */
package pl.jaltavo.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import pl.jaltavo.R;
import pl.jaltavo.ui.home.bprating.HomeScreenBPRatingPanel;
import pl.jaltavo.ui.home.video.AdPlayerView;

public class HomeScreenActivity_ViewBinding implements Unbinder {
  private HomeScreenActivity target;

  @UiThread
  public HomeScreenActivity_ViewBinding(HomeScreenActivity target) {
    // Using the decor view as the root searches the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScreenActivity_ViewBinding(HomeScreenActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType both finds and casts the view; a view of the wrong class fails,
    // and the message names the field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNewsPanel = Utils.findRequiredViewAsType(source, R.id.home_screen_news_panel, "field 'mNewsPanel'", HomeScreenNewsPanel.class);
    target.mNewslettersPanel = Utils.findRequiredViewAsType(source, R.id.home_screen_newsletters_panel, "field 'mNewslettersPanel'", HomeScreenNewslettersPanel.class);
    target.mVouchersPanel = Utils.findRequiredViewAsType(source, R.id.home_screen_vouchers_panel, "field 'mVouchersPanel'", HomeScreenVouchersPanel.class);
    target.mCouponsPanel = Utils.findRequiredViewAsType(source, R.id.home_screen_coupons_panel, "field 'mCouponsPanel'", HomeScreenCouponsPanel.class);
    target.mBPRatingPanel = Utils.findRequiredViewAsType(source, R.id.home_screen_bp_rating_panel, "field 'mBPRatingPanel'", HomeScreenBPRatingPanel.class);
    target.mUpdatePanel = Utils.findRequiredViewAsType(source, R.id.home_screen_update_panel, "field 'mUpdatePanel'", HomeScreenUpdatePanel.class);
    target.mBannerPanel = Utils.findRequiredViewAsType(source, R.id.home_screen_banner_panel, "field 'mBannerPanel'", HomeScreenBannerPanel.class);
    target.mHomeScreenRewardsPanel = Utils.findRequiredViewAsType(source, R.id.home_screen_rewards_panel, "field 'mHomeScreenRewardsPanel'", HomeScreenRewardsPanel.class);
    target.mPanelsContainer = Utils.findRequiredViewAsType(source, R.id.panels_container, "field 'mPanelsContainer'", ViewGroup.class);
    target.mMainScrollView = Utils.findRequiredViewAsType(source, R.id.main_scrollview, "field 'mMainScrollView'", ScrollView.class);
    target.mAdPlayerView = Utils.findRequiredViewAsType(source, R.id.ad_player, "field 'mAdPlayerView'", AdPlayerView.class);
    // Bound as a plain View, so no type check is made.
    target.mParallaxAdSpacer = Utils.findRequiredView(source, R.id.parallax_ad_spacer, "field 'mParallaxAdSpacer'");
    target.mParallaxAdPlacement = Utils.findRequiredViewAsType(source, R.id.parallax_ad_placement, "field 'mParallaxAdPlacement'", PublisherAdView.class);
    target.mParallaxWrapper = Utils.findRequiredViewAsType(source, R.id.parallax_wrapper, "field 'mParallaxWrapper'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenActivity target = this.target;
    // A second unbind() fails fast, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared; this binding sets no listeners, so there are none to
    // remove.
    target.mSwipeRefreshLayout = null;
    target.mNewsPanel = null;
    target.mNewslettersPanel = null;
    target.mVouchersPanel = null;
    target.mCouponsPanel = null;
    target.mBPRatingPanel = null;
    target.mUpdatePanel = null;
    target.mBannerPanel = null;
    target.mHomeScreenRewardsPanel = null;
    target.mPanelsContainer = null;
    target.mMainScrollView = null;
    target.mAdPlayerView = null;
    target.mParallaxAdSpacer = null;
    target.mParallaxAdPlacement = null;
    target.mParallaxWrapper = null;
  }
}
