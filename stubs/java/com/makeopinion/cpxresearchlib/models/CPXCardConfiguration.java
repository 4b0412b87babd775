// Stand-in for the CPX Research SDK's survey card configuration and its builder; the stand-in's
// plain card uses the colours of its background and text, its corners and paddings.
package com.makeopinion.cpxresearchlib.models;

public final class CPXCardConfiguration {
    public int backgroundColor, textColor, cornerRadius, paddingHorizontal, paddingTop, paddingBottom;

    public static final class Builder {
        private final CPXCardConfiguration c = new CPXCardConfiguration();

        /**
         * Accent and star colours, style and currency flag are dropped; the library's cards use
         * them.
         */
        public Builder accentColor(int color) { return this; }

        public Builder backgroundColor(int color) { c.backgroundColor = color; return this; }

        public Builder starColor(int color) { return this; }

        public Builder inactiveStarColor(int color) { return this; }

        public Builder textColor(int color) { c.textColor = color; return this; }

        public Builder cornerRadius(int radius) { c.cornerRadius = radius; return this; }

        public Builder paddingHorizontal(int padding) { c.paddingHorizontal = padding; return this; }

        public Builder paddingTop(int padding) { c.paddingTop = padding; return this; }

        public Builder paddingBottom(int padding) { c.paddingBottom = padding; return this; }

        public Builder cpxCardStyle(CPXCardStyle style) { return this; }

        public Builder hideCurrencyName(boolean hide) { return this; }

        public CPXCardConfiguration build() { return c; }
    }
}
