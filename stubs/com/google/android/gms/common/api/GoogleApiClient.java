package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Play services client, which only talks to the Play services app that
 * no machine here has. Each call leaves a line in android.util.Log under the tag
 * "GoogleApiClient".
 */
public class GoogleApiClient {

    static final String TAG = "GoogleApiClient";

    private final String apis;

    private GoogleApiClient(String apis) {
        this.apis = apis;
    }

    /**
     * Only writes a log line, unlike Play services, where connect starts an asynchronous
     * connection to the Play services app.
     */
    public void connect() {
        Log.i(TAG, "connect " + apis);
    }

    public void disconnect() {
        Log.i(TAG, "disconnect " + apis);
    }

    public static final class Builder {

        private final StringBuilder apis = new StringBuilder();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.append(apis.length() == 0 ? "" : ",").append(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis.toString());
        }
    }
}
