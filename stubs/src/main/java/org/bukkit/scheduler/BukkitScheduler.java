// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/** Runs the task after delay ticks of 50 ms each; returns the task's id. */
	int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
