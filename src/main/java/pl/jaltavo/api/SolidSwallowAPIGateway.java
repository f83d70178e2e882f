/*
 * Sends two kinds of requests to the SolidSwallow endpoint: a single rating with optional survey
 * answers, and a batch of tracking events. Both build the URL from a string resource plus a path
 * and attach the same two token headers. Both then serialize a wrapper object with the shared
 * ObjectMapper and enqueue the request, with ratings going to the primary queue and events to the
 * secondary one. Only the events call reports its outcome, through optional success and error
 * callbacks.
 */
package pl.jaltavo.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.cnl.android.networking.core.NetworkException;
import com.garlaro.cnl.android.networking.core.Response;
import com.garlaro.cnl.android.networking.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import pl.jaltavo.R;
import pl.jaltavo.api.internal.IRequestQueue;
import pl.jaltavo.api.solidswallow.EventsWrapper;
import pl.jaltavo.api.solidswallow.RatingsDTO;
import pl.jaltavo.api.solidswallow.RatingsWrapper;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.tracking.solidswallow.SolidSwallowAPIProvider;
import pl.jaltavo.tracking.solidswallow.SolidSwallowEvent;
import pl.jaltavo.util.DeviceUtil;

import timber.log.Timber;

public class SolidSwallowAPIGateway implements SolidSwallowAPIProvider {

    private final Context mContext;
    private final IRequestQueue mRequestQueue;
    private final IRequestQueue mSecondaryRequestQueue;
    private final DataProvider mDataProvider;
    private final ObjectMapper mJsonMapper;

    public SolidSwallowAPIGateway(Context context, DataProvider dataProvider,
                                  IRequestQueue requestQueue, IRequestQueue secondaryRequestQueue,
                                  ObjectMapper jsonMapper) {
        mContext = context;
        mDataProvider = dataProvider;
        mRequestQueue = requestQueue;
        mSecondaryRequestQueue = secondaryRequestQueue;
        mJsonMapper = jsonMapper;
    }

    /**
     * Fire-and-forget: the request's result methods only defer to the base class, so the caller
     * learns nothing of success or failure. sid is a fresh random UUID on every call, so two
     * identical ratings are still separate submissions.
     */
    public void solidSwallowRatings(String partner, String branch, String transactionId,
                                             String rate, String surveyVersion, List<Boolean> surveyAnswers) {

        final String path = "ratings";
        String url = mContext.getResources().getString(R.string.ENDPOINT_SOLID_SWALLOW) + path;

        StringRequest request = new StringRequest(url) {
            @Override
            protected void onStringLoaded(String result) {
                super.onStringLoaded(result);
            }

            @Override
            protected void onErrorResponse(Response.ErrorCode errorCode, String errorMessage, NetworkException e) {
                super.onErrorResponse(errorCode, errorMessage, e);
            }
        };

        // Uses the device's default locale and time zone; the single S prints milliseconds without
        // zero padding, so 7 ms appears as 7 and 123 ms as 123.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
        // If the package lookup fails, the app field is sent as "And unknown".
        String appVersion = "unknown";
        try {
            appVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        RatingsDTO ratingsDTO = new RatingsDTO();
        ratingsDTO.setSid(UUID.randomUUID().toString());
        ratingsDTO.setCid(mDataProvider.getCardNumberOrNull());
        ratingsDTO.setDid(DeviceUtil.getDeviceId());
        ratingsDTO.setApp("And " + appVersion);
        ratingsDTO.setRate(rate);
        ratingsDTO.setBrnch(branch);
        ratingsDTO.setPrtnr(partner);
        // A null or empty transaction id leaves tid unset rather than sending an empty string.
        if (!TextUtils.isEmpty(transactionId)) {
            ratingsDTO.setTid(transactionId);
        }
        ratingsDTO.setDate(dateFormat.format(new Date()));

        // The survey is attached only when both the version and the answers are given. Each
        // Boolean becomes 1 or 0, so [true, false, true] is sent as [1, 0, 1]. Elements must be
        // non-null because each one is unboxed.
        if (surveyVersion != null && surveyAnswers != null) {
            RatingsDTO.Survey survey = new RatingsDTO.Survey();
            survey.setVersion(surveyVersion);
            List<Integer> answers = new ArrayList<Integer>();
            for (int i = 0; i < surveyAnswers.size(); ++i) {
                answers.add(surveyAnswers.get(i) ? 1 : 0);
            }
            survey.setAnswers(answers);

            ratingsDTO.setSurvey(survey);
        }

        Map<String, String> headersMap = new HashMap<String, String>();
        headersMap.put("X-API-TOKEN", mContext.getResources().getString(R.string.SOLID_SWALLOW_TOKEN));
        headersMap.put("SwallowToken", mContext.getResources().getString(R.string.SWALLOW_TOKEN));
        request.setHeaders(headersMap);

        RatingsWrapper ratingsWrapper = new RatingsWrapper(ratingsDTO);

        // If serialization fails, only the stack trace is printed and the rating never reaches the
        // queue.
        try {
            String jsonBodyAsString = mJsonMapper.writeValueAsString(ratingsWrapper);
            Timber.d("ratings: " + jsonBodyAsString);

            request.setJsonBody(jsonBodyAsString.getBytes());
            mRequestQueue.add(request);

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The events list must be non-null because its size is logged first. Each callback may be null
     * and, when given, runs after the base class has handled the response.
     */
    @Override
    public void solidSwallowSendEvents(final List<SolidSwallowEvent> events, final Runnable successCallback, final Runnable errorCallback) {
        Timber.d("Sending events: " + events.size());
        final String path = "events";
        String url = mContext.getResources().getString(R.string.ENDPOINT_SOLID_SWALLOW) + path;

        StringRequest request = new StringRequest(url) {
            @Override
            protected void onStringLoaded(String result) {
                // The base handling runs before the success callback, so the callback sees the
                // request already processed.
                super.onStringLoaded(result);
                Timber.d("loaded: " + result);
                if (successCallback != null) {
                    successCallback.run();
                }
            }

            @Override
            protected void onErrorResponse(Response.ErrorCode errorCode, String errorMessage, NetworkException e) {
                super.onErrorResponse(errorCode, errorMessage, e);
                Timber.d("error: " + errorCode + ", " + errorMessage);
                if (errorCallback != null) {
                    errorCallback.run();
                }
            }
        };

        Map<String, String> headersMap = new HashMap<String, String>();
        headersMap.put("X-API-TOKEN", mContext.getResources().getString(R.string.SOLID_SWALLOW_TOKEN));
        headersMap.put("SwallowToken", mContext.getResources().getString(R.string.SWALLOW_TOKEN));
        request.setHeaders(headersMap);

        EventsWrapper eventsWrapper = new EventsWrapper();
        eventsWrapper.setEvents(events);

        // If serialization fails, nothing is enqueued and neither callback runs.
        try {
            String jsonBodyAsString = mJsonMapper.writeValueAsString(eventsWrapper);
            Timber.d("URL: " + request.getUrl());
            Timber.d("events: " + jsonBodyAsString);

            request.setJsonBody(jsonBodyAsString.getBytes());
            mSecondaryRequestQueue.add(request);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience form with no success or error callback.
     */
    @Override
    public void solidSwallowSendEvents(final List<SolidSwallowEvent> events) {
        this.solidSwallowSendEvents(events, null, null);
    }
}
