// Replacement for the forgeendertech library: a cleaning task that runs itself once, on a background
// thread, when its interval has passed after it was built.
package com.dranonor.minecraft.forge.threads;

import com.dranonor.common.CommonTime;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ForgeCacheCleaner implements Runnable {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "ForgeCacheCleaner");
        thread.setDaemon(true);
        return thread;
    });

    private final CommonTime.Stamp created = CommonTime.Stamp.now();
    private final CommonTime.Interval runInterval;

    public ForgeCacheCleaner(CommonTime.Interval runInterval) {
        this.runInterval = runInterval;
        EXECUTOR.schedule(this, Math.round(runInterval.inSeconds() * 1000), TimeUnit.MILLISECONDS);
    }

    /** True once the interval has passed, when this cleaner runs and a new one may be built. */
    public boolean isTimeToRun() {
        return !CommonTime.Interval.passedFrom(created).lessThan(runInterval);
    }
}
