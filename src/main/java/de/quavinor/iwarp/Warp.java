/*
 * Handles /warp <name> by looking up warps.<lowercased name> in the plugin's shared configuration,
 * resolving the stored world, rebuilding the location and scheduling a teleport 80 ticks later on
 * the server thread. It reads the entries SetWarp writes, and because both use plugin.cfg it needs
 * no file reload. An unknown world and a missing warp are reported separately.
 */
package de.quavinor.iwarp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Warp implements CommandExecutor {
	
    public iWarp plugin;
    Warp(iWarp plugin) {
        this.plugin = plugin;
    }
	
		
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)) {
			cs.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Error: Not a player");
			return true;
		}
	
		final Player p = (Player) cs;
		if(cmd.getName().equalsIgnoreCase("warp")) {
			// No argument shows usage; two or more arguments fall through to return false without
			// a message.
			if(args.length == 0) {
				p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Usage: /warp [name]");
			} else if (args.length == 1) {
				if(p.hasPermission("iwarp.warp")) {
					String str = "warps." + args[0].toLowerCase() + ".";
					try {
						// An IllegalArgumentException raised by this lookup is caught below and
						// reported as a missing warp, while a stored name that matches no loaded
						// world gives null and the Unknown world message.
						World w = Bukkit.getWorld(plugin.cfg.getString(str + "world"));
						if(w != null) {
							double x = plugin.cfg.getDouble(str + "x");
							double y = plugin.cfg.getDouble(str + "y");
							double z = plugin.cfg.getDouble(str + "z");
							double yaw = plugin.cfg.getDouble(str + "yaw");
							double pitch = plugin.cfg.getDouble(str + "pitch");
							final Location loc = new Location(w, x, y, z, (float) yaw, (float) pitch);
							p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Start warping. You have to wait 4 seconds!");
							// 80 ticks is 4 seconds at the nominal 20 ticks per second; the task
							// captures p, loc and args, none of which is reassigned, so the
							// anonymous class may use them.
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

								public void run() {
									p.teleport(loc);
									// The confirmation echoes the name as typed, for example
									// Spawn, although the lookup used spawn.
									p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " You were teleported to warp " + args[0] + ".");
								}
							}, 80L);
							return true;
						}
						else {
							p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Unknown world!"); 
							return true;
						}
					} catch(IllegalArgumentException e) {
						p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " The warp " + args[0].toLowerCase() + " doesn't exist!"); 
						return false;
					}
				} else p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " You don't have the required permission!");
			}
		}
		return false;
	}

}
