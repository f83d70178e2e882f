/*
 * Copies the views of a PartnersActivity layout into the activity's fields and sends taps on the
 * tutorial close button and on its background to onTutorialCloseClick. The lookups go through
 * Butter Knife's Utils, which throws if a required view is missing or has the wrong type. Because
 * of that, binding only succeeds once the layout is inflated. unbind undoes everything exactly
 * once: it nulls the fields, detaches both listeners and forgets the target. A second call throws.
 */
package pl.jaltavo.ui.partners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.TabPageIndicator;

import pl.jaltavo.R;

public class PartnersActivity_ViewBinding implements Unbinder {

  /**
   * Activity that receives the views. unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private PartnersActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View closeBtnView;
  private View closeBtnBgView;

  @UiThread
  public PartnersActivity_ViewBinding(PartnersActivity target) {
    // Searches the window's decor view, which covers the whole window hierarchy including the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnersActivity_ViewBinding(final PartnersActivity target, View source) {
    this.target = target;

    View view;
    target.mTabPageIndicatorPanel = Utils.findRequiredViewAsType(source, R.id.partners_tab_indicator_panel, "field 'mTabPageIndicatorPanel'", LinearLayout.class);
    target.mPartnersPager = Utils.findRequiredViewAsType(source, R.id.partners_pager, "field 'mPartnersPager'", ViewPager.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.partners_indicator, "field 'mTabPageIndicator'", TabPageIndicator.class);
    target.mTutorialFrame = Utils.findRequiredViewAsType(source, R.id.tutorial_frame, "field 'mTutorialFrame'", ViewGroup.class);
    target.mTutorialImage = Utils.findRequiredViewAsType(source, R.id.tutorial_image, "field 'mTutorialImage'", ImageView.class);
    target.mSearchPhrase = Utils.findRequiredViewAsType(source, R.id.search_phrase_edit, "field 'mSearchPhrase'", EditText.class);
    // Looked up once as a plain View so the same instance can be cast into mCloseBtn and also
    // receive the listener. The description names both uses so a failure message reports either
    // one.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onTutorialCloseClick'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap runs
    // onTutorialCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTutorialCloseClick();
      }
    });
    target.mSearchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mSearchList'", ListView.class);
    // Framework id, looked up untyped, so any kind of view with that id is accepted.
    target.mEmptySearchListView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptySearchListView'");
    target.mSearchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchBox'", ViewGroup.class);
    target.mTabsBox = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'mTabsBox'", ViewGroup.class);
    // No field is set here. The background only gets the click handler, so tapping it closes the
    // tutorial just as the close button does.
    view = Utils.findRequiredView(source, R.id.close_btn_bg, "method 'onTutorialCloseClick'");
    closeBtnBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTutorialCloseClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PartnersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabPageIndicatorPanel = null;
    target.mPartnersPager = null;
    target.mTabPageIndicator = null;
    target.mTutorialFrame = null;
    target.mTutorialImage = null;
    target.mSearchPhrase = null;
    target.mCloseBtn = null;
    target.mSearchList = null;
    target.mEmptySearchListView = null;
    target.mSearchBox = null;
    target.mTabsBox = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    closeBtnBgView.setOnClickListener(null);
    closeBtnBgView = null;
  }
}
