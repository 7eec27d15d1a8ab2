package com.supersonic.wisdom.library.domain.events;

import org.json.JSONObject;

/**
 * One tracked event: its name and its parameters.
 */
public class Event {

    public final String name;
    public final JSONObject params;

    public Event(String name, JSONObject params) {
        this.name = name;
        this.params = params;
    }
}
