// Stand-in for the PubScale offerwall SDK's configuration and its builder.
package com.pubscale.sdkone.offerwall;

import android.content.Context;

public final class OfferWallConfig {
    final String appId;
    final String uniqueId;

    private OfferWallConfig(String appId, String uniqueId) {
        this.appId = appId;
        this.uniqueId = uniqueId;
    }

    public static final class Builder {
        private final String appId;
        private String uniqueId;

        public Builder(Context context, String appId) {
            this.appId = appId;
        }

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * The flag is ignored in this stub.
         */
        public Builder setFullscreenEnabled(boolean fullscreen) {
            return this;
        }

        public OfferWallConfig build() {
            return new OfferWallConfig(appId, uniqueId);
        }
    }
}
