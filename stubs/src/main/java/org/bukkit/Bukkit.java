// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.scheduler.BukkitScheduler;

import consoleserver.ConsoleServer;

public final class Bukkit {

	private static ConsoleServer server;

	public static void setServer(ConsoleServer server) {
		Bukkit.server = server;
	}

	/** The loaded world of that name, or null when none is loaded. */
	public static World getWorld(String name) {
		if(name == null) throw new IllegalArgumentException("Name cannot be null");
		return server.worlds.get(name);
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name);
	}
}
