/*
 * Handles /sethome by storing the sender's current world name, x, y, z, yaw and pitch under
 * homes.<player name> and saving the configuration to homes.yml. The configuration is loaded once
 * when the executor is built and then updated in memory, and Home reads the same keys back.
 */
package de.quavinor.ihome;

import de.quavinor.iwarp.iWarp;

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

public class SetHome implements CommandExecutor {

	public File file = new File("plugins/iWarp", "homes.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	public iWarp plugin;
    public SetHome(iWarp plugin) {
        this.plugin = plugin;
    }    
        	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
			if(!(cs instanceof Player)) {
				cs.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Error: Not a player");
				return true;
			}
			
			if(cmd.getName().equalsIgnoreCase("sethome")) {
				Player p = (Player) cs;
				if(p.hasPermission("iwarp.sethome")) {
					// With any argument nothing is stored and the call falls through to return
					// false.
					if(args.length == 0) {
						Location loc = p.getLocation();
						// Keys are built from the player name, so a second /sethome by the same
						// player overwrites that player's earlier home values, for example
						// homes.<name>.x.
						String str = "homes." + p.getName() + ".";
						cfg.set(str + "world", p.getWorld().getName());
						cfg.set(str + "x", loc.getX());
						cfg.set(str + "y", loc.getY());
						cfg.set(str + "z", loc.getZ());
						cfg.set(str + "yaw", loc.getYaw());
						cfg.set(str + "pitch", loc.getPitch());
						try {
							// Saving writes every home held in this in-memory copy back to the
							// file, not only the entry set here.
							cfg.save(file);
							p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Home successfully saved!");
						} catch(IOException e) {e.printStackTrace(); p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Error: Home could not be saved!");}
					}
				} else p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " You don't have the required permission!");
			}
			return false;
	}

}
