// Stand-in for the offer wall SDK's request errors.
package com.fyber.requesters;

public enum RequestError {
    SDK_NOT_STARTED
}
