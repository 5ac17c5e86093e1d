// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	/** The names of the direct children in the order they were set; iWarp asks for no deeper keys. */
	Set<String> getKeys(boolean deep);
}
