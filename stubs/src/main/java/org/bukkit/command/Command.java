// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit.command;

public abstract class Command {

	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
