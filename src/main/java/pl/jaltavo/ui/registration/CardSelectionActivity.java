/*
 * Shows a list of card partners fetched through the bound service and sends the chosen partner to
 * the next step. Once the service connects, message 110 triggers loadPartners, which shows the
 * loading panel and asks the gateway for card issuers. The reply comes back as message 643, whose
 * issuers fill the adapter, or as 644, which puts the panel into its error state; the panel's
 * retry button reloads. Choosing the code "ora" opens a blocking popup whose positive button opens
 * a web page and sets mShouldGoToHome, so the next onResume moves to the home screen; the flag
 * survives recreation through the saved state bundle.
 */
package pl.jaltavo.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.CardPartnerAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.dialogs.MessageDialogFragment;
import pl.jaltavo.model.CardIssuersResponse;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;
import pl.jaltavo.util.IntentHelper;
import pl.jaltavo.view.ContentLoadingPanel;

public class CardSelectionActivity extends BaseFragmentActivity implements
    MessageDialogFragment.MessageDialogListener {

  /**
   * Message id given to showBlockingMessage for the popup.
   */
  private static final int ORANGE_POPUP_MESSAGE = 1;
  private static final String SHOULD_GO_TO_HOME_STATE = "should_go_to_home";

  @BindView(R.id.content_loading_panel) ContentLoadingPanel mContentLoadingPanel;
  @BindView(android.R.id.list) ListView mPartnersList;

  @Inject SolidSwallowTracker mSolidSwallowTracker;
  @Inject DataProvider mDataProvider;
  @Inject IntentHelper mIntentHelper;

  private CardPartnerAdapter mAdapter;
  private boolean mShouldGoToHome;

  public static void show(Activity activity) {
    Intent intent = new Intent(activity, CardSelectionActivity.class);
    activity.startActivity(intent);
    // Runs the entering slide after startActivity. getOutAnimation supplies the matching exit
    // slide.
    makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
  }

  @Override
  public int getOutAnimation() {
    return R.anim.slide_out_to_right;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_card_selection);
    ButterKnife.bind(this);

    mContentLoadingPanel.setOnContentLoadingRetryListener(new ContentLoadingPanel.OnContentLoadingRetryListener() {
      @Override
      public void onRetryClick() {
        loadPartners();
      }
    });

    // The adapter is created once, before any data arrives. showPartners later gives it its
    // contents.
    mAdapter = new CardPartnerAdapter(this, mDataProvider);
    mPartnersList.setAdapter(mAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mShouldGoToHome) {
      // The flag is not cleared here, so every later resume of this screen also goes to the home
      // screen.
      HomeScreenActivity.show(this, true);
    } else {
      mSolidSwallowTracker.trackDisplayShow("CardSelection");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(SHOULD_GO_TO_HOME_STATE, mShouldGoToHome);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Android calls this only when a saved bundle exists, so savedInstanceState is non-null here.
    mShouldGoToHome = savedInstanceState.getBoolean(SHOULD_GO_TO_HOME_STATE);
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 643:
        mContentLoadingPanel.hide();
        // The panel is hidden whatever the payload. A reply that is not a CardIssuersResponse
        // leaves the list unchanged.
        if (msg.obj instanceof CardIssuersResponse) {
          showPartners((CardIssuersResponse) msg.obj);
        }
        return true;
      case 644:
        mContentLoadingPanel.error();
        return true;
      case 110:
        loadPartners();
        return true;
    }
    // Any other message code returns false to report it as unhandled.
    return false;
  }

  private void loadPartners() {
    mContentLoadingPanel.show();
    getPaybackServiceBinder().getCMSAPIGateway().cmsGetCardIssuers();
  }

  @Override
  public void onAfterServiceConnected() {
    // Routes the load through handleMessage's case 110 rather than calling loadPartners directly.
    sendMessage(110);
  }

  public void showPartners(CardIssuersResponse response) {
    List<String> issuers = response.getIssuers();
    mAdapter.setData(issuers);
  }

  private void showOrangePopup() {
    showBlockingMessage(ORANGE_POPUP_MESSAGE, getString(R.string.app_name),
        getString(R.string.card_selection_orange_message),
        getString(R.string.card_selection_orange_go), null,
        getString(R.string.card_selection_orange_back), 0, null);
  }

  public void onPartnerSelected(String partnerCode) {
    // Calling equals on the constant keeps a null code from throwing. A null code then goes to the
    // registration form like any other code.
    if ("ora".equals(partnerCode)) {
      //if orange is selected, show popup
      showOrangePopup();
    } else {
      RegistrationFormActivity.showAsAccountRegistration(this, partnerCode);
    }
  }

  @Override
  public void onMessagePositiveButtonClick(int messageId, String fragmentTag) {
    super.onMessagePositiveButtonClick(messageId, fragmentTag);
    // The flag is set before the browser opens, so it is in place, and saved, by the time this
    // activity is paused and resumed.
    mShouldGoToHome = true;
    mIntentHelper
        .launchExternalWebBrowser(this, "https://mobile-app.rewards.example/partner-ccl");
  }

  @Override
  public void onMessageNegativeButtonClick(int messageId, String fragmentTag) {
    super.onMessageNegativeButtonClick(messageId, fragmentTag);
  }

  @Override
  public void onMessageCancelled(int messageId, String fragmentTag) {
    super.onMessageCancelled(messageId, fragmentTag);
  }

  @Override
  protected boolean shouldShowAccountBalanceOnActionBar() {
    return false;
  }
}
