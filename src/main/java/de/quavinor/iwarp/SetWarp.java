/*
 * Handles /setwarp <name> by writing the sender's world name, position and facing under
 * warps.<lowercased name> in the plugin's shared configuration, then saving it to warps.yml. Warp
 * reads from the same plugin.cfg object, so a new warp can be used right away without a reload.
 */
package de.quavinor.iwarp;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetWarp implements CommandExecutor {

	public File file = new File("plugins/iWarp", "warps.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	public iWarp plugin;
    SetWarp(iWarp plugin) {
        this.plugin = plugin;
    }    
        	
		public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
			if(!(cs instanceof Player)) {
				cs.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Error: Not a player");
				return true;
			}
			
			if(cmd.getName().equalsIgnoreCase("setwarp")) {
				Player p = (Player) cs;
				if(p.hasPermission("iwarp.setwarp")) {
					if(args.length == 0) {
						p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Usage: /setwarp [name]");
						return false;
					} else if(args.length == 1) {
						// Reached only with exactly one argument; more than one skips this block
						// with no message and returns false.
						Location loc = p.getLocation();
						// Lowercasing means /setwarp Spawn and /setwarp spawn both write
						// warps.spawn, so the later call overwrites the earlier one; Warp and
						// DelWarp lowercase the same way to find it.
						String str = "warps." + args[0].toLowerCase() + ".";
						plugin.cfg.set(str + "world", p.getWorld().getName());
						plugin.cfg.set(str + "x", loc.getX());
						plugin.cfg.set(str + "y", loc.getY());
						plugin.cfg.set(str + "z", loc.getZ());
						// Yaw and pitch are stored as floats and read back by Warp as doubles.
						plugin.cfg.set(str + "yaw", loc.getYaw());
						plugin.cfg.set(str + "pitch", loc.getPitch());
						try {
							// The save writes every warp in plugin.cfg; if it fails, the new warp
							// stays in memory but is not in the file.
							plugin.cfg.save(file);
							p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Warp " + args[0].toLowerCase() + " successfully saved!");
						} catch(IOException e) {e.printStackTrace(); p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Error: Warp could not be saved!");}
					}
				} else p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " You don't have the required permission!");
			}
		return false;
	}
}
