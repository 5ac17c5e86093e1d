// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
