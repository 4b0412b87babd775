// Stand-in for the ad SDK's programmatic session info: the network and the bidding token it gave.
package com.fyber.fairbid.mediation.pmn;

public final class ProgrammaticSessionInfo {
    public final String networkName;
    public final String token;

    public ProgrammaticSessionInfo(String networkName, String token) { this.networkName = networkName; this.token = token; }

    @Override public String toString() { return "ProgrammaticSessionInfo(" + networkName + ", token=" + token + ")"; }
}
