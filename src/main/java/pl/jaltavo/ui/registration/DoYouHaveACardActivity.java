/*
 * Asks whether the user already has a card: the yes button opens CardRegistrationActivity and the
 * no button opens CardSelectionActivity. A screen view is tracked on each resume. The activity
 * reports that it needs no service, and its message and connection hooks do nothing.
 */
package pl.jaltavo.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;

public class DoYouHaveACardActivity extends BaseFragmentActivity {

  @Inject SolidSwallowTracker mSolidSwallowTracker;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_do_you_have_a_card);
    // Binding must come after setContentView so that both buttons exist for the click handlers.
    ButterKnife.bind(this);
  }

  public static void show(Activity activity) {
    Intent intent = new Intent(activity, DoYouHaveACardActivity.class);
    activity.startActivity(intent);
    makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including a return from either next screen, so the view is tracked
    // again each time.
    mSolidSwallowTracker.trackDisplayShow("DoYouHaveACard");
  }

  @OnClick(R.id.btn_yes)
  void onYesClick() {
    CardRegistrationActivity.show(this);
  }

  @OnClick(R.id.btn_no)
  void onNoClick() {
    CardSelectionActivity.show(this);
  }

  @Override
  public int getOutAnimation() {
    return R.anim.slide_out_to_right;
  }

  @Override
  protected int getScreenTitleResId() {
    return R.string.do_you_have_a_card_activity_title;
  }

  @Override
  public boolean handleMessage(Message msg) {
    return false;
  }

  @Override
  public boolean isServiceNeeded() {
    return false;
  }

  @Override
  public void onAfterServiceConnected() {

  }

  @Override
  protected boolean shouldShowAccountBalanceOnActionBar() {
    return false;
  }
}
