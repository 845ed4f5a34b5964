/*
 * Drives the MyWorld plugin through the stub Bukkit server: each test sends "myworld" command
 * lines as a SimplePlayer and checks the replies it collected, the state of its world or the
 * config file. The plugin is enabled once for the class, and Bukkit's static world and command
 * maps persist across tests, so each test uses its own player name, and thus its own UUID and
 * world. Tests that edit config.yml reread it with Main.load().
 */
package de.Belvirio.MyWorld;

import static org.junit.jupiter.api.Assertions.*;

import de.Belvirio.MyWorld.Main.Main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.SimpleServer;
import org.bukkit.SimpleWorld;
import org.bukkit.entity.SimplePlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MyWorldTest {

	/**
	 * One instance for all tests; its construction registers the myworld command from plugin.yml
	 * in the stub's command map.
	 */
	static Main plugin = new Main();
	static Path config = Path.of("plugins/MyWorld/config.yml");
	/**
	 * The none reply answers commands that need a world the player hasn't created; already answers
	 * a teleport to where the sender already stands.
	 */
	static String prefix = Main.prefix, none = prefix + "§cYou dont have a §aMyWorld", already = prefix + "§cYou're already in this World!";

	@BeforeAll
	static void enable() {
		plugin.onEnable();
	}

	static String run(SimplePlayer player, String command) {
		// Cleared first so the result holds only this command's replies, one per line.
		player.messages.clear();
		Bukkit.dispatchCommand(player, command);
		return String.join("\n", player.messages);
	}

	static SimpleWorld world(SimplePlayer player) {
		// The per-player world is looked up under the player's UUID string; null when none exists.
		return (SimpleWorld) Bukkit.getWorld(player.getUniqueId().toString());
	}

	static String printed(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush so everything printed is in the buffer before System.out is restored.
		System.setOut(new PrintStream(printed, true));
		action.run();
		System.setOut(out);
		return printed.toString();
	}

	@Test
	void loadEnableDisable() throws Exception {
		// Deleting the file makes the plugin write fresh defaults, which the last assertion
		// expects in block YAML.
		Files.deleteIfExists(config);
		assertTrue(printed(() -> {
			plugin.onLoad();
			plugin.onEnable();
			plugin.onDisable();
		}).endsWith("loaded\nMyWorld system v 1.0 activated\nMyWorld system v 1.0 deactivated\n"));
		assertEquals("CopyMap: false\nMapToCopy: worldname\n", Files.readString(config));
	}

	@Test
	void help() {
		SimplePlayer player = new SimplePlayer("Helper", false);
		// Help shows even without op: 14 lines, the same for bare myworld and myworld help.
		assertEquals(14, run(player, "myworld").split("\n").length);
		assertEquals(run(player, "myworld"), run(player, "myworld help"));
	}

	@Test
	void create() {
		SimplePlayer player = new SimplePlayer("Steve", true);
		assertEquals(prefix + "§cYour §aMyWorld §cis creating", run(player, "myworld create"));
		SimpleWorld world = world(player);
		assertEquals(400, world.border.size);
		assertSame(world.spawn, world.border.center);
		assertSame(world.spawn, player.location);
		assertEquals(prefix + "§cYou Already have a §aMyWorld", run(player, "myworld create"));
	}

	@Test
	void createCopiesMap() throws Exception {
		SimplePlayer player = new SimplePlayer("Copier", true), fresh = new SimplePlayer("Fresh", true);
		Files.createDirectories(Path.of("map"));
		Files.writeString(Path.of("map/region"), "blocks");
		// The first create should copy map/ into a folder named by the player's UUID; the second
		// has CopyMap on but no MapToCopy and must still yield a world.
		Files.writeString(config, "CopyMap: true\nMapToCopy: map\n");
		Main.load();
		run(player, "myworld create");
		Files.writeString(config, "CopyMap: true\n");
		Main.load();
		run(fresh, "myworld create");
		// Reset so that other tests, which JUnit runs in no fixed order, get empty worlds.
		Files.writeString(config, "CopyMap: false\n");
		Main.load();
		assertEquals("blocks", Files.readString(Path.of(player.getUniqueId() + "/region")));
		assertNotNull(world(fresh));
	}

	@Test
	void tp() {
		SimplePlayer player = new SimplePlayer("Alex", true);
		String going = prefix + "§cYour Teleporting to your §aMyWorld";
		assertEquals(none, run(player, "myworld tp"));
		run(player, "myworld create");
		player.teleport(Bukkit.getWorld("world").getSpawnLocation());
		assertEquals(going, run(player, "myworld tp"));
		assertSame(world(player).spawn, player.location);
		assertEquals(already, run(player, "myworld tp"));
		// With every loaded world dropped, tp must still reach the player's world.
		Bukkit.worlds.clear();
		assertEquals(going, run(player, "myworld tp"));
	}

	@Test
	void timeAndWeather() {
		SimplePlayer player = new SimplePlayer("Clock", true);
		assertEquals(none, run(player, "myworld time day"));
		assertEquals(none, run(player, "myworld weather sun"));
		run(player, "myworld create");
		run(player, "myworld time night");
		assertEquals(14000, world(player).time);
		run(player, "myworld time day");
		assertEquals(8, world(player).time);
		run(player, "myworld weather rain");
		assertTrue(world(player).storm);
		run(player, "myworld weather sun");
		assertFalse(world(player).storm);
	}

	@Test
	void adminTp() {
		SimplePlayer owner = new SimplePlayer("Owner", true), admin = new SimplePlayer("Admin", true);
		assertEquals(prefix + "§cThe player dont have a §aMyWorld", run(admin, "myworld admin tp Owner"));
		run(owner, "myworld create");
		assertEquals(prefix + "§cYou were teleported to the §aMyWorld §cof §9Owner", run(admin, "myworld admin tp Owner"));
		// The admin lands on the owner's location, which create set to the owner's world spawn.
		assertSame(owner.location, admin.location);
		assertEquals(already, run(admin, "myworld admin tp Owner"));
	}

	@Test
	void withoutPermission() {
		SimplePlayer player = new SimplePlayer("Guest", false);
		for(String command : new String[] { "create", "tp", "time day", "weather sun", "admin tp Guest" }) {
			assertTrue(run(player, "myworld " + command).startsWith(prefix + "§cYou dont have the Permission"));
		}
	}

	@Test
	void usage() {
		String usage = "/myworld [help|create|tp|time <day|night>|weather <sun|rain>|admin tp <Player>]";
		assertEquals(usage + "\n", printed(() -> Bukkit.dispatchCommand(SimpleServer.console, "myworld")));
		// In the stub, usage text reaches the sender only when the executor returns false, so too
		// many arguments must make it return false.
		assertEquals(usage, run(new SimplePlayer("Many", true), "myworld admin tp a b"));
	}
}
