/*
 * Handles /home for players by reloading homes.yml, reading the sender's saved world, coordinates
 * and facing from the homes.<player name> section, and scheduling a teleport there on the server
 * thread after a delay. The entries are the ones SetHome writes under the same keys. This class
 * holds its own configuration copy, so the reload on each call is what picks up homes saved since
 * the last one. An unresolvable world and a missing home produce different messages.
 */
package de.quavinor.ihome;

import de.quavinor.iwarp.iWarp;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Home implements CommandExecutor {

	public File file = new File("plugins/iWarp", "homes.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public iWarp plugin;
    public Home(iWarp plugin) {
        this.plugin = plugin;
    }
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)) {
			cs.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Error: Not a player");
			return true;
		}
		
		final Player p = (Player) cs;
		// Only the argument-free form is handled; /home with any arguments skips straight to the
		// final return false.
		if(cmd.getName().equalsIgnoreCase("home") && args.length == 0) {
			if(p.hasPermission("iwarp.home")) {
				String str = "homes." + p.getName() + ".";
				// homes are written by SetHome through its own configuration, so read the file again
				cfg = YamlConfiguration.loadConfiguration(file);
				try {
					// A stored world name that matches no loaded world makes w null and leads to
					// the Unknown world message; an IllegalArgumentException raised by this lookup
					// is caught below and reported as a missing home.
					World w = Bukkit.getWorld(cfg.getString(str + "world"));
					if(w != null) {
						double x = cfg.getDouble(str + "x");
						double y = cfg.getDouble(str + "y");
						double z = cfg.getDouble(str + "z");
						double yaw = cfg.getDouble(str + "yaw");
						double pitch = cfg.getDouble(str + "pitch");
						// SetHome stores yaw and pitch as floats, and they are read back as
						// doubles, so they are narrowed again for the Location constructor.
						final Location loc = new Location(w, x, y, z, (float) yaw, (float) pitch);
						p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Start teleporting. You have to wait 4 seconds!");
						// The teleport runs 80 ticks later, which at the nominal 20 ticks per
						// second matches the 4 seconds announced above; p and loc are final so the
						// task can capture them.
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						
						public void run() {
							p.teleport(loc);
							p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " You were teleported to your home.");
							}			
						}, 80L);
					return true;
					}
				else p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Unknown world!");
				return true;
				} catch(IllegalArgumentException e) {
					p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " Your home doesn't exist! Create a home with /sethome");
					return false;
				}
			} else p.sendMessage(ChatColor.DARK_AQUA + "[iWarp]" + ChatColor.GOLD + " You don't have the required permission!");
		}
		return false;
	}

}
