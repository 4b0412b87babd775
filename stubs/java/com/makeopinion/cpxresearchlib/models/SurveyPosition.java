// Stand-in for the CPX Research SDK's banner positions.
package com.makeopinion.cpxresearchlib.models;

public enum SurveyPosition {
    SideRightNormal
}
