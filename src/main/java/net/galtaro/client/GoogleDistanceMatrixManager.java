/*
 * Requests a distance matrix between two map points from the maps client. It sends an API key from
 * CryptoHelper together with this app's package name and a hex hash of its signing certificate.
 * getPackageSignature and hashSignature produce that hash. Any failure on the way yields a null
 * signature rather than an exception.
 */
package net.galtaro.client;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.galtaro.MainApplication;
import net.galtaro.helpers.CryptoHelper;
import net.galtaro.maps.Coordinate;

import retrofit2.Call;
import retrofit2.Callback;

public class GoogleDistanceMatrixManager extends GaltaroApiManager {
    private Call call;
    private static GoogleDistanceMatrixManager instance;

    public static GoogleDistanceMatrixManager getInstance() {
        if (instance == null) {
            try {
                // The superclass constructor builds the shared static clients if none exist;
                // requests then go through mapsApi.
                instance = new GoogleDistanceMatrixManager(new URL("https://maps.googleapis.com/maps/api/"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    protected GoogleDistanceMatrixManager(URL baseUrl) {
        super(baseUrl);
    }

    public static String getPackageSignature(PackageManager packageManager, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // GET_SIGNATURES fills packageInfo.signatures; only the first entry is hashed.
            packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // Package not found
            return null;
        }

        // Any missing step returns null: no package info, no array, an empty array or a null first
        // entry. getDistanceMatrix then passes that null on as the signature.
        if (packageInfo == null
                || packageInfo.signatures == null
                || packageInfo.signatures.length == 0
                || packageInfo.signatures[0] == null) {
            return null;
        }

        return hashSignature(packageInfo.signatures[0]);
    }

    private static String hashSignature(Signature signature) {
        byte[] cert = signature.toByteArray();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(CryptoHelper.getSignAlgorithm());
            // Digests the raw certificate bytes with the algorithm CryptoHelper names, then writes
            // the digest as lowercase hex, two characters per byte.
            byte[] digest = messageDigest.digest(cert);
            return BaseEncoding.base16().lowerCase().encode(digest);

        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public void getDistanceMatrix(Coordinate origin, Coordinate destination, Callback callback) {
        String formattedOrigin = origin.getLatitude() + "," + origin.getLongitude();
        String formattedDestination = destination.getLatitude() + "," + destination.getLongitude();
        try {
            call = mapsApi.googleDistanceMatrix(formattedOrigin, formattedDestination, CryptoHelper.decodeBase64(CryptoHelper.getMapsKey()), MainApplication.instance.getPackageName(), getPackageSignature(MainApplication.instance.getPackageManager(), MainApplication.instance.getPackageName()));
        } catch (LinkageError e) { // CryptoHelper's native keys are missing: the request fails unsent
            // When the assignment above fails, call keeps its previous value. Returning here keeps
            // that older call from being enqueued again.
            callback.onFailure(null, e);
            return;
        }
        call.enqueue(callback);
    }
}
