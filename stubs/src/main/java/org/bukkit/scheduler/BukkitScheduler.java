// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/** Run the task after delay ticks of 50 ms each, on the server thread or another one; return the task's id. */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
	int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
