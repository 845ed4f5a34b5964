// Stand-in for a Minecraft server.
package org.bukkit;

/**
 * Keeps border, spawn, time and storm in plain fields; unlike a running server, the setters only
 * store values.
 */
public class SimpleWorld implements World {

	public final WorldBorder border = new WorldBorder();
	public final Location spawn = new Location(this);
	public long time;
	public boolean storm;

	public WorldBorder getWorldBorder() {
		return border;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}
}
