/*
 * Picks the events collection URL and holds the HTTP client and JSON mapper that EventRepository
 * uses to post events.
 */
package com.supersonic.wisdom.library.data.framework.remote;

import com.supersonic.wisdom.library.data.framework.network.core.HttpClient;
import com.supersonic.wisdom.library.domain.mapper.EventMapper;
import com.supersonic.wisdom.library.domain.mapper.JsonMapper;

/**
 * Holds the HTTP client, the JSON mapper and the events endpoint URL used to send events.
 */

public class RemoteEndpoint {

    public JsonMapper mapper;
    public HttpClient httpClient;
    public final String url;

    public RemoteEndpoint(HttpClient httpClient, String endpoint, EventMapper eventMapper, JsonMapper jsonMapper) {
        this.httpClient = httpClient;
        this.mapper = jsonMapper;
        if (endpoint == null || endpoint.isEmpty()) {
            url = "https://collector.tracking-service.example/events";
        } else {
            url = "https://" + endpoint + ".collector.tracking-service.example/events";
        }
    }

}
