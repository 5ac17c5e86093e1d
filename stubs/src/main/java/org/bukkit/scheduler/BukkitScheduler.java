// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/** Run the task on the server thread after delay ticks of 50 ms each; return the task's id. */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
