package com.lanrilor.executor.priority;

import java.util.Comparator;

/**
 * A runnable task that has a priority
 */
public abstract class PriorityRunnableTask implements Runnable, Comparable<PriorityRunnableTask> {

    public static class PriorityComparator implements Comparator<Runnable> {

        @Override
        public int compare(Runnable runnable, Runnable runnable2) {
            PriorityRunnableTask priorityRunnableTask1 = (PriorityRunnableTask) runnable;
            PriorityRunnableTask priorityRunnableTask2 = (PriorityRunnableTask) runnable2;
            return priorityRunnableTask1.compareTo(priorityRunnableTask2);
        }
    }

    public enum EnumPriorityRunnable {
        // more favorable to run
        MORE_FAVOURABLE(-1),
        // priority set to be quicker execution
        UI_WORKER(0),
        // priority set to be run in background
        BACKGROUND_WORKER(10),
        // default system priority
        DEFAULT(10),
        // less priority than default to run
        LOWEST(19);

        public int level;

        EnumPriorityRunnable(int level) {
            this.level = level;
        }
    }

    public EnumPriorityRunnable priority = EnumPriorityRunnable.DEFAULT;

    public PriorityRunnableTask() {
    }

    public PriorityRunnableTask(EnumPriorityRunnable priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(PriorityRunnableTask other) {
        // Lower value for priority level means more urgent task to execute.
        return Integer.valueOf(priority.level).compareTo(other.priority.level);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PriorityRunnableTask)) {
            return false;
        }

        PriorityRunnableTask other = (PriorityRunnableTask) obj;
        if (priority != other.priority) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((priority == null) ? 0 : priority.hashCode());
        return result;
    }
}
