/*
 * Shows the account balance over a background banner chosen by the time of day, and opens the
 * account screen when the balance is tapped. The constructor takes the data provider from the
 * hosting HomeScreenActivity, then inflates the layout and binds the views. Only after that can
 * update() set the banner and the balance text, and it may be called again to refresh both.
 */
package pl.jaltavo.ui.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.AccountBalance;
import pl.jaltavo.ui.account.AccountActivity;

public class HomeScreenAccountPanel extends FrameLayout {

    private Context mContext;
    DataProvider mDataProvider;

    @BindView(R.id.background)
    ImageView background;

    @BindView(R.id.balance)
    TextView mAccountBalance;

    public HomeScreenAccountPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The cast means the panel must be inflated inside a HomeScreenActivity; any other context
        // throws a ClassCastException here.
        mDataProvider = ((HomeScreenActivity) mContext).getDataProvider();

        LayoutInflater.from(context).inflate(R.layout.home_screen_account_panel, this);
        // Binding must follow inflation, because the bound views only exist once the layout is
        // added to this panel.
        ButterKnife.bind(this);
    }

    private void setBackgroundImage() {

        int backgroundImageResId;
        Calendar calendar = Calendar.getInstance();
        // Minutes since midnight: 21:15 gives 21*60+15 = 1275, which falls in the 20:00 to 22:00
        // band (1200 up to 1319).
        int timeNow = getMinutesOfDay(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        if (timeNow >= getMinutesOfDay(5, 30) && timeNow < getMinutesOfDay(8, 0)) {
            backgroundImageResId = R.drawable.banner_home_0;
        } else if (timeNow >= getMinutesOfDay(8, 0) && timeNow < getMinutesOfDay(20, 0)) {
            backgroundImageResId = R.drawable.banner_home_1;
        } else if (timeNow >= getMinutesOfDay(20, 0) && timeNow < getMinutesOfDay(22, 0)) {
            backgroundImageResId = R.drawable.banner_home_2;
        } else {
            // This covers 22:00 through 05:29, wrapping past midnight.
            backgroundImageResId = R.drawable.banner_home_3;
        }

        background.setImageResource(backgroundImageResId);
    }

    public void update() {
        setBackgroundImage();

        AccountBalance accountBalance = mDataProvider.getAccountBalance();
        // When no balance is available, the text keeps whatever it showed before.
        if (accountBalance != null) {
            mAccountBalance.setText(accountBalance.getBalanceAsString(mContext.getString(R.string.pattern_points)));
        }
    }

    @OnClick(R.id.balance)
    void onClick() {
        // Launching the account screen needs an Activity; with any other context the tap does
        // nothing.
        if (mContext instanceof Activity) {
            AccountActivity.show(((Activity) mContext), mDataProvider);
        }
    }

    private int getMinutesOfDay(int hour, int min) {
        return hour * 60 + min;
    }
}
