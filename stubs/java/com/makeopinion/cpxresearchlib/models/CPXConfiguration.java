// Stand-in for the CPX Research SDK's configuration model.
package com.makeopinion.cpxresearchlib.models;

public final class CPXConfiguration {
    public final String userId;
    public final CPXStyleConfiguration style;

    CPXConfiguration(String userId, CPXStyleConfiguration style) {
        this.userId = userId;
        this.style = style;
    }
}
