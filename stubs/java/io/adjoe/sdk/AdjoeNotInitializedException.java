// Stand-in for the Adjoe SDK's exception for calls made before init.
package io.adjoe.sdk;

public class AdjoeNotInitializedException extends AdjoeException {
    public AdjoeNotInitializedException(String message) {
        super(message);
    }
}
