// Stand-in for the Places SDK: an autocomplete query.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {
    private final String country;
    private final String query;

    private FindAutocompletePredictionsRequest(String country, String query) {
        this.country = country;
        this.query = query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getCountry() {
        return country;
    }

    public String getQuery() {
        return query;
    }

    public static final class Builder {
        private String country;
        private String query;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        /**
         * The token is dropped here, while the SDK request keeps it for getSessionToken.
         */
        public Builder setSessionToken(AutocompleteSessionToken token) {
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(country, query);
        }
    }
}
