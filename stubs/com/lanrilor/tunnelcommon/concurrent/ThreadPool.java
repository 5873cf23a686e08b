// Stand-in for the tunnel common library's ThreadPool (com.lanrilor.tunnelcommon), which no
// registry serves: the pool the tunnel SDK runs its background work on.
package com.lanrilor.tunnelcommon.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public interface ThreadPool {
    <T> Future<T> submit(Callable<T> task);
}
