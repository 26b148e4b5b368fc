// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.scheduler;

import java.util.Comparator;
import java.util.PriorityQueue;

/** Runs tasks when their tick comes; time moves on only when asked, 20 ticks a second. */
public class BukkitScheduler {
    private record Task(long tick, long order, long period, Runnable work) {
    }

    private final PriorityQueue<Task> due = new PriorityQueue<>(Comparator.comparingLong(Task::tick).thenComparingLong(Task::order));
    private long currentTick, order;

    /** Runs the work after delay ticks (at least on the next tick), then every period ticks when period is above 0. */
    public void schedule(Runnable work, long delay, long period) {
        due.add(new Task(currentTick + Math.max(delay, 1), order++, period, work));
    }

    public long getCurrentTick() {
        return currentTick;
    }

    /** Moves on the given number of ticks and runs, in order, what is due at each. */
    public void tick(long count) {
        for (long i = 0; i < count; i++) {
            currentTick++;
            while (!due.isEmpty() && due.peek().tick() <= currentTick) {
                Task task = due.poll();
                try {
                    task.work().run();
                } catch (RuntimeException e) {
                    System.out.println("[Server] A task threw an exception");
                    e.printStackTrace(System.out);
                }
                if (task.period() > 0 && !(task.work() instanceof BukkitRunnable runnable && runnable.isCancelled())) {
                    due.add(new Task(currentTick + task.period(), order++, task.period(), task.work()));
                }
            }
        }
    }
}
