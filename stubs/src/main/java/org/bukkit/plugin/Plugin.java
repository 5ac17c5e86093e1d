// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit.plugin;

/** A loaded plug-in; the scheduler takes it as the owner of a task. */
public interface Plugin {
}
