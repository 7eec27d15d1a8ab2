package com.garmeria.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.location.LocationRequestCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTransportTest {
    private final LocationManager manager =
            (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    private final List<Runnable> pending = new ArrayList<>();

    private LocationManagerCompat.LocationListenerTransport request(String provider, List<Location> got) {
        LocationManagerCompat.LocationListenerTransport transport =
                new LocationManagerCompat.LocationListenerTransport(got::add, pending::add);
        androidx.core.location.LocationManagerCompat.requestLocationUpdates(manager, provider,
                new LocationRequestCompat.Builder(0).build(), transport, Looper.getMainLooper());
        return transport;
    }

    private void simulate(Location location) {
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationUpdatesReachTheListenerThatAsked() {
        List<Location> gps = new ArrayList<>();
        List<Location> network = new ArrayList<>();
        request(LocationManager.GPS_PROVIDER, gps);
        request(LocationManager.NETWORK_PROVIDER, network);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1);
        simulate(fix);
        for (Runnable r : pending) {
            r.run();
        }
        assertEquals(1, gps.size());
        assertEquals(48.1, gps.get(0).getLatitude(), 0);
        assertTrue(network.isEmpty());
    }

    @Test
    public void anUpdateQueuedBeforeTheListenerLeftIsDropped() {
        List<Location> got = new ArrayList<>();
        LocationManagerCompat.LocationListenerTransport transport = request(LocationManager.GPS_PROVIDER, got);
        simulate(new Location(LocationManager.GPS_PROVIDER));
        androidx.core.location.LocationManagerCompat.removeUpdates(manager, transport);
        transport.unregister();
        simulate(new Location(LocationManager.GPS_PROVIDER));
        assertEquals(1, pending.size());
        pending.get(0).run();
        assertTrue(got.isEmpty());
    }
}
