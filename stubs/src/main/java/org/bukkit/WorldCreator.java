// Stand-in for the Bukkit API.
package org.bukkit;

public class WorldCreator {

	final String name;

	public WorldCreator(String name) {
		this.name = name;
	}

	/**
	 * Ignored here, unlike in Bukkit.
	 */
	public WorldCreator environment(World.Environment environment) {
		return this;
	}

	public WorldCreator type(WorldType type) {
		return this;
	}

	public World createWorld() {
		return Bukkit.createWorld(this);
	}
}
