/*
 * Supplies one HomeScreenNewsItemFragment page per featured news header to a view pager.
 * setFeaturedNews swaps the list and notifies the pager, and because getItemPosition answers
 * POSITION_NONE for every page, existing pages are dropped and each is rebuilt from the new list.
 */
package pl.jaltavo.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.model.NewsHeader;
import pl.jaltavo.ui.home.HomeScreenNewsItemFragment;

/**
 * Pager adapter for the featured news shown on the "Home" screen
 */
public class HomeScreenNewsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Replaced by reference in setFeaturedNews, not copied; starts empty, so the pager shows no
     * pages until data arrives.
     */
    private List<NewsHeader> mFeaturedNews = new ArrayList<>();

    public HomeScreenNewsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFeaturedNews(List<NewsHeader> news) {
        mFeaturedNews = news;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount; the page is built from the header at that same index.
        return HomeScreenNewsItemFragment.newInstance(mFeaturedNews.get(position));
    }

    @Override
    public int getCount() {
        return mFeaturedNews.size();
    }

    /**
     * Forces all pages to be recreated after {@link #notifyDataSetChanged()}.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
