// Stand-in for the ad SDK's ad display: what a loaded ad can report once shown.
package com.fyber.fairbid.common.lifecycle;

public final class AdDisplay {
    public final boolean supportsBillableImpressionCallback;

    private AdDisplay(boolean billable) { supportsBillableImpressionCallback = billable; }

    public static Builder newBuilder() { return new Builder(); }

    @Override public String toString() { return "AdDisplay(billable impressions=" + supportsBillableImpressionCallback + ")"; }

    public static final class Builder {
        private boolean billable;

        public Builder supportsBillableImpressionCallback(boolean billable) { this.billable = billable; return this; }

        public AdDisplay build() { return new AdDisplay(billable); }
    }
}
