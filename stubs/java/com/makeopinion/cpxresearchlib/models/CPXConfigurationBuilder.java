// Stand-in for the CPX Research SDK's configuration builder.
package com.makeopinion.cpxresearchlib.models;

/**
 * Drops appId and secureHash, unlike the real SDK.
 */
public final class CPXConfigurationBuilder {
    private final CPXConfiguration configuration;

    public CPXConfigurationBuilder(String appId, String userId, String secureHash, CPXStyleConfiguration style) {
        configuration = new CPXConfiguration(userId, style);
    }

    public CPXConfiguration build() {
        return configuration;
    }
}
