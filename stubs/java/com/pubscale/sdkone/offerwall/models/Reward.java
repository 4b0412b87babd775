// Stand-in for the PubScale offerwall SDK's reward model.
package com.pubscale.sdkone.offerwall.models;

public final class Reward {
}
