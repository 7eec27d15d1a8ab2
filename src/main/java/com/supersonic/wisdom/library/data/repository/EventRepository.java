/*
 * Moves event records between local SQLite tables and the remote collector. Backup writes store
 * each event's JSON in backup_wisdom_events with attempt 1. sendEvents builds one JSON body from a
 * batch and posts it, and deleteTmpEvents removes records from tmp_wisdom_events by _id. Most
 * methods are synchronized on the repository, and local operations also lock the LocalDataStore,
 * with backupEvents also locking its SqliteStorage inside it, so locks are always taken in the
 * order repository, store, storage.
 */
package com.supersonic.wisdom.library.data.repository;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.supersonic.wisdom.library.data.framework.local.LocalDataStore;
import com.supersonic.wisdom.library.data.framework.local.storage.core.SqliteStorage;
import com.supersonic.wisdom.library.data.framework.network.core.HttpClient;
import com.supersonic.wisdom.library.data.framework.remote.RemoteEndpoint;
import com.supersonic.wisdom.library.data.repository.datasource.LocalDataSource;
import com.supersonic.wisdom.library.data.repository.datasource.RemoteDataSource;
import com.supersonic.wisdom.library.domain.events.Event;
import com.supersonic.wisdom.library.domain.events.EventRecord;
import com.supersonic.wisdom.library.domain.mapper.JsonMapper;
import com.supersonic.wisdom.library.util.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventRepository {

    public RemoteDataSource remoteDataSource;
    public LocalDataSource localDataSource;

    public EventRepository(RemoteDataSource remoteDataSource, LocalDataSource localDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }



    /**
     * Serializes every record before opening the database, then inserts all rows in one
     * transaction and returns how many inserts gave a row id; an empty list returns 0 without
     * opening the database. For example, with three records where one insert returns -1, the
     * result is 2.
     */
    public synchronized long backupEvents(List<EventRecord> events) {
        long insertCount;
        LocalDataStore localDataStore = localDataSource.localDataStore;
        synchronized (localDataStore) {
            ArrayList<ContentValues> valuesList = new ArrayList<>(events.size());
            for (EventRecord record : events) {
                ContentValues values = new ContentValues();
                // Every backed-up row starts at attempt 1, whatever the record's own attempt
                // value.
                values.put("attempt", Integer.valueOf(1));
                values.put("event", localDataStore.mapper.toJson(record.event).toString());
                valuesList.add(values);
            }
            SqliteStorage storage = localDataStore.storage;
            synchronized (storage) {
                int size = valuesList.size();
                insertCount = 0L;
                if (size != 0) {
                    SQLiteDatabase writableDatabase = storage.dbHelper.getWritableDatabase();
                    writableDatabase.beginTransaction();
                    try {
                        for (ContentValues values : valuesList) {
                            // SQLiteDatabase.insert reports failure as -1 instead of throwing, so
                            // a failed row is only left out of the count and the transaction still
                            // commits.
                            if (writableDatabase.insert("backup_wisdom_events", null, values) > -1L) {
                                insertCount += 1L;
                            }
                        }
                        writableDatabase.setTransactionSuccessful();
                        writableDatabase.endTransaction();
                    } catch (SQLException e) {
                        Logger.logException(SqliteStorage.TAG, e);
                        // Ending without setTransactionSuccessful rolls the batch back before
                        // handleSqlError may drop and recreate the tables.
                        writableDatabase.endTransaction();
                        storage.dbHelper.handleSqlError(writableDatabase, e);
                    } finally {
                        // The database is closed after each batch, so the next call reopens it
                        // through getWritableDatabase.
                        writableDatabase.close();
                    }
                }
            }
        }
        return insertCount;
    }

    /**
     * Stores one event with attempt 1 and returns whatever SqliteStorage.insert reports.
     */
    public synchronized long insertBackupEvent(Event event) {
        long insertCount;
        LocalDataStore localDataStore = localDataSource.localDataStore;
        synchronized (localDataStore) {
            ContentValues values = new ContentValues();
            values.put("attempt", Integer.valueOf(1));
            values.put("event", localDataStore.mapper.toJson(event).toString());
            insertCount = localDataStore.storage.insert("backup_wisdom_events", values);
        }
        return insertCount;
    }

    /**
     * Posts the events as JSON and returns the HTTP status code, or a negative local error code:
     * -6 no network, -2 malformed URL, -3 unsupported encoding, -4 protocol error, -5 I/O error.
     */
    public synchronized int sendEvents(List<EventRecord> events) {
        int statusCode;
        RemoteEndpoint remoteEndpoint = remoteDataSource.remoteEndpoint;
        JsonMapper jsonMapper = remoteEndpoint.mapper;
        JSONObject body = new JSONObject();
        // With an empty list the body stays {}, so body.length() is 0 and the POST is sent with no
        // payload.
        if (!events.isEmpty()) {
            JSONArray eventsArray = new JSONArray();
            for (EventRecord record : events) {
                JSONObject eventJson = jsonMapper.eventMapper.toJson(record.event);
                try {
                    // Each event's JSON carries the record's attempt count, so the collector sees
                    // how many tries it has had.
                    eventJson.putOpt("attempt", record.attempt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                eventsArray.put(eventJson);
            }
            try {
                body.putOpt("events", eventsArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HttpClient httpClient = remoteEndpoint.httpClient;
        String url = remoteEndpoint.url;
        int connectTimeout = httpClient.connectTimeout;
        int readTimeout = httpClient.readTimeout;
        HashMap<String, String> headers = new HashMap<>();
        String method = "POST".toUpperCase();
        headers.put("Content-Type", "application/json");
        // When offline, no connection is opened and -6 is returned at once.
        if (!httpClient.networkChecker.isNetworkAvailable()) {
            statusCode = -6;
        } else {
            // -5 is the fallback if no later step sets a status code.
            statusCode = -5;
            HttpURLConnection connection = null;
            OutputStream outputStream = null;
            BufferedWriter writer = null;
            InputStream inputStream = null;
            InputStreamReader reader = null;
            int errorCode;
            try {
                URL requestUrl = new URL(url);
                connection = (HttpURLConnection) requestUrl.openConnection();
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                connection.setRequestMethod(method);
                connection.setRequestProperty("Host", requestUrl.getHost());
                for (String key : headers.keySet()) {
                    connection.setRequestProperty(key, headers.get(key));
                }
                // Chunk length 0 selects the default chunk size, so the body length does not need
                // to be known before writing.
                connection.setChunkedStreamingMode(0);
                connection.setUseCaches(false);
                if (method.equalsIgnoreCase("GET")) {
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                } else if (method.equalsIgnoreCase("POST")) {
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                }
                if (connection.getDoOutput() && body.length() > 0) {
                    outputStream = new BufferedOutputStream(connection.getOutputStream());
                    writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                    writer.write(body.toString());
                    writer.flush();
                }
                if (connection.getDoInput()) {
                    // For 4xx and 5xx responses HttpURLConnection throws IOException here, which
                    // sets errorCode to -5, but the status is still read below. For example, a 500
                    // reply returns 500. The response text is read only to drain the stream and is
                    // then discarded.
                    inputStream = connection.getInputStream();
                    reader = new InputStreamReader(inputStream);
                    char[] buffer = new char[1024];
                    StringBuilder response = new StringBuilder();
                    while (reader.read(buffer) > -1) {
                        response.append(buffer);
                    }
                }
                errorCode = 0;
            } catch (MalformedURLException e) {
                // The specific IOException subclasses are caught before the general IOException;
                // otherwise their codes would be unreachable.
                errorCode = -2;
            } catch (UnsupportedEncodingException e) {
                errorCode = -3;
            } catch (ProtocolException e) {
                errorCode = -4;
            } catch (IOException e) {
                errorCode = -5;
            }
            try {
                // The server status wins when it can be read. If new URL threw, connection is
                // still null, so the NullPointerException falls to the Throwable branch and
                // returns errorCode, for example -2. If getResponseCode throws IOException after a
                // clean transfer, the result stays -5.
                statusCode = connection.getResponseCode();
            } catch (IOException e) {
                if (errorCode != 0) {
                    statusCode = errorCode;
                }
            } catch (Throwable e) {
                statusCode = errorCode;
            } finally {
                // Streams are closed from reader down to the raw output stream, failures are
                // ignored, and the connection is always disconnected after that.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (writer != null) {
                        writer.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    // closing failures are ignored
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return statusCode;
    }

    /**
     * Deletes the tmp rows whose _id matches the given records and returns the count from
     * deleteRecords.
     */
    public synchronized int deleteTmpEvents(List<EventRecord> events) {
        int deletedCount;
        LocalDataStore localDataStore = localDataSource.localDataStore;
        synchronized (localDataStore) {
            deletedCount = localDataStore.deleteRecords("tmp_wisdom_events", "_id", events);
        }
        return deletedCount;
    }

    /**
     * A null where clause deletes every backup row. Only the store's monitor is held, not the
     * repository's, so this can overlap sendEvents.
     */
    public int deleteBackupEvents() {
        int deletedCount;
        LocalDataStore localDataStore = localDataSource.localDataStore;
        synchronized (localDataStore) {
            deletedCount = localDataStore.storage.delete("backup_wisdom_events", null, null);
        }
        return deletedCount;
    }
}
