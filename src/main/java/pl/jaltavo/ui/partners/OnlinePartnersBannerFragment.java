/*
 * Shows one partner banner as a page. The banner model arrives through the fragment arguments as a
 * Parceler-wrapped Parcelable and is unwrapped in onCreate. onCreateView loads its image with
 * Picasso and shows a tinted progress bar until the load succeeds or fails. Pressing the image
 * applies a colour filter until release, and clicking opens the banner's URL in an external
 * browser; both do nothing when the URL is empty. onDestroyView cancels a pending load and
 * releases the view bindings.
 */
package pl.jaltavo.ui.partners;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.jaltavo.R;
import pl.jaltavo.model.OnlinePartnersBanner;
import pl.jaltavo.util.IntentHelper;

public class OnlinePartnersBannerFragment extends DaggerFragment {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    public static final String ARG_BANNER = "banner_image";

    @Inject
	IntentHelper mIntentHelper;

    @BindView(R.id.image)
    ImageView mImageView;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    private OnlinePartnersBanner mBanner;

    private Unbinder mUnbinder;

    /**
     * onCreate reads the banner from the arguments set here, so the fragment must be built through
     * this factory.
     */
    public static OnlinePartnersBannerFragment newInstance(OnlinePartnersBanner imageUrl) {

        OnlinePartnersBannerFragment fragment = new OnlinePartnersBannerFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_BANNER, Parcels.wrap(imageUrl));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        Parcelable p = arguments.getParcelable(ARG_BANNER);
        mBanner = Parcels.unwrap(p);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.online_partners_banner_image, null);
        mUnbinder = ButterKnife.bind(this, view);

        // The progress bar stays visible until one of the Picasso callbacks below hides it.
        MDTintHelper.setTint(mProgressBar, getResources().getColor(R.color.brand_blue));
        mProgressBar.setVisibility(View.VISIBLE);

        // Both callbacks hide the progress bar, so a failed load leaves an empty image rather than
        // a spinning bar.
        Picasso.get()
                .load(mBanner.getImage())
                .into(mImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        mProgressBar.setVisibility(View.GONE);

                    }
                });

        return view;
    }

    @OnTouch(R.id.image)
    boolean onImageTouch(View view, MotionEvent event) {

        // A banner without a URL gets no press feedback, matching onImageClick, which ignores it.
        if(TextUtils.isEmpty(mBanner.getUrl()))
            return false;

        // The drawable is null until Picasso delivers the image, so there is nothing to tint yet.
        if (((ImageView)view).getDrawable() == null)
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                final int color = 0x10000000;
                ((ImageView)view).getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                ((ImageView)view).invalidate();
                break;
            // Both release and cancel clear the filter, so a press that turns into a swipe does
            // not leave the image tinted.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ((ImageView)view).getDrawable().clearColorFilter();
                ((ImageView)view).invalidate();
                break;
            default:
                // DO NOTHING
                break;
        }
        // Returning false leaves the event unconsumed, so the click listener on the same view
        // still fires and onImageClick runs.
        return false;

    }

    @OnClick(R.id.image)
    void onImageClick(){

        if(TextUtils.isEmpty(mBanner.getUrl()))
            return;

        mIntentHelper.launchExternalWebBrowser(getActivity(), mBanner.getUrl());
    }

    @Override
    public void onDestroyView() {

        // Cancelling stops a late callback from touching mProgressBar after unbind has set it to
        // null.
        if (mImageView != null)
            Picasso.get().cancelRequest(mImageView);

        // mUnbinder is null if onCreateView never ran.
        if (mUnbinder != null)
            mUnbinder.unbind();

        super.onDestroyView();
    }
}
