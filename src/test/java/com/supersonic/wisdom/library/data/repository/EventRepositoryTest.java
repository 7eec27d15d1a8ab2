/*
 * Runs EventRepository against a real SQLite store through WisdomDatabaseHelper and a local HTTPS
 * server that records each request body and answers with replyStatus. setUp builds an SSLContext
 * from the embedded keystore, serves /events on a free localhost port, and makes that context's
 * factory the default for HttpsURLConnection, so HTTPS connections opened afterwards use it.
 * tearDown closes the database, stops the server and restores the previous factory. The tests
 * cover backing up, sending and deleting events, the no-network path and how the helper reacts to
 * SQL errors.
 */
package com.supersonic.wisdom.library.data.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.supersonic.wisdom.library.data.framework.local.LocalDataStore;
import com.supersonic.wisdom.library.data.framework.local.storage.api.WisdomDatabaseHelper;
import com.supersonic.wisdom.library.data.framework.local.storage.core.SqliteStorage;
import com.supersonic.wisdom.library.data.framework.network.core.HttpClient;
import com.supersonic.wisdom.library.data.framework.remote.RemoteEndpoint;
import com.supersonic.wisdom.library.data.repository.datasource.LocalDataSource;
import com.supersonic.wisdom.library.data.repository.datasource.RemoteDataSource;
import com.supersonic.wisdom.library.domain.events.Event;
import com.supersonic.wisdom.library.domain.events.EventRecord;
import com.supersonic.wisdom.library.domain.mapper.EventMapper;
import com.supersonic.wisdom.library.domain.mapper.JsonMapper;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EventRepositoryTest {
    // PKCS12 keystore (password "testpw") with a self-signed certificate for "localhost", for the local HTTPS collector.
    private static final String KEYSTORE = "MIID9gIBAzCCA6AGCSqGSIb3DQEHAaCCA5EEggONMIIDiTCCASAGCSqGSIb3DQEHAaCCAREEggENMIIBCTCCAQUGCyqGSIb3DQEMCgECoIG9MIG6MGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBQr6WjnB2JqLF2+FbFAJ1M4KdQyQQICJxACASAwDAYIKoZIhvcNAgkFADAdBglghkgBZQMEASoEECiPglZsKFolrHXu4gJpWL8EUGkvsThNOmaCIoJTFowbpr6JYKIehHYtYcftmJRmYzstfUsbzmFsxZIKDsa6wgNjK79tmhu+sl572qQkEFWdQ/C3nxOTjcRQ/R6HZuBmrYWmMTYwEQYJKoZIhvcNAQkUMQQeAgB0MCEGCSqGSIb3DQEJFTEUBBJUaW1lIDE3OTc2NDY4MDY2MTYwggJhBgkqhkiG9w0BBwagggJSMIICTgIBADCCAkcGCSqGSIb3DQEHATBmBgkqhkiG9w0BBQ0wWTA4BgkqhkiG9w0BBQwwKwQUyhwPrnlrLwNtob+AQzo3iJgELWQCAicQAgEgMAwGCCqGSIb3DQIJBQAwHQYJYIZIAWUDBAEqBBCprJ+QwX8e+ri0ucJQsLPEgIIB0Blg3tjrxr5Uu2yFOvUAO2OigNLHqAPVorcqvc2HBom8kcHTmrWyF5vBzUCe2+GnQ/3owg6ybkgAwQVWg1g8bgHn3UvN4wlfJQqHq7Eu3LwPOI1NyStMoWU7Y+/mJLwckMrDuu6CgqU4S45EVfJtfZ27G2wf8Gqz+hJmJhc/SLbAnkcsKrqW0URiD3swaMX5b358UNV7WV2KZeH+MMjA46iMEUbDlYSb7n9FqvvT4WbW/jFPVE+jadohlgEbNiwNR46egkk03GVQm1K0gOFgQlnBPFqjdrSGOB7RVaPch+O4us3mWvDqI61aV2S1eF76iRpmdIU7hieHBUlpeGs95E7GDc9fye4o0zvHoTvqyoZKZvs9BUYBpZz6NhWFXhioL3tZYOE9CNJ2Ve7COQmBsnJEQMIto2UgWGvGQIfJibPAyE619M0vGQLnJs1juF/c3MzWA47IrhbaRolC96nM5JtvOicFa0e9GvPioxoenrK0RQ2TiyxpTdYr4UCczQ1nAitXEyZa6BYi+REjjdYHPzS/NqHT3n5m/c+P7JdgSFvA9QZF7k6JuWdF6i5pD9Vdd7s9V9atlXrn2U40jyDmhLtS7FDquAfZ81aqiGKpE+VtME0wMTANBglghkgBZQMEAgEFAAQgzGmJc1jc9iIqIxXZ7uaNWbydo8S6FzxvMx5NiHvmcJ0EFK/XcbxHVFLP0JLUPJEe9X7YxryvAgInEA==";

    /**
     * Request bodies in arrival order, synchronized because the server's handler runs on its own
     * thread.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /**
     * volatile so a status set by the test is seen by the handler thread.
     */
    private volatile int replyStatus = 200;
    private HttpsServer server;
    private SSLSocketFactory defaultFactory;
    private Context context;
    private WisdomDatabaseHelper helper;
    private EventRepository repository;

    @Before
    public void setUp() throws Exception {
        char[] pw = "testpw".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        // The keystore plays both roles: its key and certificate identify the server, and as trust
        // material they make the client accept that same certificate.
        ks.load(new ByteArrayInputStream(Base64.getDecoder().decode(KEYSTORE)), pw);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // A null SecureRandom lets the provider use its default source.
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // Port 0 lets the system pick a free port, read back below for the endpoint.
        server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/events", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends no response body; only the status code matters here.
            exchange.sendResponseHeaders(replyStatus, -1);
            exchange.close();
        });
        server.start();
        // The default factory is static, so the old one is kept here and restored in tearDown to
        // keep later tests off the local certificate.
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        context = RuntimeEnvironment.getApplication();
        helper = new WisdomDatabaseHelper(context);
        EventMapper eventMapper = new EventMapper();
        // The endpoint names the collector's subdomain; "#" turns the rest of the URL into a fragment.
        String endpoint = "localhost:" + server.getAddress().getPort() + "/events#";
        repository = new EventRepository(
                new RemoteDataSource(new RemoteEndpoint(new HttpClient(context, 5000, 5000), endpoint, eventMapper, new JsonMapper(eventMapper))),
                new LocalDataSource(new LocalDataStore(new SqliteStorage(helper), eventMapper)));
    }

    @After
    public void tearDown() {
        helper.close();
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
    }

    /**
     * Builds a record with the given id, an event with params level 3, and 1 as the value that
     * comes back as attempt in the sent JSON.
     */
    private static EventRecord record(long id, String name) throws Exception {
        return new EventRecord(id, new Event(name, new JSONObject().put("level", 3)), 1);
    }

    /**
     * Counts rows straight from the database, bypassing the repository.
     */
    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
    }

    @Test
    public void eventsAreStoredSentAndRemovedOnceSent() throws Exception {
        List<EventRecord> events = Arrays.asList(record(0, "level_start"), record(0, "level_end"));
        assertEquals(2, repository.backupEvents(events));
        // insertBackupEvent returns 3 after the two backed-up rows, matching the table count of 3
        // checked next.
        assertEquals(3, repository.insertBackupEvent(record(0, "purchase").event));
        assertEquals(3, rows("backup_wisdom_events"));

        // sendEvents returns the server's status; the body is one JSON object whose events array
        // keeps list order, so index 1 is level_end.
        assertEquals(200, repository.sendEvents(events));
        JSONArray sent = new JSONObject(received.get(0)).getJSONArray("events");
        assertEquals(2, sent.length());
        assertEquals("level_end", sent.getJSONObject(1).getString("name"));
        assertEquals(3, sent.getJSONObject(1).getJSONObject("params").getInt("level"));
        assertEquals(1, sent.getJSONObject(1).getInt("attempt"));

        // deleteBackupEvents empties the whole backup table and returns 3, including the purchase
        // row that was never sent.
        assertEquals(3, repository.deleteBackupEvents());
        assertEquals(0, rows("backup_wisdom_events"));
    }

    @Test
    public void eventsAreKeptWhenTheSendFails() throws Exception {
        List<EventRecord> events = Collections.singletonList(record(0, "level_start"));
        repository.backupEvents(events);
        replyStatus = 500;
        // A 500 reply is passed back as the result, and the request still reached the server.
        assertEquals(500, repository.sendEvents(events));
        assertEquals(1, received.size());

        // With no network nothing is sent at all.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Without an active network the result is -6 and no request reaches the server.
        assertEquals(-6, repository.sendEvents(events));
        assertEquals(1, received.size());
        // Neither failure removes the backed-up row.
        assertEquals(1, rows("backup_wisdom_events"));
    }

    @Test
    public void deleteTmpEventsRemovesOnlyTheGivenRows() throws Exception {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (int i = 0; i < 3; i++) {
            // Three rows in a fresh table get ids 1, 2 and 3.
            db.execSQL("INSERT INTO tmp_wisdom_events (event, attempt) VALUES (?, ?)", new Object[]{"{}", 1});
        }
        // Records with ids 1 and 3 delete exactly those rows by id, returning 2; their names a and
        // c are not matched against the stored {}.
        assertEquals(2, repository.deleteTmpEvents(Arrays.asList(record(1, "a"), record(3, "c"))));
        // Only row 2 is left, read back through its _id.
        assertEquals(2L, DatabaseUtils.longForQuery(helper.getReadableDatabase(), "SELECT _id FROM tmp_wisdom_events", null));
    }

    @Test
    public void onlyAFullOrCorruptDatabaseResetsTheTables() throws Exception {
        repository.backupEvents(Collections.singletonList(record(0, "a")));
        SQLiteDatabase db = helper.getWritableDatabase();
        // A plain SQLException leaves the data alone: the backed-up row is still there.
        helper.handleSqlError(db, new SQLException("constraint"));
        assertEquals(1, rows("backup_wisdom_events"));
        // A full-database error empties both the backup and the tmp tables.
        helper.handleSqlError(db, new SQLiteFullException());
        assertEquals(0, rows("backup_wisdom_events"));
        assertEquals(0, rows("tmp_wisdom_events"));
    }
}
