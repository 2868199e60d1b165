// Stand-in for the Google Mobile Ads SDK's RequestConfiguration (not served here): it holds nothing.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    RequestConfiguration() {
    }

    public static class Builder {
        /**
         * The list is ignored here, while the SDK's Builder stores it.
         */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
