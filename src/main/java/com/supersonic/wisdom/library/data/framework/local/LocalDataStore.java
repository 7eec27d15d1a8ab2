package com.supersonic.wisdom.library.data.framework.local;

import com.supersonic.wisdom.library.data.framework.local.storage.core.SqliteStorage;
import com.supersonic.wisdom.library.domain.events.EventRecord;
import com.supersonic.wisdom.library.domain.mapper.EventMapper;

import java.util.List;

public class LocalDataStore {

    public final SqliteStorage storage;
    public final EventMapper mapper;

    public LocalDataStore(SqliteStorage storage, EventMapper mapper) {
        this.storage = storage;
        this.mapper = mapper;
    }

    /** Deletes the rows of table whose idColumn matches a record's id; returns the number deleted. */
    public int deleteRecords(String table, String idColumn, List<EventRecord> records) {
        if (records.isEmpty()) {
            return 0;
        }
        StringBuilder where = new StringBuilder(idColumn).append(" IN (");
        String[] ids = new String[records.size()];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            ids[i] = String.valueOf(records.get(i).id);
        }
        return storage.delete(table, where.append(')').toString(), ids);
    }
}
