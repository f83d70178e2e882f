/*
 * Binds the banner panel's eight views to its fields and clears them on unbind; the one-argument
 * constructor uses the panel itself as the search root. Every lookup is required and type-checked,
 * so a missing id or a wrong view class throws at bind time, naming the field. No listeners are
 * set here, because the panel attaches its button listener itself in prepareContent().
 */
package pl.jaltavo.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.PBButton;
import pl.jaltavo.view.PBTextView;

public class HomeScreenBannerPanel_ViewBinding implements Unbinder {
  private HomeScreenBannerPanel target;

  @UiThread
  public HomeScreenBannerPanel_ViewBinding(HomeScreenBannerPanel target) {
    // Passing the panel as both target and source searches only the panel's own subtree.
    this(target, target);
  }

  @UiThread
  public HomeScreenBannerPanel_ViewBinding(HomeScreenBannerPanel target, View source) {
    this.target = target;

    // Both image views are bound as ImageView; Picasso later loads into them.
    target.mHomeScreenBannerImage = Utils.findRequiredViewAsType(source, R.id.home_screen_banner_image, "field 'mHomeScreenBannerImage'", ImageView.class);
    target.mHomeScreenPartnerImage = Utils.findRequiredViewAsType(source, R.id.home_screen_partner_image, "field 'mHomeScreenPartnerImage'", ImageView.class);
    target.mHomeScreenBannerTitle = Utils.findRequiredViewAsType(source, R.id.home_screen_banner_title, "field 'mHomeScreenBannerTitle'", PBTextView.class);
    target.mHomeScreenBannerSubtitle = Utils.findRequiredViewAsType(source, R.id.home_screen_banner_subtitle, "field 'mHomeScreenBannerSubtitle'", PBTextView.class);
    // The button is bound as the custom PBButton class, so the layout must use that class for this
    // id.
    target.mHomeScreenBannerBtn = Utils.findRequiredViewAsType(source, R.id.home_screen_banner_btn, "field 'mHomeScreenBannerBtn'", PBButton.class);
    target.mCouponItemOfferTypeLabel = Utils.findRequiredViewAsType(source, R.id.coupon_item_offer_type_label, "field 'mCouponItemOfferTypeLabel'", PBTextView.class);
    target.mHomeScreenBannerValidTill = Utils.findRequiredViewAsType(source, R.id.home_screen_banner_valid_till, "field 'mHomeScreenBannerValidTill'", PBTextView.class);
    target.mHomeScreenBannerPartnerFrame = Utils.findRequiredViewAsType(source, R.id.home_screen_banner_partner_frame, "field 'mHomeScreenBannerPartnerFrame'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenBannerPanel target = this.target;
    // A second unbind() fails fast, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the binding holds no view references, and the panel's fields are null until it is
    // bound again.
    target.mHomeScreenBannerImage = null;
    target.mHomeScreenPartnerImage = null;
    target.mHomeScreenBannerTitle = null;
    target.mHomeScreenBannerSubtitle = null;
    target.mHomeScreenBannerBtn = null;
    target.mCouponItemOfferTypeLabel = null;
    target.mHomeScreenBannerValidTill = null;
    target.mHomeScreenBannerPartnerFrame = null;
  }
}
