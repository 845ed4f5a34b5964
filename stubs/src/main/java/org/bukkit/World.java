// Stand-in for the Bukkit API.
package org.bukkit;

public interface World {

	enum Environment { NORMAL }

	WorldBorder getWorldBorder();

	Location getSpawnLocation();

	void setTime(long time);

	void setStorm(boolean storm);
}
