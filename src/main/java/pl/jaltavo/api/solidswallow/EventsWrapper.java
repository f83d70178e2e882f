/*
 * Mutable holder for a list of SolidSwallowEvent objects; the setter stores the given list
 * reference as passed.
 */
package pl.jaltavo.api.solidswallow;

import java.util.List;

import pl.jaltavo.tracking.solidswallow.SolidSwallowEvent;

public class EventsWrapper {

    private List<SolidSwallowEvent> events;

    public List<SolidSwallowEvent> getEvents() {
        return events;
    }

    public void setEvents(List<SolidSwallowEvent> events) {
        this.events = events;
    }

}
