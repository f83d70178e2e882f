/*
 * Contract through which SolidSwallowSender hands off batches of events; the second overload also
 * takes two Runnable callbacks.
 */
package pl.jaltavo.tracking.solidswallow;

import java.util.List;

public interface SolidSwallowAPIProvider {
    void solidSwallowSendEvents(List<SolidSwallowEvent> events);

    void solidSwallowSendEvents(List<SolidSwallowEvent> events, Runnable successCallback, Runnable failureCallback);
}
