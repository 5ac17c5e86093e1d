/*
 * Handles /delwarp <name> by removing the entry for the lowercased name from the plugin's shared
 * configuration, plugin.cfg, and writing that configuration to warps.yml. SetWarp, Warp and Warps
 * use the same plugin.cfg object, so a deletion is visible to them at once, even if the save
 * fails.
 */
package de.quavinor.iwarp;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class DelWarp implements CommandExecutor {
	
	public File file = new File("plugins/iWarp", "warps.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
    public iWarp plugin;
    DelWarp(iWarp plugin) {
        this.plugin = plugin;
    }
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)) {
			cs.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Error: Not a player");
			return true;
		}
		
		Player p = (Player) cs;
		// No arguments shows usage; two or more arguments do nothing and return false, and the
		// permission is checked only in the one-argument case.
		if(args.length == 0) {
			p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Usage: /delwarp [name]");
		} else if(args.length == 1) {
			if(p.hasPermission("iwarp.delwarp")) {
				// Setting a path to null removes it along with its child keys; a name with no
				// entry changes nothing and still reaches the success message.
				plugin.cfg.set("warps." + args[0].toLowerCase(), null);
				try {
					plugin.cfg.save(file);
					p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Successfully deleted warp " + args[0].toLowerCase());
				} catch(IOException e) {e.printStackTrace(); p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Error: Deletion could not be saved!");}
			} else p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " You don't have the required permission!");
		}
		return false;
	}

}
