/*
 * Hosts a ViewPager of banner fragments that advances on its own every five seconds when it has at
 * least two banners. A static Handler subclass reposts a delayed rotate message to itself and
 * moves to the next page only while the view is marked visible on the list. The loop stops once
 * autorotation is switched off. Touching the pager calls pause, and resume or setBanner starts the
 * loop again. A listener can follow whether the pager's scroll state is idle.
 */
package pl.jaltavo.ui.partners;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.jaltavo.R;
import pl.jaltavo.adapters.OnlinePartnersBannerPagerAdapter;
import pl.jaltavo.model.OnlinePartnersBanner;

public class OnlinePartnersBannerView extends LinearLayout {

    /**
     * Message code used for every post and removal, so removeMessages clears only this rotation
     * loop.
     */
    private static final int ONLINE_PARTNERS_BANNER_ROTATE               = 4002;

    private static final int BANNERS_ROTATION_DELAY_IN_MS = 5000;

    @BindView(R.id.banner_pager)
    ViewPager                            mBannerPager;

    OnlinePartnersBannerPagerAdapter mBannerPagerAdapter;

    private OnBannerSwipeStateChange mOnBannerSwipeStateChange;

    /**
     * Starts true. pause clears it, and the next handler message then ends the loop instead of
     * rotating.
     */
    private boolean mAutorotate = true;

    private RotatingHandler mRotatingHandler;

    /**
     * Set from outside. While it is false the handler keeps reposting every delay but leaves the
     * page unchanged.
     */
    private boolean mVisibleOnList;

    public OnlinePartnersBannerView(Context context, FragmentManager fragmentManager) {
        super(context, null);

        LayoutInflater.from(context).inflate(R.layout.list_item_online_partner_banner, this);
        ButterKnife.bind(this);


        mRotatingHandler = new RotatingHandler(this);
        // Any touch, even a plain tap, pauses rotation until resume is called. Returning false
        // lets the pager still handle the swipe.
        mBannerPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pause();
                return false;
            }
        });

        // Keeps up to two pages on each side of the current one attached, so neighbouring banner
        // fragments stay loaded.
        mBannerPager.setOffscreenPageLimit(2);
        mBannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The listener receives true for SCROLL_STATE_IDLE and false while the pager is
                // dragging or settling.
                if (mOnBannerSwipeStateChange != null)
                    mOnBannerSwipeStateChange.onBannerSwipeStateChange(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
        mBannerPagerAdapter = new OnlinePartnersBannerPagerAdapter(fragmentManager);
        mBannerPager.setAdapter(mBannerPagerAdapter);

    }

    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * built the view.
     */
    private static class RotatingHandler extends Handler {

        private OnlinePartnersBannerView mBannerView;

        public RotatingHandler(OnlinePartnersBannerView bannerView) {
            mBannerView = bannerView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ONLINE_PARTNERS_BANNER_ROTATE) {
                // Clearing before reposting keeps at most one rotate message queued, even if
                // resume or setBanner posted another one meanwhile.
                removeMessages(ONLINE_PARTNERS_BANNER_ROTATE);

                if (!mBannerView.isAutorotating()) {
                    // Returns without reposting, so rotation stays stopped until resume or
                    // setBanner posts again.
                    return;
                }

                if(mBannerView.isVisibleOnList()) {
                    mBannerView.rotateToNext();
                }
                sendEmptyMessageDelayed(ONLINE_PARTNERS_BANNER_ROTATE, BANNERS_ROTATION_DELAY_IN_MS);
            }
        }
    }

    public boolean isVisibleOnList() {
        return mVisibleOnList;
    }

    public void setVisibleOnList(boolean visibleOnList) {
        mVisibleOnList = visibleOnList;
    }

    public void pause() {
        mAutorotate = false;
    }

    public void resume() {
        // With zero or one page resume does nothing, and a paused view stays paused.
        if (canAutorotate()) {
            mAutorotate = true;
            mRotatingHandler.removeMessages(ONLINE_PARTNERS_BANNER_ROTATE);
            mRotatingHandler.sendEmptyMessageDelayed(ONLINE_PARTNERS_BANNER_ROTATE, BANNERS_ROTATION_DELAY_IN_MS);
        }
    }

    public void setBanner(List<OnlinePartnersBanner> banners) {

        mBannerPagerAdapter.setBanners(banners);

        // Two or more banners restart the loop with a full delay. mAutorotate is not reset here,
        // so if the view was paused the next message ends the loop.
        if(banners.size() > 1) {
            mRotatingHandler.removeMessages(ONLINE_PARTNERS_BANNER_ROTATE);
            mRotatingHandler.sendEmptyMessageDelayed(ONLINE_PARTNERS_BANNER_ROTATE, BANNERS_ROTATION_DELAY_IN_MS);
        }else{
            mRotatingHandler.removeMessages(ONLINE_PARTNERS_BANNER_ROTATE);
        }
    }

    private boolean isAutorotating() {
        return mAutorotate;
    }

    private void rotateToNext() {
        // Wraps around; for example, with 3 pages on index 2, (2 + 1) % 3 = 0 scrolls smoothly
        // back to the first page.
        mBannerPager.setCurrentItem((mBannerPager.getCurrentItem() + 1) % mBannerPagerAdapter.getCount(), true);
    }

    private boolean canAutorotate() {
        // Requires more than one page, so a single banner never rotates.
        return mBannerPagerAdapter != null && mBannerPagerAdapter.getCount() > 1;
    }

    public void setOnBannerSwipeStateChange(OnBannerSwipeStateChange onBannerSwipeStateChange) {
        mOnBannerSwipeStateChange = onBannerSwipeStateChange;
    }

    public interface OnBannerSwipeStateChange {
        void onBannerSwipeStateChange(boolean idle);
    }

}
