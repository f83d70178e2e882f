/*
 * Builds and queues HTTP requests against a CMS mobile API and turns their outcomes into numbered
 * messages for the rest of the app. Each public method assembles a URL from string resources,
 * usually the CMS base address plus a path formatted with the screen size, and wraps it in an
 * anonymous CMSAPIRequest subclass. Where a caller needs a result, those callbacks send a success
 * message carrying the parsed payload, or a failure message. The request then goes onto one of two
 * shared queues. Failures, including payloads of an unexpected type, also reach the shared error
 * handler through handleCMSAPIErrorResponse. The news request first stores config and lists in the
 * DataProvider, and the card merge uses a MobileShopAPIRequest instead.
 */
package pl.jaltavo.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.cnl.android.networking.core.NetworkException;
import com.garlaro.cnl.android.networking.core.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import pl.jaltavo.R;
import pl.jaltavo.api.cmsapi.CMSAPIRequest;
import pl.jaltavo.api.internal.IErrorHandler;
import pl.jaltavo.api.internal.IMessageSender;
import pl.jaltavo.api.internal.IRequestQueue;
import pl.jaltavo.api.mobileshopapi.MobileShopAPIRequest;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.DataSerializer;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.CardIssuersResponse;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.NewsHeader;
import pl.jaltavo.model.NewsResponse;
import pl.jaltavo.model.OnlinePartnerDetailsResponse;
import pl.jaltavo.model.OnlinePartnersResponse;
import pl.jaltavo.model.SpecialActionDetailsResponse;
import pl.jaltavo.util.DeviceInfo;

import timber.log.Timber;

public class CMSAPIGateway {
	
	/**
	 * Holds a string resource id, not the URL; it is resolved through the context only when
	 * cmsMergeCard runs.
	 */
	private static final int MERGE_CARD_ENDPOINT = R.string.ENDPOINT_MERGE_CARD;

	private final Context mContext;
	
	private final ObjectMapper mJsonMapper;
	private final DataProvider mDataProvider;
	private final DataSerializer mDataSerializer;
	private final IMessageSender mMessageSender;
	private final IRequestQueue mRequestQueue;
	/**
	 * Used only by the splash-screen, errors-dictionary, partners-dictionary and rating-question
	 * downloads; every other request here goes to mRequestQueue.
	 */
	private final IRequestQueue mSecondaryRequestQueue;
	private final IErrorHandler mErrorHandler;
	private final SettingsProvider mSettingsProvider;
	private final DeviceInfo mDeviceInfo;
	
	/**
	 * Stores the given collaborators as they are; nothing is read or queued until one of the
	 * request methods is called.
	 */
	public CMSAPIGateway(final Context context, final DataProvider dataProvider,
			final DataSerializer dataSerializer, final ObjectMapper jsonMapper,
			final SettingsProvider settingsProvider,
			final IMessageSender messageSender, final IRequestQueue requestQueue,
			final IRequestQueue secondaryRequestQueue,
			final IErrorHandler errorHandler, final DeviceInfo deviceInfo) {
		this.mContext = context;
		this.mDataProvider = dataProvider;
		this.mDataSerializer = dataSerializer;
		this.mJsonMapper = jsonMapper;
		this.mSettingsProvider = settingsProvider;
		this.mMessageSender = messageSender;
		this.mRequestQueue = requestQueue;
		this.mSecondaryRequestQueue = secondaryRequestQueue;
		this.mErrorHandler = errorHandler;
		this.mDeviceInfo = deviceInfo;
	}


