// Stand-in for the ad SDK's settable future: a future that its producer completes once.
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.CompletableFuture;

public final class SettableFuture<V> extends CompletableFuture<V> {
    public static <V> SettableFuture<V> create() { return new SettableFuture<>(); }

    public boolean set(V value) { return complete(value); }
}
