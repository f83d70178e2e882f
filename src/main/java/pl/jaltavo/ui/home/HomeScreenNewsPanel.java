/*
 * Shows the promoted news headers in a ViewPager and, when there is more than one, advances it by
 * one page every few seconds. Rotation is driven by delayed messages with code 4001. The hosting
 * HomeScreenActivity posts them, and handleMessage consumes them. Each handled message re-posts
 * itself, so the chain keeps going on its own. The first touch on the pager turns auto-rotation
 * off for the life of the panel. prepareContent filters the provider's list and feeds setNews.
 * onResume restarts the message chain.
 */
package pl.jaltavo.ui.home;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.R;
import pl.jaltavo.adapters.HomeScreenNewsPagerAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.NewsHeader;
import pl.jaltavo.ui.news.NewsListActivity;

public class HomeScreenNewsPanel extends LinearLayout {

	/**
	 * Pause between automatic page changes, and also the delay before the first change after
	 * setNews or onResume.
	 */
	public static final int NEWS_ROTATION_DELAY_IN_MS = 3000;

	///////////////////////////////////////////////////////////////////////////
	// Bind views
	///////////////////////////////////////////////////////////////////////////

	@BindView(R.id.home_screen_news_panel_pager)
	ViewPager mNewsPager;

	///////////////////////////////////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////////////////////////////////

	private boolean mAutorotateNews = true;
	private HomeScreenActivity mContext;
	private HomeScreenNewsPagerAdapter mNewsPagerAdapter;

	///////////////////////////////////////////////////////////////////////////
	// Services
	///////////////////////////////////////////////////////////////////////////

	DataProvider mDataProvider;

	///////////////////////////////////////////////////////////////////////////

	public HomeScreenNewsPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast means this panel can only be inflated inside a HomeScreenActivity; any other
		// context throws ClassCastException.
		mContext = (HomeScreenActivity) context;
		mDataProvider = mContext.getDataProvider();

		// Inflation must come before ButterKnife.bind, or mNewsPager cannot be found.
		LayoutInflater.from(context).inflate(R.layout.home_screen_news_panel, this);

		ButterKnife.bind(this);

		// Check for touch event on scrollable part
		mNewsPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Nothing in this class sets the flag back to true, so one touch stops rotation
				// for good. Returning false still lets the pager handle the swipe.
				mAutorotateNews = false;
				return false;
			}
		});

		mNewsPagerAdapter = new HomeScreenNewsPagerAdapter(mContext.getSupportFragmentManager());
		mNewsPager.setAdapter(mNewsPagerAdapter);
	}

	///////////////////////////////////////////////////////////////////////////
	// View actions
	///////////////////////////////////////////////////////////////////////////

	@OnClick(R.id.show_all_btn)
	void onShowAllClick() {
		mContext.getTrackingManager().sendEvent(getContext(), "HomeNewsPanelShowAllBtnClick");
		NewsListActivity.show(mContext);
	}

	///////////////////////////////////////////////////////////////////////////

	public void setNews(ArrayList<NewsHeader> news) {
		// The adapter is filled first so its page count is current before rotation is scheduled.
		mNewsPagerAdapter.setFeaturedNews(news);

		// With a single item there is nothing to rotate to. Removing any pending message before
		// posting keeps one rotation timer even when setNews is called repeatedly.
		if (news.size() > 1) {
			mContext.removeMessage(4001);
			mContext.sendMessageDelayed(4001, NEWS_ROTATION_DELAY_IN_MS);
		}
	}

	private boolean isAutorotating() {
		return mAutorotateNews;
	}

	private void rotateToNext() {
		// Wraps around. With 3 pages, index 2 goes to (2+1)%3 = 0, with a smooth scroll.
		mNewsPager.setCurrentItem((mNewsPager.getCurrentItem() + 1) % mNewsPagerAdapter.getCount(), true);
	}

	private boolean canAutorotate() {
		// The null check covers a call before the adapter exists. Fewer than two pages means
		// rotation would do nothing.
		return mNewsPagerAdapter != null && mNewsPagerAdapter.getCount() > 1;
	}

	///////////////////////////////////////////////////////////////////////////

	public void onResume() {
		if (canAutorotate()) {
			mContext.removeMessage(4001);
			mContext.sendMessageDelayed(4001, NEWS_ROTATION_DELAY_IN_MS);
		}
	}

	public boolean handleMessage(Message msg) {
		// News rotate message
		if (4001 == msg.what) {
			// Pending copies are cleared before the flag is checked, so a stopped rotation leaves
			// nothing queued.
			mContext.removeMessage(4001);
			// After a touch the chain ends here: the message is consumed but not re-posted.
			if (!isAutorotating())
				return true;

			rotateToNext();

			mContext.sendMessageDelayed(4001, NEWS_ROTATION_DELAY_IN_MS);
			return true;
		}

		// Other message codes are left for the caller to handle.
		return false;
	}

	public boolean prepareContent() {

		List<NewsHeader> allNews = mDataProvider.getNewsList();
		ArrayList<NewsHeader> promoNews = new ArrayList<>();
		// Returns false when there is no news or none is promoted. Returns true only after setNews
		// receives a non-empty list, kept in provider order.
		if (null != allNews && allNews.size() > 0) {
			for (NewsHeader header : allNews) {
				if (header.isPromoted()) {
					promoNews.add(header);
				}
			}
		} else {
			return false;
		}

		if (promoNews.size() > 0) {
			setNews(promoNews);
			return true;
		}

		return false;
	}
}
