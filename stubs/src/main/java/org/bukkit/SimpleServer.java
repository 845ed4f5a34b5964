// Stand-in for a Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.SimplePlayer;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleServer {

	public static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		new WorldCreator("world").createWorld();
		List<JavaPlugin> plugins = new ArrayList<>();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars) {
			ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, SimpleServer.class.getClassLoader());
			String main = (String) new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).yaml.get("main");
			plugins.add((JavaPlugin) loader.loadClass(main).getConstructor().newInstance());
		}
		plugins.forEach(JavaPlugin::onLoad);
		plugins.forEach(JavaPlugin::onEnable);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+", 2);
			try {
				if(words[0].startsWith("/")) {
					Bukkit.dispatchCommand(console, line.trim().substring(1));
				} else if(words[0].equals("op") && words.length == 2) {
					player(words[1]).op = true;
				} else if(words.length == 2 && words[1].startsWith("/")) {
					// Unlike a real server console, a player name followed by a slash command runs
					// it as that player, creating a non-op player on first use.
					Bukkit.dispatchCommand(player(words[0]), words[1].substring(1));
				} else if(!words[0].isEmpty()) {
					System.out.println("Unknown command");
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		plugins.forEach(JavaPlugin::onDisable);
	}

	static SimplePlayer player(String name) {
		return Bukkit.players.computeIfAbsent(name, n -> new SimplePlayer(n, false));
	}
}
