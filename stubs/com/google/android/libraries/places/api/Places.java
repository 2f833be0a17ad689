// Stand-in for the Places SDK (its server can't be had): places come from the gazetteer stubs/places.json.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
