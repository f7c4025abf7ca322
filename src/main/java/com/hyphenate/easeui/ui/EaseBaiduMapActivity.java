/*
 * In showing mode the screen only fills the address and coordinates from the extras and hides the
 * send button. In picking mode it checks location permission and takes the last known position
 * from GPS or network. Failing that, it listens on every enabled provider until the first reading
 * arrives; showLocation then stores the reading, looks up an address and enables sending. The
 * listener is removed after that first reading and again in onDestroy.
 */
package com.hyphenate.easeui.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hyphenate.easeui.R;

import java.util.List;
import java.util.Locale;

/**
 * Location screen of the chat. Started with "latitude", "longitude" and "address" it shows that
 * place (a location message). Started without them it finds where the phone is and, on "send",
 * returns the place as "latitude", "longitude" and "address".
 */
public class EaseBaiduMapActivity extends AppCompatActivity {
    private TextView addressView;
    private TextView latLngView;
    private Button sendButton;
    private LocationManager locationManager;
    /**
     * Null until showLocation runs; the send button stays disabled until then, so its click always
     * finds a location.
     */
    private Location location;
    /**
     * The geocoder's address line or, failing that, the formatted coordinates; this is the address
     * the result returns.
     */
    private String address;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            // One reading is enough: the listener unregisters itself before showing it.
            locationManager.removeUpdates(this);
            showLocation(newLocation);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_baidumap);
        addressView = findViewById(R.id.tv_location_address);
        latLngView = findViewById(R.id.tv_location_latlng);
        sendButton = findViewById(R.id.btn_location_send);
        findViewById(R.id.iv_location_back).setOnClickListener(v -> finish());

        Intent intent = getIntent();
        // Only the presence of "latitude" selects showing mode; a missing longitude reads as 0.
        if (intent.hasExtra("latitude")) {
            sendButton.setVisibility(View.GONE);
            address = intent.getStringExtra("address");
            addressView.setText(address);
            latLngView.setText(formatLatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0)));
            return;
        }
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("latitude", location.getLatitude())
                    .putExtra("longitude", location.getLongitude())
                    .putExtra("address", address));
            finish();
        });
        addressView.setText(R.string.location_locating);
        locate();
    }

    /**
     * Takes the last known fix of GPS or network, or waits for the next one.
     */
    private void locate() {
        // Either permission is enough. None is requested here; the screen just reports that no
        // location is available.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            addressView.setText(R.string.unable_to_get_loaction);
            return;
        }
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null) {
            addressView.setText(R.string.unable_to_get_loaction);
            return;
        }
        List<String> providers = locationManager.getProviders(true);
        // GPS is tried before network for a cached position, and the first non-null one is shown
        // at once.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (providers.contains(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    showLocation(last);
                    return;
                }
            }
        }
        // With no cached position, every enabled provider is asked for updates with no minimum
        // time or distance, delivered on the main thread. If no provider is enabled, nothing is
        // requested and the screen keeps its locating text.
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
        }
    }

    /**
     * Shows the place and allows sending it. The address is the geocoder's, or the coordinates
     * when it has none.
     */
    private void showLocation(Location newLocation) {
        location = newLocation;
        address = null;
        // Geocoder failures, such as having no service or network, are only printed; the
        // coordinates are then used as the address.
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(newLocation.getLatitude(), newLocation.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (address == null) {
            address = formatLatLng(newLocation.getLatitude(), newLocation.getLongitude());
        }
        addressView.setText(address);
        latLngView.setText(formatLatLng(newLocation.getLatitude(), newLocation.getLongitude()));
        sendButton.setEnabled(true);
    }

    private static String formatLatLng(double latitude, double longitude) {
        // Locale.US keeps a dot as the decimal separator: 39.9 and 116.4 give "39.900000,
        // 116.400000".
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null in showing mode or when locate stopped early, so there is then nothing to
        // unregister.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
}
