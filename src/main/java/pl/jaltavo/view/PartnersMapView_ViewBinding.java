/*
 * Binds a PartnersMapView to its child views. The constructor looks up the map, snapshot, navigate
 * and center views under the source view, stores them in the target's fields, and fails through
 * Butterknife's Utils if any required id is missing. It also gives the center button a debounced
 * listener that calls onMapCenterButtonClick. A single unbind call afterwards clears those fields
 * and removes the listener.
 */
package pl.jaltavo.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import pl.jaltavo.R;

public class PartnersMapView_ViewBinding implements Unbinder {
  private PartnersMapView target;

  private View mapCenterButtonView;

  @UiThread
  public PartnersMapView_ViewBinding(PartnersMapView target) {
    // The target itself serves as the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public PartnersMapView_ViewBinding(final PartnersMapView target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.internal_map, "field 'mMapView'", MapView.class);
    target.mSnapshotView = Utils.findRequiredView(source, R.id.snapshot, "field 'mSnapshotView'");
    target.mNavigateButton = Utils.findRequiredViewAsType(source, R.id.navigate_btn, "field 'mNavigateButton'", Button.class);
    View view = Utils.findRequiredView(source, R.id.center_btn, "field 'mMapCenterButton' and method 'onMapCenterButtonClick'");
    target.mMapCenterButton = Utils.castView(view, R.id.center_btn, "field 'mMapCenterButton'", Button.class);
    // The center button is kept here so that unbind can remove its click listener later.
    mapCenterButtonView = view;
    mapCenterButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMapCenterButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnersMapView target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mSnapshotView = null;
    target.mNavigateButton = null;
    target.mMapCenterButton = null;

    mapCenterButtonView.setOnClickListener(null);
    mapCenterButtonView = null;
  }
}
