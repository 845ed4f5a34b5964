// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));

	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.yaml.get("commands");
		if(commands != null) {
			commands.forEach((name, command) -> Bukkit.commands.put(name, new PluginCommand(command.get("usage"))));
		}
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * Returns any plugin's command here; Bukkit gives null unless this plugin owns it.
	 */
	public PluginCommand getCommand(String name) {
		return Bukkit.commands.get(name);
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
