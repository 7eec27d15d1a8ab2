package com.supersonic.wisdom.library.domain.mapper;

public class JsonMapper {

    public final EventMapper eventMapper;

    public JsonMapper(EventMapper eventMapper) {
        this.eventMapper = eventMapper;
    }
}
