// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit;

public interface World {
	String getName();
}
