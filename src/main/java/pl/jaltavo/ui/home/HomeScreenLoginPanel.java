/*
 * Shows the home screen's login prompt; a tap on its login button records a tracking event and
 * opens the login screen.
 */
package pl.jaltavo.ui.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.jaltavo.R;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.registration.LoginActivity;

public class HomeScreenLoginPanel extends LinearLayout {

	private Context mContext;
	TrackingManager mTrackingManager;

	public HomeScreenLoginPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The context must be a BaseFragmentActivity here and an Activity in login; any other
		// context throws ClassCastException.
		mTrackingManager = ((BaseFragmentActivity) context).getTrackingManager();
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(R.layout.home_screen_login_panel, this);
		// Binding after inflation wires the login button's click to login().
		ButterKnife.bind(this);
	}

	@OnClick(R.id.login_pb_btn)
	public void login() {
		mTrackingManager.sendEvent(mContext, "HomeScreenLoginClick");
		LoginActivity.show((Activity) mContext);
	}
}
