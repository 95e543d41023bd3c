// Stand-in for com.tonyodev.fetch2:fetch2core's Func: a one-argument callback.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
