// Stand-in for a Minecraft server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;

public class SimplePlayer implements Player {

	public final String name;
	public boolean op;
	public final List<String> messages = new ArrayList<>();
	public Location location;

	public SimplePlayer(String name, boolean op) {
		this.name = name;
		this.op = op;
		teleport(new WorldCreator("world").createWorld().getSpawnLocation());
	}

	public UUID getUniqueId() {
		return Bukkit.getOfflinePlayer(name).getUniqueId();
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Only op decides here; Bukkit also grants permissions whose default is true to everyone.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public World getWorld() {
		return location.world;
	}

	public void teleport(Location location) {
		this.location = location;
	}
}
