/*
 * Plugin entry point: on enable it reloads config.yml into the shared static cfg, adds the CopyMap
 * and MapToCopy defaults, and writes the file back. It then registers CMD_MyWorld for the myworld
 * command, which reads prefix and cfg directly.
 */
package de.Belvirio.MyWorld.Main;

import de.Belvirio.MyWorld.Commands.CMD_MyWorld;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static String prefix = "§8[§cMyWorld§8]§7 ";
	public static File configFile = new File("plugins/MyWorld/config.yml");
	/**
	 * Built during class initialisation, before onEnable; load() later reads the file again into
	 * this same object.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(configFile);

	@Override
		public void onDisable() {
		  System.out.println("MyWorld system v " + this.getDescription().getVersion() + " deactivated");
	}
	
	@Override
		public void onEnable() {
		load();
		System.out.println("MyWorld system v " + this.getDescription().getVersion() + " activated");
		// Registered after load(), so the command reads a config that already holds the defaults.
		getCommand("myworld").setExecutor(new CMD_MyWorld());
	}
	public void onLoad() {
		Bukkit.broadcastMessage(prefix + "The plugin was §aloaded");
		
	}
	
	public static void load() {
	    try {
	    	// A missing or unreadable file is only logged; the defaults below still apply, and
	    	// save() writes them.
	    	cfg.load(configFile);
	    } catch (IOException | InvalidConfigurationException e) {
	    	e.printStackTrace();
	   }
	    // copyDefaults makes save include default keys absent from the file, so a first run
	    // produces a file with both entries.
	    cfg.options().copyDefaults(true);
	    
	    cfg.addDefault("CopyMap", false);
	    cfg.addDefault("MapToCopy", "worldname");
	    save();
	 }
 
public static void save() {
	    try {
	    	cfg.save(configFile);
	    } catch (IOException e) {
	    	e.printStackTrace();
	    }
	  }
}
