// Stand-in for the tunnel common library's DefaultThreadPool (com.lanrilor.tunnelcommon), which
// no registry serves: a ThreadPool backed by a cached thread pool.
package com.lanrilor.tunnelcommon.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DefaultThreadPool implements ThreadPool {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }
}
