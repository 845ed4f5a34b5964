// Stand-in for the Bukkit API.
package org.bukkit;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.SimplePlayer;

public class Bukkit {

	public static final Map<String, World> worlds = new HashMap<>();
	public static final Map<String, SimplePlayer> players = new HashMap<>();
	public static final Map<String, PluginCommand> commands = new HashMap<>();

	public static World getWorld(String name) {
		return worlds.get(name);
	}

	public static World createWorld(WorldCreator creator) {
		new File(getWorldContainer(), creator.name).mkdirs();
		return worlds.computeIfAbsent(creator.name, name -> new SimpleWorld());
	}

	public static File getWorldContainer() {
		// Fixed to the working directory, unlike Bukkit's configured world folder.
		return new File(".");
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		// Always the name-based offline UUID; Bukkit can look up online accounts.
		return () -> UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public static void broadcastMessage(String message) {
		System.out.println(message);
		players.values().forEach(p -> p.sendMessage(message));
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
