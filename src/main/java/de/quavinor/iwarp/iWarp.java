package de.quavinor.iwarp;

import de.quavinor.ihome.Home;
import de.quavinor.ihome.SetHome;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: holds the warps of warps.yml, which SetWarp and DelWarp save, and
 * registers the six commands.
 */
public class iWarp extends JavaPlugin {

	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/iWarp", "warps.yml"));

	public void onEnable() {
		getCommand("warp").setExecutor(new Warp(this));
		getCommand("setwarp").setExecutor(new SetWarp(this));
		getCommand("delwarp").setExecutor(new DelWarp(this));
		getCommand("warps").setExecutor(new Warps(this));
		getCommand("home").setExecutor(new Home(this));
		getCommand("sethome").setExecutor(new SetHome(this));
	}

}
