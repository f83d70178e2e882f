/*
 * Supplies one HomeScreenVouchersItemFragment page per voucher to a view pager. setVouchers swaps
 * the list and notifies the pager, and since getItemPosition answers POSITION_NONE for every page,
 * all existing pages are discarded and rebuilt from the new list.
 */
package pl.jaltavo.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.model.Voucher;
import pl.jaltavo.ui.home.HomeScreenVouchersItemFragment;

/**
 * Pager adapter for the vouchers shown on the "Home" screen
 */
public class HomeScreenVouchersPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty so getCount is 0 before setVouchers; afterwards holds the caller's list by
     * reference.
     */
    private List<Voucher> mVouchers = new ArrayList<>();

    public HomeScreenVouchersPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    public void setVouchers(List<Voucher> items) {
        this.mVouchers = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount; the page comes from the voucher at that index.
        return HomeScreenVouchersItemFragment.newInstance(mVouchers.get(position));
    }

    @Override
    public int getCount() {
        return mVouchers.size();
    }

    /**
     * Forces all pages to be recreated after {@link #notifyDataSetChanged()}.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
