/*
 * A queue contract to start, close and add network requests.
 */
package pl.jaltavo.api.internal;

import com.garlaro.cnl.android.networking.core.Request;

public interface IRequestQueue {

    void start();

    void close();

    void add(Request request);
}
