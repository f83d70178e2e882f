/*
 * Connects the partner details layout to PartnerDetailsActivity. Thirty views are looked up once
 * from a root view and written into the activity's fields, and three of them also get click
 * listeners that call back into the activity. This object remembers the three clickable views, so
 * unbind can detach their listeners after nulling every field. Construction must happen after the
 * layout is set, and unbind may run only once.
 */
package pl.jaltavo.ui.partners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.PartnersMapView;

public class PartnerDetailsActivity_ViewBinding implements Unbinder {
  private PartnerDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field for this view is
   * nulled separately.
   */
  private View moreDescriptionCheckView;

  private View pointsCollectingInfoView;

  private View pointsSpendingInfoView;

  @UiThread
  public PartnerDetailsActivity_ViewBinding(PartnerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerDetailsActivity_ViewBinding(final PartnerDetailsActivity target, View source) {
    this.target = target;

    // Reused for each of the three views that need both a field and a listener.
    View view;
    target.mMoodPicture = Utils.findRequiredViewAsType(source, R.id.mood_picture, "field 'mMoodPicture'", ImageView.class);
    target.mMoreDescriptionPanel = Utils.findRequiredView(source, R.id.more_description_panel, "field 'mMoreDescriptionPanel'");
    // The description names both the field and the handler, so a missing id reports which of them
    // would break.
    view = Utils.findRequiredView(source, R.id.more_description_check, "field 'mMoreDescriptionCheck' and method 'onMoreDescriptionCheckClick'");
    // castView checks that the found view is a CheckBox and fails, naming this id, if it is not.
    target.mMoreDescriptionCheck = Utils.castView(view, R.id.more_description_check, "field 'mMoreDescriptionCheck'", CheckBox.class);
    moreDescriptionCheckView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument, unlike the two points handlers below, which receive the
        // clicked view.
        target.onMoreDescriptionCheckClick();
      }
    });
    target.mBlurredView = Utils.findRequiredView(source, R.id.blurred_view, "field 'mBlurredView'");
    target.mPartnerLogo = Utils.findRequiredViewAsType(source, R.id.partner_logo, "field 'mPartnerLogo'", ImageView.class);
    target.mPartnerOfMonthBadge = Utils.findRequiredView(source, R.id.partner_of_month_badge, "field 'mPartnerOfMonthBadge'");
    target.mShopOfMonthBadge = Utils.findRequiredView(source, R.id.shop_of_month_badge, "field 'mShopOfMonthBadge'");
    target.mPartnerName = Utils.findRequiredViewAsType(source, R.id.partner_name, "field 'mPartnerName'", TextView.class);
    target.mSuperShopBadge = Utils.findRequiredViewAsType(source, R.id.badge_super_shop, "field 'mSuperShopBadge'", ImageView.class);
    target.mNewShopBadge = Utils.findRequiredViewAsType(source, R.id.badge_new_shop, "field 'mNewShopBadge'", ImageView.class);
    target.mFavoritesBtn = Utils.findRequiredViewAsType(source, R.id.favorites_btn, "field 'mFavoritesBtn'", ImageView.class);
    target.mPartnerPointsExchangeRate = Utils.findRequiredViewAsType(source, R.id.partner_exchange_rate, "field 'mPartnerPointsExchangeRate'", TextView.class);
    target.mPartnerDescription = Utils.findRequiredViewAsType(source, R.id.partner_description, "field 'mPartnerDescription'", TextView.class);
    target.mPartnerDescriptionSeparator = Utils.findRequiredView(source, R.id.partner_description_separator, "field 'mPartnerDescriptionSeparator'");
    target.mAddressAndCityPanel = Utils.findRequiredView(source, R.id.address_panel, "field 'mAddressAndCityPanel'");
    target.mPartnerAddress = Utils.findRequiredViewAsType(source, R.id.partner_address, "field 'mPartnerAddress'", TextView.class);
    target.mPartnerCity = Utils.findRequiredViewAsType(source, R.id.partner_city, "field 'mPartnerCity'", TextView.class);
    target.mContactPanel = Utils.findRequiredView(source, R.id.contact_panel, "field 'mContactPanel'");
    target.mPartnerCall = Utils.findRequiredViewAsType(source, R.id.partner_call, "field 'mPartnerCall'", TextView.class);
    target.mPartnerSectionSeparator = Utils.findRequiredView(source, R.id.partner_section_separator, "field 'mPartnerSectionSeparator'");
    target.mVisitWebSiteBtn = Utils.findRequiredViewAsType(source, R.id.visit_web_site_btn, "field 'mVisitWebSiteBtn'", Button.class);
    // The map must be a PartnersMapView; the lookup fails if the layout holds a view of another
    // type under this id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", PartnersMapView.class);
    target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mMapContainer'", FrameLayout.class);
    target.mOnlinePartnerIconsPanel = Utils.findRequiredViewAsType(source, R.id.online_icons_panel, "field 'mOnlinePartnerIconsPanel'", ViewGroup.class);
    // Same pattern as the description checkbox: find, cast to ViewGroup, remember the view, then
    // attach a listener that passes the clicked view on.
    view = Utils.findRequiredView(source, R.id.points_collecting_info, "field 'mPointsCollectingInfo' and method 'onPointsCollectingInfoClick'");
    target.mPointsCollectingInfo = Utils.castView(view, R.id.points_collecting_info, "field 'mPointsCollectingInfo'", ViewGroup.class);
    pointsCollectingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointsCollectingInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.points_spending_info, "field 'mPointsSpendingInfo' and method 'onPointsSpendingInfoClick'");
    target.mPointsSpendingInfo = Utils.castView(view, R.id.points_spending_info, "field 'mPointsSpendingInfo'", ViewGroup.class);
    pointsSpendingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointsSpendingInfoClick(p0);
      }
    });
    // The four icon views use the same required lookup, so renaming one of these ids in the layout
    // makes construction throw.
    target.mCarWashIcon = Utils.findRequiredViewAsType(source, R.id.bp_partner_car_wash, "field 'mCarWashIcon'", ImageView.class);
    target.mShopIcon = Utils.findRequiredViewAsType(source, R.id.bp_partner_shop, "field 'mShopIcon'", ImageView.class);
    target.mLpgIcon = Utils.findRequiredViewAsType(source, R.id.bp_partner_lpg, "field 'mLpgIcon'", ImageView.class);
    target.mCafeIcon = Utils.findRequiredViewAsType(source, R.id.bp_partner_cafe, "field 'mCafeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerDetailsActivity target = this.target;
    // Guards against a double unbind: this.target is cleared right after, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding; any later access to one
    // yields null.
    target.mMoodPicture = null;
    target.mMoreDescriptionPanel = null;
    target.mMoreDescriptionCheck = null;
    target.mBlurredView = null;
    target.mPartnerLogo = null;
    target.mPartnerOfMonthBadge = null;
    target.mShopOfMonthBadge = null;
    target.mPartnerName = null;
    target.mSuperShopBadge = null;
    target.mNewShopBadge = null;
    target.mFavoritesBtn = null;
    target.mPartnerPointsExchangeRate = null;
    target.mPartnerDescription = null;
    target.mPartnerDescriptionSeparator = null;
    target.mAddressAndCityPanel = null;
    target.mPartnerAddress = null;
    target.mPartnerCity = null;
    target.mContactPanel = null;
    target.mPartnerCall = null;
    target.mPartnerSectionSeparator = null;
    target.mVisitWebSiteBtn = null;
    target.mMapView = null;
    target.mMapContainer = null;
    target.mOnlinePartnerIconsPanel = null;
    target.mPointsCollectingInfo = null;
    target.mPointsSpendingInfo = null;
    target.mCarWashIcon = null;
    target.mShopIcon = null;
    target.mLpgIcon = null;
    target.mCafeIcon = null;

    // Removing the listeners matters because each anonymous listener captures target; left in
    // place, the views would keep the activity reachable.
    moreDescriptionCheckView.setOnClickListener(null);
    moreDescriptionCheckView = null;
    pointsCollectingInfoView.setOnClickListener(null);
    pointsCollectingInfoView = null;
    pointsSpendingInfoView.setOnClickListener(null);
    pointsSpendingInfoView = null;
  }
}
