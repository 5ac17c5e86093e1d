// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** The base of a plug-in's main class, which the server creates and enables. */
public abstract class JavaPlugin implements Plugin {

	public void onEnable() {
	}

	/** The command of that name from plugin.yml. */
	public PluginCommand getCommand(String name) {
		return Bukkit.getPluginCommand(name);
	}
}
