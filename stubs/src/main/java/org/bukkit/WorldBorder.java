// Stand-in for the Bukkit API.
package org.bukkit;

public class WorldBorder {

	public Location center;
	public double size;

	public void setCenter(Location center) {
		this.center = center;
	}

	public void setSize(double size) {
		this.size = size;
	}
}
