/*
 * Serves one OnlinePartnersBannerFragment per banner. setBanners adds the previous page count to
 * mBaseId, so new pages get ids the old ones never had. For example, after 3 banners the next set
 * starts at id 3. getItemPosition returns POSITION_NONE, so every page is rebuilt on each change
 * instead of being reused.
 */
package pl.jaltavo.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import pl.jaltavo.model.OnlinePartnersBanner;
import pl.jaltavo.ui.partners.OnlinePartnersBannerFragment;

public class OnlinePartnersBannerPagerAdapter extends FragmentPagerAdapter {
    private List<OnlinePartnersBanner> mBanners;
    private long mBaseId = 0;

    public OnlinePartnersBannerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setBanners(List<OnlinePartnersBanner> banners) {
        mBaseId += getCount();
        mBanners = banners;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return OnlinePartnersBannerFragment.newInstance(mBanners.get(position));
    }

    @Override
    public long getItemId(int position) {
        return mBaseId + position;
    }

    @Override
    public int getCount() {
        return mBanners != null ? mBanners.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
