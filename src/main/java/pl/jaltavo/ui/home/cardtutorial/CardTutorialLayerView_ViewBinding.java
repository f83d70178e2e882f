/*
 * Connects CardTutorialLayerView's close button to its onCloseClick method and can undo that
 * connection once. The constructor looks up the button and attaches a click listener. unbind()
 * clears the stored target and detaches the listener.
 */
package pl.jaltavo.ui.home.cardtutorial;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class CardTutorialLayerView_ViewBinding implements Unbinder {
  private CardTutorialLayerView target;

  private View closeBtn;

  @UiThread
  public CardTutorialLayerView_ViewBinding(CardTutorialLayerView target) {
    this(target, target);
  }

  @UiThread
  public CardTutorialLayerView_ViewBinding(final CardTutorialLayerView target, View source) {
    this.target = target;

    View view;
    // Throws if the view tree has no close_btn. The description string names the method that
    // needed it, which makes the error message clearer.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseClick'");
    closeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() call throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeBtn.setOnClickListener(null);
    closeBtn = null;
  }
}
