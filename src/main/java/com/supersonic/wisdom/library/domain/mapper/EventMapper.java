package com.supersonic.wisdom.library.domain.mapper;

import com.supersonic.wisdom.library.domain.events.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class EventMapper {

    public JSONObject toJson(Event event) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", event.name);
            json.putOpt("params", event.params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
