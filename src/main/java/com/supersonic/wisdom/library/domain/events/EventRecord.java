package com.supersonic.wisdom.library.domain.events;

/**
 * A stored event: its row _id, the event and the number of send attempts.
 */
public class EventRecord {

    public final long id;
    public final Event event;
    public final int attempt;

    public EventRecord(long id, Event event, int attempt) {
        this.id = id;
        this.event = event;
        this.attempt = attempt;
    }
}
