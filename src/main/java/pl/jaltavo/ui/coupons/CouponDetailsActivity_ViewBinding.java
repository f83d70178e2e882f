/*
 * Binds a CouponDetailsActivity's view fields to views from its layout and sends clicks on three
 * views to the activity's handler methods, then undoes all of this in unbind. The constructor
 * looks up each view by id under the source view. A required view that is missing or of the wrong
 * type makes the lookup throw, naming the field in the message. The binding keeps its own
 * references to the clickable views so unbind can detach their listeners. unbind is meant to run
 * once, because a second call throws.
 */
package pl.jaltavo.ui.coupons;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.ContentLoadingPanel;
import pl.jaltavo.view.PartnersMapView;

//region - CouponDetailsActivity_ViewBinding class.

public class CouponDetailsActivity_ViewBinding implements Unbinder
{
  //region - Fields.

  private CouponDetailsActivity target;
  /**
   * Kept only so unbind can clear the click listener set on this view.
   */
  private View                  activateButtonView;
  private View                  moreDetailsCheckView;
  /**
   * Stays null when the layout has no more_details_label view, which is why unbind checks it
   * first.
   */
  private View                  moreDetailsLabelView;

  //endregion

  //region - Constructor.

  @UiThread
  public CouponDetailsActivity_ViewBinding( CouponDetailsActivity target )
  {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole view
    // hierarchy.
    this( target, target.getWindow().getDecorView() );
  }

  @UiThread
  public CouponDetailsActivity_ViewBinding( final CouponDetailsActivity target, View source )
  {
    // Kept so unbind can clear the activity's fields later; a non-null value marks the binding as
    // still active.
    this.target = target;

    View view;
    target.mPartnerLogo = Utils.findRequiredViewAsType( source, R.id.partner_logo, "field 'mPartnerLogo'", ImageView.class );
    target.mCouponLogoPartnerName = Utils.findRequiredViewAsType( source, R.id.partner_name, "field 'mCouponLogoPartnerName'", TextView.class );
    target.mFMCGLogo = Utils.findRequiredViewAsType( source, R.id.fmcg_logo, "field 'mFMCGLogo'", ImageView.class );
    target.mCouponTitle = Utils.findRequiredViewAsType( source, R.id.coupon_title, "field 'mCouponTitle'", TextView.class );
    target.mValidTill = Utils.findRequiredViewAsType( source, R.id.coupon_valid_till, "field 'mValidTill'", TextView.class );
    target.mSubtitle = Utils.findRequiredViewAsType( source, R.id.coupon_subtitle, "field 'mSubtitle'", TextView.class );
    target.mDescription = Utils.findRequiredViewAsType( source, R.id.coupon_description, "field 'mDescription'", TextView.class );
    target.mHelpContent = Utils.findRequiredViewAsType( source, R.id.more_details_content, "field 'mHelpContent'", TextView.class );
    // Looked up as a plain View first, so one lookup serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView( source, R.id.activate_btn, "field 'mActivateButton' and method 'onActivateButtonClick'" );
    target.mActivateButton = Utils.castView( view, R.id.activate_btn, "field 'mActivateButton'", Button.class );
    activateButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onActivateButtonClick once.
    view.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View p0 )
      {
        target.onActivateButtonClick();
      }
    } );
    // Besides filling the check box field, this view also forwards its clicks to
    // onMoreDetailsCheckClick.
    view = Utils.findRequiredView( source, R.id.more_details_check, "field 'mHelpContentCheck'" );
    target.mHelpContentCheck = Utils.castView( view, R.id.more_details_check, "field 'mHelpContentCheck'", CheckBox.class );
    moreDetailsCheckView = view;
    view.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View p0 )
      {
        target.onMoreDetailsCheckClick();
      }
    } );
    target.mMapView = Utils.findRequiredViewAsType( source, R.id.map, "field 'mMapView'", PartnersMapView.class );
    // These two are bound as plain View, so any view type in the layout with these ids is
    // accepted.
    target.mNoMapSeparator = Utils.findRequiredView( source, R.id.nomap_separator, "field 'mNoMapSeparator'" );
    target.mMapLabel = Utils.findRequiredView( source, R.id.map_label, "field 'mMapLabel'" );
    target.mContentLoadingPanel = Utils.findRequiredViewAsType( source, R.id.content_loading_panel, "field 'mContentLoadingPanel'", ContentLoadingPanel.class );
    target.mStatusLabel = Utils.findRequiredViewAsType( source, R.id.coupon_item_status_label, "field 'mStatusLabel'", TextView.class );
    // This view is optional. findViewById is used instead of a required lookup, so a layout
    // without this id binds without error and no listener is set.
    view = source.findViewById( R.id.more_details_label );
    if( view != null )
    {
      moreDetailsLabelView = view;
      view.setOnClickListener( new DebouncingOnClickListener()
      {
        @Override
        public void doClick( View p0 )
        {
          target.onMoreDetailsLabelClick();
        }
      } );
    }
  }

  //endregion

  //region - Unbinder implementation.

  @Override
  @CallSuper
  public void unbind()
  {
    // Read into a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    CouponDetailsActivity target = this.target;
    // Calling unbind a second time fails here, because the first call already set target to null.
    if( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;
    target.mPartnerLogo = null;
    target.mCouponLogoPartnerName = null;
    target.mFMCGLogo = null;
    target.mCouponTitle = null;
    target.mValidTill = null;
    target.mSubtitle = null;
    target.mDescription = null;
    target.mHelpContent = null;
    target.mActivateButton = null;
    target.mHelpContentCheck = null;
    target.mMapView = null;
    target.mNoMapSeparator = null;
    target.mMapLabel = null;
    target.mContentLoadingPanel = null;
    target.mStatusLabel = null;
    // Detaching the listeners drops the anonymous listeners, which reach the activity through the
    // captured target.
    activateButtonView.setOnClickListener( null );
    activateButtonView = null;
    moreDetailsCheckView.setOnClickListener( null );
    moreDetailsCheckView = null;
    // Matches the optional lookup in the constructor.
    if( moreDetailsLabelView != null )
    {
      moreDetailsLabelView.setOnClickListener( null );
      moreDetailsLabelView = null;
    }
  }

  //endregion
}

//endregion