	/**
	 * The endpoint is the CMS base address and the card-issuers path joined by plain
	 * concatenation, so the resources themselves must supply any separator between them.
	 */
	public void cmsGetCardIssuers() {
		final String endpoint;
		endpoint = this.mContext.getString(R.string.ENDPOINT_CMS_MOBILE_API) + this.mContext.getString(R.string.ENDPOINT_CARD_ISSUERS);
		CMSAPIRequest request = new CMSAPIRequest(endpoint, this.mJsonMapper, CMSAPIRequest.CMSRequestType.CardIssuers,
				this.mSettingsProvider, this.mDataProvider, this.mDataSerializer) {
					@Override
					protected void onDataLoaded(final Object response) {
							super.onDataLoaded(response);
						// Success needs both a CardIssuersResponse and a non-null issuer list. A
						// parsed response whose issuers are null sends failure message 644 and
						// reports an UNKNOWN error with no exception, the same message a network
						// failure produces.
						if (response instanceof CardIssuersResponse && ((CardIssuersResponse) response).getIssuers() != null) {
							CMSAPIGateway.this.mMessageSender.sendMessage(643, response);
						}
						else {
							CMSAPIGateway.this.mMessageSender.sendMessage(644);
							CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.CardIssuers, Response.ErrorCode.UNKNOWN, null);
						}
					}
					@Override
					protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
							final NetworkException ex) {
						super.onErrorResponse(errorCode, detailedMessage, ex);
						// Network failures send the same 644 as a malformed payload; only the
						// error handler receives the actual exception.
						CMSAPIGateway.this.mMessageSender.sendMessage(644);
						CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.CardIssuers, errorCode, ex);
					}
				};
		this.mRequestQueue.add(request);
	}
	
	public void cmsGetOnlinePartners(final String onlinePartnerCategoryId) {
		// The size comes from DeviceInfo, whereas getCouponPromotions and
		// cmsDownloadPartnersDictionary read the resource display metrics.
		final Point screenSize = this.mDeviceInfo.getDisplaySize();
		final int width = screenSize.x;
		final int height = screenSize.y;
		// Locale.US keeps the formatted numbers in ASCII digits whatever the device locale. Width
		// and height are passed in that order, e.g. 1080 then 2340 for a 1080x2340 screen.
		String endpoint = this.mContext.getString(R.string.ENDPOINT_CMS_MOBILE_API) + String.format(Locale.US, this.mContext.getString(R.string.ENDPOINT_ONLINE_PARTNERS), width, height);
		// A null or empty category id leaves the filter off; any other value is appended unencoded
		// as an extra parameter after '&'.
		if (!TextUtils.isEmpty(onlinePartnerCategoryId)) {
			endpoint += "&categoryId=" + onlinePartnerCategoryId;
		}

		CMSAPIRequest request = new CMSAPIRequest(endpoint, this.mJsonMapper, CMSAPIRequest.CMSRequestType.OnlinePartners,
				this.mSettingsProvider, this.mDataProvider, this.mDataSerializer) {
					@Override
					protected void onDataLoaded(final Object response) {
						super.onDataLoaded(response);
						// As with card issuers, a response without a partner list counts as a
						// failure (646) rather than an empty success.
						if (response instanceof OnlinePartnersResponse && ((OnlinePartnersResponse) response).getPartners() != null) {
							CMSAPIGateway.this.mMessageSender.sendMessage(645, response);
						}
						else {
							CMSAPIGateway.this.mMessageSender.sendMessage(646);
							CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.OnlinePartners, Response.ErrorCode.UNKNOWN, null);
						}
					}
					@Override
					protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
							final NetworkException ex) {
						super.onErrorResponse(errorCode, detailedMessage, ex);
						CMSAPIGateway.this.mMessageSender.sendMessage(646);
						CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.OnlinePartners, errorCode, ex);
					}
				};
		this.mRequestQueue.add(request);
	}
	
	/**
	 * Only failures are handled here, by a debug log. Loaded data goes through the base class
	 * alone and no message is sent, so callers get no completion signal from this gateway.
	 */
	public void cmsDownloadErrorsDictionary() {
		final String endpoint;
		endpoint = this.mContext.getString(R.string.ENDPOINT_CMS_MOBILE_API) + this.mContext.getString(R.string.ENDPOINT_ERRORS_DICTIONARY);
		CMSAPIRequest request = new CMSAPIRequest(endpoint, this.mJsonMapper, CMSAPIRequest.CMSRequestType.ErrorsDictionary, 
				this.mSettingsProvider, this.mDataProvider, this.mDataSerializer) {

				@Override
				protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
						final NetworkException ex) {
					super.onErrorResponse(errorCode, detailedMessage, ex);
					Timber.d("Error: " + errorCode + ", " + detailedMessage + ", " + ex);
				}
		};
		this.mSecondaryRequestQueue.add(request);		
	}
	
	/**
	 * Second stage of a coupon load that shares state through the result array. The caller must
	 * already have put the transactions list in result[0]; the CMS payload is written to
	 * result[1], and both go to commonAPI.mergeCouponsData with coupons. The array therefore needs
	 * at least two slots, and result[0] must be a List of Coupon or null, since it is cast
	 * unchecked.
	 */
	public void getCouponPromotions(final Object[] result, final List<Coupon> coupons, final CommonAPIGateway commonAPI) {
		// Only the width is sent, taken from the resource display metrics, e.g.
		// ?displayWidth=1080.
		final int width = this.mContext.getResources().getDisplayMetrics().widthPixels;
		final String endpoint = this.mContext
				.getString(R.string.ENDPOINT_CMS_MOBILE_API) + this.mContext.getString(R.string.ENDPOINT_COUPONS_PROMOTIONS) + "?displayWidth=" + width;
		CMSAPIRequest request = new CMSAPIRequest(endpoint, this.mJsonMapper, CMSAPIRequest.CMSRequestType.CouponsPromotions,
				this.mSettingsProvider, this.mDataProvider, this.mDataSerializer) {
					@Override
					protected void onDataLoaded(final Object response) {
						result[1] = response;
						//finish the request - merge and map all coupons data:
						commonAPI.mergeCouponsData(coupons, (List<Coupon>) result[0], result[1]);
					}
					@Override
					protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
							final NetworkException ex) {
						// On failure the merge is never called and result[1] keeps whatever it
						// held; message 12008 and the error handler are the only signals.
						CMSAPIGateway.this.mMessageSender.sendMessage(12008);
						CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.CouponsPromotions, errorCode, ex);
					}
				};
		this.mRequestQueue.add(request);
	}

	/**
	 * Common reporting path for this class. It forwards the API type name, the request type name,
	 * the literal "$NETWORK" and the exception. The exception is null when the failure was an
	 * unexpected payload rather than a network error.
	 */
	private void handleCMSAPIErrorResponse(final CMSAPIRequest.CMSRequestType requestType, final Response.ErrorCode errorCode, final NetworkException ex) {
		this.mErrorHandler.handleError(PaybackService.APIType.CMSAPI.name(), requestType.name(), "$NETWORK", ex);
	}

	/**
	 * Takes a full URL from the caller instead of building one from the CMS base address. It
	 * reports only completion, with no payload: 642 after the base class has processed the data,
	 * 641 on error.
	 */
	public void cmsDownloadSplashScreen(final String endpoint) {
		CMSAPIRequest request = new CMSAPIRequest(endpoint, this.mJsonMapper, CMSAPIRequest.CMSRequestType.SplashScreenImage, 
				this.mSettingsProvider, this.mDataProvider, this.mDataSerializer) {
				@Override
				protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
						final NetworkException ex) {
					super.onErrorResponse(errorCode, detailedMessage, ex);
					CMSAPIGateway.this.mMessageSender.sendMessage(641);
				}
				@Override
				protected void onDataLoaded(final Object response) {
					super.onDataLoaded(response);
					CMSAPIGateway.this.mMessageSender.sendMessage(642);
				}
		};
		this.mSecondaryRequestQueue.add(request);		
	}
	
	/**
	 * Reads the size from resource display metrics rather than DeviceInfo; as with the errors
	 * dictionary, only errors get a debug log here.
	 */
	public void cmsDownloadPartnersDictionary() {
		final DisplayMetrics displayMetrics = this.mContext.getResources().getDisplayMetrics();
		final int width = displayMetrics.widthPixels;
		final int height = displayMetrics.heightPixels;
		final String endpoint;
		endpoint = this.mContext.getString(R.string.ENDPOINT_CMS_MOBILE_API) + String.format(Locale.US, this.mContext.getString(R.string.ENDPOINT_PARTNERS_DICTIONARY), width, height);
		CMSAPIRequest request = new CMSAPIRequest(endpoint, this.mJsonMapper, CMSAPIRequest.CMSRequestType.PartnersDictionary,
				this.mSettingsProvider, this.mDataProvider, this.mDataSerializer) {

				@Override
				protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
						final NetworkException ex) {
					super.onErrorResponse(errorCode, detailedMessage, ex);
					Timber.d("Error: " + errorCode + ", " + detailedMessage + ", " + ex);
				}
		};
		this.mSecondaryRequestQueue.add(request);		
	}
	
	/**
	 * A download with no completion message, on the secondary queue, handled the same way as the
	 * dictionaries.
	 */
	public void cmsDownloadAdditionalBPRatingQuestion() {
		final String endpoint;
		endpoint = this.mContext.getString(R.string.ENDPOINT_CMS_MOBILE_API) + this.mContext.getString(R.string.ENDPOINT_BP_RATING_QUESTION);
		CMSAPIRequest request = new CMSAPIRequest(endpoint, this.mJsonMapper,
				CMSAPIRequest.CMSRequestType.AdditionalBPRatingQuestion, this.mSettingsProvider, this.mDataProvider, this.mDataSerializer) {

				@Override
				protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
						final NetworkException ex) {
					super.onErrorResponse(errorCode, detailedMessage, ex);
					Timber.d("Error: " + errorCode + ", " + detailedMessage + ", " + ex);
				}
		};
		this.mSecondaryRequestQueue.add(request);		
	}
	
	/**
	 * Sorts the list in place: promoted entries first and, within each group, the newest publish
	 * timestamp first. For example, unpromoted items at 100 and 200 and a promoted one at 50 end
	 * up as 50, 200, 100. Collections.sort is stable, so entries with equal status and timestamp
	 * keep their incoming order.
	 */
	private void sortNewslist(List<NewsHeader> newslist) {
		Collections.sort(
				newslist,
				new Comparator<NewsHeader>() {
					@Override
					public int compare(NewsHeader o1, NewsHeader o2) {
						// put o1 before o2 if:
						// - o1 is promoted and o2 not, or
						// - o1 and o2 have the same promoted status and o2 is older than o1
						if (o1.isPromoted() && !o2.isPromoted()) return -1;
						if (!o1.isPromoted() && o2.isPromoted()) return 1;
						// Comparing o2's timestamp against o1's reverses the natural order, giving
						// descending time; Long.compareTo cannot overflow the way a subtraction of
						// two longs could.
						return Long.valueOf(o2.getPublishAtTimestamp()).compareTo(o1.getPublishAtTimestamp());
					}
				});
	}
	
	/**
	 * Fetches config, news, newsletters, home banners and rewards in one call and stores them all
	 * before announcing success with 637.
	 */
	public void cmsGetNewsConfigAndNewsletters() {
		final Point screenSize = this.mDeviceInfo.getDisplaySize();
		final int x = screenSize.x;
		final int y = screenSize.y;
		String appVersion = "";
		// If the package cannot be found the version stays an empty string, and the query still
		// carries appVersion with no value.
		try {
			PackageInfo packageInfo = this.mContext.getPackageManager().getPackageInfo(this.mContext.getPackageName(), 0);
			appVersion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Parameters are appended straight to the base address with no path. For a 1080x2340
		// screen this gives
		// base?os=ANDROID&osVersion=…&appVersion=…&displayWidth=1080&displayHeight=2340.
		StringBuilder endpoint = new StringBuilder();
		endpoint.append(this.mContext.getString(R.string.ENDPOINT_CMS_MOBILE_API));
		endpoint.append("?os=ANDROID");
		endpoint.append("&osVersion=");
		endpoint.append(Build.VERSION.RELEASE);
		endpoint.append("&appVersion=");
		endpoint.append(appVersion);
		endpoint.append("&displayWidth=");
		endpoint.append(x);
		endpoint.append("&displayHeight=");
		endpoint.append(y);
		Timber.d("url=" + endpoint.toString());
		CMSAPIRequest request = new CMSAPIRequest(endpoint.toString(), this.mJsonMapper, CMSAPIRequest.CMSRequestType.NewsConfigAndNewsletters,
				this.mSettingsProvider, this.mDataProvider, this.mDataSerializer) {
					@Override
					protected void onDataLoaded(final Object response) {
						// A null payload or one of another type is reported as a failure with 640.
						if (!(response instanceof NewsResponse)) {
							CMSAPIGateway.this.mMessageSender.sendMessage(640);
							CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.NewsConfigAndNewsletters, Response.ErrorCode.UNKNOWN, null);
							return;
						}
						NewsResponse newsResponse = (NewsResponse) response;
						// Config is saved first, and 637 is sent only after every list has been
						// stored, so receivers of 637 can read fresh data from the DataProvider.
						CMSAPIGateway.this.mDataProvider.saveServerConfig(newsResponse.getConfig());
						List<NewsHeader> newslist = newsResponse.getNews();
						// The news list is sorted in place before saving; a null or empty list
						// skips sorting but is still saved as it is.
						if (newslist != null && newslist.size() > 0) {
							CMSAPIGateway.this.sortNewslist(newslist);
						}
						CMSAPIGateway.this.mDataProvider.saveNewsList(newslist);
						CMSAPIGateway.this.mDataProvider.saveNewslettersList(newsResponse.getNewsletters());
						CMSAPIGateway.this.mDataProvider.saveHomeBanners(newsResponse.getHomeBanners());
						CMSAPIGateway.this.mDataProvider.saveHomeRewards(newsResponse.getHomeRewards());
						CMSAPIGateway.this.mMessageSender.sendMessage(637);
					}
					@Override
					protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
							final NetworkException ex) {
						CMSAPIGateway.this.mMessageSender.sendMessage(640);
						CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.NewsConfigAndNewsletters, errorCode, ex);
					}
				};
		this.mRequestQueue.add(request);
	}


	/**
	 * Partner id, width and height are formatted into the details path. The id is used unchanged
	 * and unencoded, unlike cmsGetPartnerNews, which uppercases it.
	 */
	public void cmsGetOnlinePartnerDetails(final String partnerId) {
		final Point screenSize = this.mDeviceInfo.getDisplaySize();
		final int width = screenSize.x;
		final int height = screenSize.y;
		String endpoint = this.mContext.getString(R.string.ENDPOINT_CMS_MOBILE_API) + String.format(Locale.US, this.mContext.getString(R.string.ENDPOINT_ONLINE_PARTNER_DETAILS), partnerId, width, height);

		CMSAPIRequest request = new CMSAPIRequest(endpoint, this.mJsonMapper, CMSAPIRequest.CMSRequestType.OnlinePartnerDetails,
				this.mSettingsProvider, this.mDataProvider, this.mDataSerializer) {
					@Override
					protected void onDataLoaded(final Object response) {
						super.onDataLoaded(response);
						// Only a response of the expected type produces 647; any other payload
						// sends nothing here, while network errors send 648.
						if (response instanceof OnlinePartnerDetailsResponse) {
							CMSAPIGateway.this.mMessageSender.sendMessage(647, response);
						}
					}

					@Override
					protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
												   final NetworkException ex) {
						CMSAPIGateway.this.mMessageSender.sendMessage(648);
						CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.OnlinePartnerDetails, errorCode, ex);
					}
				};
		this.mRequestQueue.add(request);
	}

	public void cmsGetOnlinePartnersCategories() {
		String endpoint = this.mContext.getString(R.string.ENDPOINT_CMS_MOBILE_API) + this.mContext.getString(R.string.ENDPOINT_ONLINE_PARTNERS_CATEGORIES);

		// No callbacks are overridden, so how the categories are handled is left to the
		// CMSAPIRequest base class with the providers it is given; this gateway sends no message.
		CMSAPIRequest request = new CMSAPIRequest(endpoint, this.mJsonMapper, CMSAPIRequest.CMSRequestType.OnlinePartnersCategories,
				this.mSettingsProvider, this.mDataProvider, this.mDataSerializer);
		this.mRequestQueue.add(request);
	}

	public void cmsGetPartnerNews(final String partnerId) {

		// Uppercase the partner id; for ids with a single dot only the part before the dot is uppercased
		String correctPartnerId = partnerId;
		// Ids with two or more dots, or with nothing after a single dot, are left unchanged.
		// 'ab.cd' becomes 'AB.cd' and 'ab.cd.ef' stays as is. 'ab.' splits into one part, because
		// split drops trailing empty strings, so it is not uppercased. A null id skips this block.
		if (correctPartnerId != null) {
			if (correctPartnerId.contains(".")) {
				String[] splitValue = correctPartnerId.split("\\.");
				if (splitValue.length == 2) {
					correctPartnerId = splitValue[0].toUpperCase() + "." + splitValue[1];
				}
			} else {
				correctPartnerId = correctPartnerId.toUpperCase();
			}
		}

		final Point screenSize = this.mDeviceInfo.getDisplaySize();
		final int width = screenSize.x;
		final int height = screenSize.y;
		String endpoint = this.mContext.getString(R.string.ENDPOINT_CMS_MOBILE_API) + String.format(Locale.US, this.mContext.getString(R.string.ENDPOINT_ONLINE_PARTNER_NEWS), correctPartnerId, width, height);

		CMSAPIRequest request = new CMSAPIRequest(endpoint, this.mJsonMapper, CMSAPIRequest.CMSRequestType.PartnerNews,
				this.mSettingsProvider, this.mDataProvider, this.mDataSerializer) {
					@Override
					protected void onDataLoaded(final Object response) {
						super.onDataLoaded(response);

						final boolean responseOk = response instanceof NewsResponse;
						if (responseOk) {
							final NewsResponse promoResponse = (NewsResponse) response;
							if (promoResponse.getNews() != null) {
								// Sorting happens before the 'shop' entries are removed, so the
								// filtered list keeps the promoted-then-newest order. The new list
								// replaces the original on the same response object that is sent
								// with 651.
								CMSAPIGateway.this.sortNewslist(promoResponse.getNews());

								List<NewsHeader> noShopBannerList = new ArrayList<>();
								for (NewsHeader news : promoResponse.getNews()) {
									// Comparing from the literal side means a null type counts as
									// not 'shop' and the entry is kept.
									if (!"shop".equals(news.getType())) {
										noShopBannerList.add(news);
									}
								}
								promoResponse.setNews(noShopBannerList);
							}
							// A response whose news is null is still sent with 651, unfiltered.
							CMSAPIGateway.this.mMessageSender.sendMessage(651, response);
						}
						else {
							CMSAPIGateway.this.mMessageSender.sendMessage(652);
							CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.PartnerNews, Response.ErrorCode.UNKNOWN, null);
						}
					}
					@Override
					protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
												   final NetworkException ex) {
						CMSAPIGateway.this.mMessageSender.sendMessage(652);
						CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.PartnerNews, errorCode, ex);
					}
				};
		this.mRequestQueue.add(request);
	}

	/**
	 * Merchant number, action id, width and height are formatted into the path in that order. A
	 * payload of another type counts as failure (650) and reaches the error handler with no
	 * exception.
	 */
	public void cmsGetSpecialActionDetails(final String merchantNumber, final String actionId) {
		final Point screenSize = this.mDeviceInfo.getDisplaySize();
		final int width = screenSize.x;
		final int height = screenSize.y;
		String endpoint = this.mContext.getString(R.string.ENDPOINT_CMS_MOBILE_API) + String.format(Locale.US, this.mContext.getString(R.string.ENDPOINT_SPECIAL_ACTION_DETAILS), merchantNumber, actionId, width, height);

		CMSAPIRequest request = new CMSAPIRequest(endpoint, this.mJsonMapper, CMSAPIRequest.CMSRequestType.SpecialActionDetails,
				this.mSettingsProvider, this.mDataProvider, this.mDataSerializer) {
					@Override
					protected void onDataLoaded(final Object response) {
						super.onDataLoaded(response);
						if (response instanceof SpecialActionDetailsResponse) {
							CMSAPIGateway.this.mMessageSender.sendMessage(649, response);
						}
						else {
							CMSAPIGateway.this.mMessageSender.sendMessage(650);
							CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.SpecialActionDetails, Response.ErrorCode.UNKNOWN, null);
						}
					}
					@Override
					protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
												   final NetworkException ex) {
						super.onErrorResponse(errorCode, detailedMessage, ex);
						CMSAPIGateway.this.mMessageSender.sendMessage(650);
						CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.SpecialActionDetails, errorCode, ex);
					}
				};
		this.mRequestQueue.add(request);
	}

	public void cmsMergeCard(String oldCardNumber, String firstname, String surname,
								   String dateOfBirth, String zipCode, String city) {
		Timber.d("PaybackServiceBinder - mergeCard");
		// Posts to the merge-card address setting instead of the CMS base URL. Errors are reported
		// only through the error handler, with no failure message.
		MobileShopAPIRequest request = new MobileShopAPIRequest(this.mContext.getString(MERGE_CARD_ENDPOINT), this.mJsonMapper) {

			@Override
			protected void onDataLoaded(Object response) {
				//The response body is ignored; success is always reported
				CMSAPIGateway.this.mMessageSender.sendMessage(2019);
			}

			@Override
			protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
												   final NetworkException exception) {
				CMSAPIGateway.this.handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.MergeCard, errorCode, exception);
			}
		};

		// The body is serialized after the request object exists. If mergeCard throws IOException,
		// the request is never queued and the failure goes to the error handler wrapped in
		// UnknownErrorException, with no message sent.
		try {
			byte[] json = MobileShopAPIRequest.mergeCard(this.mJsonMapper, oldCardNumber, firstname, surname, dateOfBirth, zipCode, city);
			request.setJsonBody(json);
			this.mRequestQueue.add(request);
		} catch (IOException e) {
			handleCMSAPIErrorResponse(CMSAPIRequest.CMSRequestType.MergeCard, Response.ErrorCode.UNKNOWN, new PaybackService.UnknownErrorException(e));
		}
	}
}
