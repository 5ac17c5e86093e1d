// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit.command;

/** A command declared in plugin.yml, run by the executor the plug-in sets. */
public final class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
