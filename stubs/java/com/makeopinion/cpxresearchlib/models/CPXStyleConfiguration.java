// Stand-in for the CPX Research SDK's style model; the stand-in shows only its text.
package com.makeopinion.cpxresearchlib.models;

public final class CPXStyleConfiguration {
    public final String text;

    public CPXStyleConfiguration(SurveyPosition position, String text, int textSize, String textColor, String backgroundColor, boolean roundedCorners) {
        this.text = text;
    }
}
