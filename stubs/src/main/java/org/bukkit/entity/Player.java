// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();
	boolean hasPermission(String permission);
	Location getLocation();
	World getWorld();
	boolean teleport(Location location);
}
