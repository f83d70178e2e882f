/*
 * Shows one news header as a title with an optional image. A tap records a tracking event with the
 * news key and hands the header to the news list adapter's click handling. The header travels
 * through the fragment arguments, written by newInstance and read in onCreate, so it is available
 * again after the fragment is recreated.
 */
package pl.jaltavo.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.jaltavo.R;
import pl.jaltavo.adapters.NewsListAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.NewsHeader;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.util.IntentHelper;

public class HomeScreenNewsItemFragment extends DaggerFragment {

	public static final String ARG_NEWS_HEADER = "news_header";

	private NewsHeader mNewsHeader;

	public static HomeScreenNewsItemFragment newInstance(NewsHeader newsHeader) {
		HomeScreenNewsItemFragment fragment = new HomeScreenNewsItemFragment();
		Bundle args = new Bundle();
		// Wrapped with Parceler because the bundle only holds Parcelables.
		args.putParcelable(ARG_NEWS_HEADER, Parcels.wrap(newsHeader));
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Filled by the members injector when DaggerFragment injects on attach, before onCreateView
	 * uses them.
	 */
	@Inject
	DataProvider mDataProvider;
	@Inject
	TrackingManager mTrackingManager;
	@Inject
	IntentHelper mIntentHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must come from newInstance; without them getArguments returns null and this
		// line throws.
		mNewsHeader = Parcels.unwrap(getArguments().getParcelable(ARG_NEWS_HEADER));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.home_screen_news_panel_item, container, false);
		TextView t = (TextView) rootView.findViewById(R.id.main_menu_news_title);
		ImageView i = (ImageView) rootView.findViewById(R.id.main_menu_news_icon);
		// An empty or null image address leaves the icon as the layout sets it; the title is
		// always set.
		if (!TextUtils.isEmpty(mNewsHeader.getImage())) {
			Picasso.get().load(mNewsHeader.getImage()).into(i);
		}
		t.setText(mNewsHeader.getTitle());
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTrackingManager.sendEvent(getActivity(), "HomeScreenNewsClick", mNewsHeader.getNewsKey());
				NewsListAdapter.handleNewsItemClick(getActivity(), mNewsHeader, mDataProvider, mIntentHelper);
			}
		});
		return rootView;
	}

}
