// Stand-in for the CPX Research SDK's card styles.
package com.makeopinion.cpxresearchlib.models;

public enum CPXCardStyle {
    DEFAULT
}
