// Stand-in for the PubScale offerwall SDK's wall listener.
package com.pubscale.sdkone.offerwall.models;

public interface OfferWallListener {
    void onOfferWallShowed();

    void onOfferWallClosed();

    void onFailed(String message);

    void onRewardClaimed(Reward reward);
}
