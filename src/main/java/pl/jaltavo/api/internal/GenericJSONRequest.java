/*
 * A network request that turns the response body into an instance of a given class with Jackson
 * and then hands it to onDataLoaded. The framework calls parseNetworkResponse first. It then calls
 * deliverResponse with the parsed object, and subclasses override onDataLoaded to receive it.
 */
package pl.jaltavo.api.internal;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.cnl.android.networking.core.NetworkException;
import com.garlaro.cnl.android.networking.core.NetworkResponse;
import com.garlaro.cnl.android.networking.core.Request;
import com.garlaro.cnl.android.networking.core.Response;
import com.garlaro.cnl.android.networking.core.ServerException;

import java.io.IOException;

import timber.log.Timber;

public class GenericJSONRequest<T> extends Request {
    private ObjectMapper mObjectMapper;

    private Class<T> mResultClass;

    public GenericJSONRequest(String url, Class<T> resultClass, ObjectMapper objectMapper) {
        super(url);
        Timber.d("GenericJSONRequest: " + url);

        mObjectMapper = objectMapper;
        mResultClass = resultClass;

        // Turns off response caching for every request of this type.
        setShouldCache(false);
    }

    @Override
    protected void deliverResponse(Object data) {
        // noinspection unchecked
        onDataLoaded((T) data);
    }

    /**
     * An empty hook; subclasses override it to consume the typed result.
     */
    protected void onDataLoaded(T data) {
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            // The whole body is mapped straight onto mResultClass, so the JSON must match that
            // class as a whole.
            T data = mObjectMapper.readValue(response.data, mResultClass);
            return Response.success(data, null);
        } catch (IOException e) {
            e.printStackTrace();
            // Every read or mapping failure becomes a SERVER error that carries the exception
            // message.
            return Response.error(Response.ErrorCode.SERVER, null, new ServerException(e.getMessage()));
        }
    }

    @Override
    protected NetworkException parseNetworkError(NetworkException networkException) {
        return super.parseNetworkError(networkException);
    }
}
