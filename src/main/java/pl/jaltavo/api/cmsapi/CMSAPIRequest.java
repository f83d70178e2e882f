/*
 * Turns CMS endpoint responses into results chosen by a fixed request type: some become parsed
 * Jackson models and others stay as raw bytes after being stored. The constructor keeps the
 * mapper, the type and three stores, and turns caching off. parseNetworkResponse reads the body,
 * writes side effects to DataSerializer, SettingsProvider or DataProvider, and wraps the outcome
 * in a Response. Any parse or runtime failure there becomes a SERVER error. A delivered value goes
 * through deliverResponse to onDataLoaded, which subclasses override to receive it.
 */
package pl.jaltavo.api.cmsapi;

import android.content.Context;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.cnl.android.networking.core.NetworkResponse;
import com.garlaro.cnl.android.networking.core.Request;
import com.garlaro.cnl.android.networking.core.Response;
import com.garlaro.cnl.android.networking.core.ServerException;
import com.garlaro.cnl.android.networking.core.http.HttpHeaderParser;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.DataSerializer;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.AdditionalBPRatingQuestion;
import pl.jaltavo.model.CardIssuersResponse;
import pl.jaltavo.model.CouponsPromotionsResponse;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.model.NewsResponse;
import pl.jaltavo.model.OnlinePartnerDetailsResponse;
import pl.jaltavo.model.OnlinePartnerHeader;
import pl.jaltavo.model.OnlinePartnersCategories;
import pl.jaltavo.model.OnlinePartnersResponse;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.model.SpecialActionDetailsResponse;

import timber.log.Timber;

public class CMSAPIRequest extends Request {

    private static final String TAG = "CMSAPIRequest";

    /**
     * Jackson mapper shared by every JSON branch of parseNetworkResponse; the splash image branch
     * never touches it.
     */
    private ObjectMapper mObjectMapper;
    /**
     * Fixed per instance and the only input that picks a branch in parseNetworkResponse.
     */
    private CMSRequestType mRequestType;
    private final SettingsProvider mSettingsProvider;
    private final DataProvider mDataProvider;
    private final DataSerializer mDataSerializer;

    public CMSAPIRequest(String url, ObjectMapper objectMapper, CMSRequestType requestType, SettingsProvider settingsProvider, DataProvider dataProvider, DataSerializer dataSerializer) {
        super(url);
        Timber.d("CMS API request to " + url);

        mObjectMapper = objectMapper;
        mRequestType = requestType;
        // Caching is off for every CMS request, even for branches that still pass parsed cache
        // headers into their Response.
        setShouldCache(false);
        mSettingsProvider = settingsProvider;
        mDataProvider = dataProvider;
        mDataSerializer = dataSerializer;
    }

    /**
     * The runtime type of response depends on the branch taken. It is a byte[] for
     * SplashScreenImage, the two dictionaries, AdditionalBPRatingQuestion and
     * OnlinePartnersCategories, and the parsed model for the other handled types, so overriders
     * must cast to match their request type.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(Object response) {
        onDataLoaded(response);
    }

    /**
     * Empty hook, so the base class discards results; a subclass must override it to use the
     * loaded data.
     */
    protected void onDataLoaded(Object data) {
        // do nothing
    }

    /**
     * Returning false keeps certificate validation on for all CMS requests, whatever the context.
     */
    @Override
    public boolean isSSLCertificateValidationDisabled(Context context) {
        return false;
    }

    /**
     * Saves the image under the fixed name "custom_splash". The URL is recorded only when
     * saveBinaryFile reports success, so the stored setting never names an image that failed to
     * save.
     */
    private void handleSplashScreenDownload(byte[] data) {
        // Splashscreen image download request
        if (mDataSerializer.saveBinaryFile("custom_splash", data)) {
            mSettingsProvider.putString(SettingsProvider.Keys.CurrentSplashScreenImageUrl, getUrl());
        }
    }

