/*
 * Handles /warps by listing the top-level warp names under the warps section of the plugin's
 * shared configuration in one chat message.
 */
package de.quavinor.iwarp;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Warps implements CommandExecutor {
    public iWarp plugin;
    Warps(iWarp plugin) {
        this.plugin = plugin;
    }

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)) {
			cs.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Error: Not a player");
			return true;
		}
	
		Player p = (Player) cs;
		if(cmd.getName().equalsIgnoreCase("warps")) {
			if(p.hasPermission("iwarp.warps")) {		
				// Only the argument-free form sends the list; with arguments nothing is sent and
				// false is returned.
				if(args.length == 0) {
			        String w = " Warps: ";
			        // the section is missing while no warp has been set
			        if(plugin.cfg.isConfigurationSection("warps")) {
				     // Each name is followed by a comma and a space, so warps spawn and shop give
				     // " Warps: spawn, shop, " with a trailing separator; getKeys(false) keeps
				     // nested keys such as spawn.x out of the list.
				     for(String warp: plugin.cfg.getConfigurationSection("warps").getKeys(false)) {
				            w += warp + ", ";
					 }
			        }
		   			 p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + w);
		   			 return false;
				}
			} else p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " You don't have the required permission!");			
		}
		return false;
	}

}