    /**
     * A null mRequestType makes the switch throw NullPointerException, which the generic catch
     * turns into a SERVER error. Only SplashScreenImage, CouponsPromotions and
     * NewsConfigAndNewsletters pass parsed cache headers; every other branch passes null.
     */
    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        Timber.d("Response for: " + getUrl());
        try {
            switch (mRequestType) {
                case SplashScreenImage:
                    handleSplashScreenDownload(response.data);
                    // The raw bytes are delivered, not the saved file, and they are delivered even
                    // if saving failed.
                    return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                case CouponsPromotions:
                    // The anonymous TypeReference reads the same class that the Class overload
                    // would.
                    return Response.success(mObjectMapper.<CouponsPromotionsResponse>readValue(response.data, new TypeReference<CouponsPromotionsResponse>() {
                    }), HttpHeaderParser.parseCacheHeaders(response));
                case CardIssuers:
                    return Response.success(mObjectMapper.<CardIssuersResponse>readValue(response.data, CardIssuersResponse.class), null);
                case NewsConfigAndNewsletters:
                    return Response.success(mObjectMapper.<NewsResponse>readValue(response.data, NewsResponse.class), HttpHeaderParser.parseCacheHeaders(response));
                case ErrorsDictionary:
                    ErrorsDictionary errorsDictionary;
                    errorsDictionary = mObjectMapper.readValue(response.data, ErrorsDictionary.class);
                    mDataProvider.saveErrorsDictionary(errorsDictionary);
                    // Listeners get the raw body bytes, not the parsed dictionary; the parsed copy
                    // reaches the app only through DataProvider.
                    return Response.success(response.data, null);
                case PartnersDictionary:
                    PartnersDictionary partnersDictionary;
                    partnersDictionary = mObjectMapper.readValue(response.data, PartnersDictionary.class);
                    mDataProvider.savePartnersDictionary(partnersDictionary);
                    return Response.success(response.data, null);
                case AdditionalBPRatingQuestion:
                    AdditionalBPRatingQuestion additionalBPRatingQuestion;
                    additionalBPRatingQuestion = mObjectMapper.readValue(response.data, AdditionalBPRatingQuestion.class);
                    mDataProvider.saveAdditionalBPRatingQuestion(additionalBPRatingQuestion);
                    return Response.success(response.data, null);
                case OnlinePartnersCategories:
                    OnlinePartnersCategories onlinePartnersCategories = mObjectMapper.readValue(response.data, OnlinePartnersCategories.class);
                    // Jackson returns null for a literal JSON null body. In that case nothing is
                    // saved, but the request still succeeds with the raw bytes.
                    if (onlinePartnersCategories != null) {
                        mDataProvider.saveOnlinePartnersCategories(onlinePartnersCategories);
                    }
                    return Response.success(response.data, null);
                case PartnerNews:
                    NewsResponse partnerNewsResponse;
                    partnerNewsResponse = mObjectMapper.readValue(response.data, NewsResponse.class);
                    return Response.success(partnerNewsResponse, null);
                case OnlinePartnerDetails:
                    OnlinePartnerDetailsResponse onlinePartnerDetailsResponse;
                    onlinePartnerDetailsResponse = mObjectMapper.readValue(response.data, OnlinePartnerDetailsResponse.class);
                    return Response.success(onlinePartnerDetailsResponse, null);
                case SpecialActionDetails:
                    SpecialActionDetailsResponse specialActionDetailsResponse;
                    specialActionDetailsResponse = mObjectMapper.readValue(response.data, SpecialActionDetailsResponse.class);
                    // Partners in the shops list that are newer than 30 days get a new-badge due
                    // time set by partner id before the response is delivered.
                    if (specialActionDetailsResponse != null && specialActionDetailsResponse.getShops() != null) {
                        for (OnlinePartnerHeader ph : specialActionDetailsResponse.getShops()) {
                            if (ph.isNewerThan30Days()) {
                                mDataProvider.setOnlinePartnerNewBadgeDueTime(ph.getPartnerId());
                            }
                        }
                    }
                    return Response.success(specialActionDetailsResponse, null);
                case OnlinePartners:
                    OnlinePartnersResponse onlinePartnersResponse;
                    onlinePartnersResponse = mObjectMapper.readValue(response.data, OnlinePartnersResponse.class);
                    // There is no null check on the parsed response, so a literal null body throws
                    // here and ends as a SERVER error.
                    List<OnlinePartnerHeader> onlinePartners = onlinePartnersResponse.getPartners();
                    if (onlinePartners != null) {
                        // Sorts the list in place, so the delivered response is ordered. For
                        // example, "beta", "Alpha" and "Carrefour" become Alpha, beta, Carrefour.
                        // A partner with a null name throws and turns the whole response into a
                        // SERVER error.
                        Collections.sort(onlinePartners, new Comparator<OnlinePartnerHeader>() {
                            @Override
                            public int compare(final OnlinePartnerHeader ph1, final OnlinePartnerHeader ph2) {
                                return ph1.getName().compareToIgnoreCase(ph2.getName());
                            }
                        });

                        // Runs after sorting. It marks every partner newer than 30 days, the same
                        // way the SpecialActionDetails branch does.
                        for (OnlinePartnerHeader ph : onlinePartners) {
                            if (ph.isNewerThan30Days()) {
                                mDataProvider.setOnlinePartnerNewBadgeDueTime(ph.getPartnerId());
                            }
                        }
                    }
                    return Response.success(onlinePartnersResponse, null);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            return Response.error(Response.ErrorCode.SERVER, null, new ServerException(e.getMessage()));

        } catch (JsonMappingException e) {
            e.printStackTrace();
            return Response.error(Response.ErrorCode.SERVER, null, new ServerException(e.getMessage()));

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(Response.ErrorCode.SERVER, null, new ServerException(e.getMessage()));
        }
        // Reached only by a type with no case, such as MergeCard.
        return Response.error(Response.ErrorCode.UNKNOWN, null, null);
    }

    /**
     * Each constant except MergeCard has its own branch in parseNetworkResponse; MergeCard falls
     * through to the UNKNOWN error.
     */
    public enum CMSRequestType {
        SplashScreenImage,
        NewsConfigAndNewsletters,
        CouponsPromotions,
        PartnersDictionary,
        ErrorsDictionary,
        MergeCard,
        CardIssuers,
        OnlinePartnersCategories,
        OnlinePartners,
        OnlinePartnerDetails,
        PartnerNews,
        SpecialActionDetails,
        AdditionalBPRatingQuestion
    }
}
