/*
 * Handles the /myworld command, which gives each player a private world named after the player's
 * UUID string. onCommand first calls loadWorld for the sender, so that a world folder from an
 * earlier run is loaded before any lookup by name. It then dispatches on the argument count: zero
 * arguments or "help" print usage, one argument creates a world or teleports to it, two set its
 * time or weather, and three let an admin teleport to another player's world. Creation either
 * generates a fresh world or, when CopyMap is true, clones a template folder with copy and loads
 * it. The message prefix and config come from Main's static fields.
 */
package de.Belvirio.MyWorld.Commands;

import de.Belvirio.MyWorld.Main.Main;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds no state; each call finds worlds again through Bukkit by name, so one instance serves
 * every sender.
 */
public class CMD_MyWorld implements CommandExecutor {
	
	@Override
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
				// Only players are handled; any other sender falls through to return false, which
				// makes Bukkit show the command's usage text.
				if(sender instanceof Player) {
					Player p = (Player) sender;
					// Without this, a player whose world folder exists but is not yet loaded would
					// find getWorld returning null below and be told they have no MyWorld.
					loadWorld(p.getUniqueId().toString());
					
					// && binds tighter than ||, so this means no arguments, or exactly one
					// argument equal to help.
					if(args.length == 0 || args.length == 1 && args[0].equalsIgnoreCase("help")) {
					 p.sendMessage("§8[]§7§m-----------------§c MyWorld §7§m-----------------§8[]");
					 p.sendMessage("§c/COMMAND §8| §aDesc. §8| §bPermission");
					 p.sendMessage("§8[]§7§m--------------§a User Commands §7§m--------------§8[]");
					 p.sendMessage("§c/myworld create §8| §aCreate a §cMyWorld §8| §bMyWorld.create");
					 p.sendMessage("§c/myworld tp §8| §aTeleport to the §cMyWorld §8| §bMyWorld.tp");
					 p.sendMessage("§8[]§7§m--------------§c Admin Commands §7§m--------------§8[]");
					 p.sendMessage("§c/myworld admin tp <Player> §8| §aTeleport to a §cMyWorld §8| §bMyWorld.admin.tp");
					 p.sendMessage("§8[]§7§m--------------§c Todo §7§m--------------§8[]");
					 p.sendMessage("§c/myworld time <day|night> §8| §aSet the Time §8| §bMyWorld.time");
					 p.sendMessage("§c/myworld weather <sun|rain> §8| §aCreate a §cMyWorld §8| §bMyWorld.weather");
					 p.sendMessage("§c/myworld tpa <name> §8| §aTeleport to a Player in his §cMyWorld §8| §bMyWorld.tpa");
					 p.sendMessage("§c/myworld tpaccept§8| §aAccept the Teleport §8| §bMyWorld.tpaccept");
					 p.sendMessage("§c/myworld tpdeny§8| §aDeny the Teleport §8| §bMyWorld.tpdeny");
					 p.sendMessage("§8[]§7§m-----------------§c MyWorld §7§m-----------------§8[]");
					 return true;
					}
					if(args.length == 1) {
						if(args[0].equalsIgnoreCase("create")) {
							String uuid = p.getUniqueId().toString();
							
							if(p.hasPermission("MyWorld.create")) {
								
							
							// A loaded world named by the UUID counts as an existing MyWorld, so a
							// second create is refused.
							if(Bukkit.getWorld(uuid) == null) {
								p.sendMessage(Main.prefix + "§cYour §aMyWorld §cis creating");
								
								// With CopyMap false a default overworld is generated; any
								// exception is swallowed, and the code below looks the world up
								// either way.
								if(Main.cfg.getBoolean("CopyMap") == false) {
								try {
								new WorldCreator(uuid).environment(World.Environment.NORMAL).type(WorldType.NORMAL).createWorld();
								} catch (Exception e) {}
								} else {
									// Copies the folder of the world named by MapToCopy, if any, as the new world.
									copy(new File(Bukkit.getWorldContainer(), Main.cfg.getString("MapToCopy")), new File(Bukkit.getWorldContainer(), uuid));
									// Must run after the copy, because createWorld loads whatever
									// folder exists under this name.
									Bukkit.createWorld(new WorldCreator(uuid));
								}
								
								// The border is centred on spawn with size 400, a square reaching
								// 200 blocks each way, and the player is then sent to spawn.
								WorldBorder wb = Bukkit.getWorld(uuid).getWorldBorder();
								
								wb.setCenter(Bukkit.getWorld(uuid).getSpawnLocation());
								wb.setSize(400);
								p.teleport(Bukkit.getWorld(uuid).getSpawnLocation());
								
								
							return true;
							} else {
								p.sendMessage(Main.prefix + "§cYou Already have a §aMyWorld");
							return true;
						  }
						} else {
						p.sendMessage(Main.prefix + "§cYou dont have the Permission: §aMyWorld.create");
						return true;
					  }
					}
						if(args[0].equalsIgnoreCase("tp")) {
							String uuid = p.getUniqueId().toString();
							if(p.hasPermission("MyWorld.tp")) {
								
							
						if(Bukkit.getWorld(uuid) != null) {
							// Skips the teleport back to spawn when the player is already anywhere
							// in their own world.
							if(p.getWorld() == Bukkit.getWorld(uuid)) {
								p.sendMessage(Main.prefix + "§cYou're already in this World!");
								return true;
							}
							p.sendMessage(Main.prefix + "§cYour Teleporting to your §aMyWorld");
							
							p.teleport(Bukkit.getWorld(uuid).getSpawnLocation());
							return true;
						} else {
							p.sendMessage(Main.prefix + "§cYou dont have a §aMyWorld");
							return true;
						  }
						} else {
							p.sendMessage(Main.prefix + "§cYou dont have the Permission: §aMyWorld.tp");
							return true;
						  }
							
						}
						// Reached when the single word is neither create nor tp, so nothing is
						// sent.
						return true;
					}
					if(args.length == 2) {
						if(args[0].equalsIgnoreCase("time")) {
							// Any other value skips this branch, fails the weather check too, and
							// ends at the return true without a message.
							if(args[1].equalsIgnoreCase("day") || args[1].equalsIgnoreCase("night")) {
								String uuid = p.getUniqueId().toString();
								if(p.hasPermission("MyWorld.time")) {
						
									if(Bukkit.getWorld(uuid) != null) {
										
										if(args[1].equalsIgnoreCase("night")) {
											// Time is in ticks; 14000 lies in the night part of
											// the cycle and 8 just after tick 0, the start of day.
											Bukkit.getWorld(uuid).setTime(14000);
										}
										
										if(args[1].equalsIgnoreCase("day")) {
											Bukkit.getWorld(uuid).setTime(8);
										}
										p.sendMessage(Main.prefix + "§cThe time of your §aMyWorld§c was set to §9" + args[1]);
										return true;
								} else {
									p.sendMessage(Main.prefix + "§cYou dont have a §aMyWorld");
									return true;
							      }
								} else {
									p.sendMessage(Main.prefix + "§cYou dont have the Permission: §aMyWorld.time");
									return true;
				      		  }
							}
						}
						if(args[0].equalsIgnoreCase("weather")) {
								if(args[1].equalsIgnoreCase("sun") || args[1].equalsIgnoreCase("rain")) {
									String uuid = p.getUniqueId().toString();
									if(p.hasPermission("MyWorld.weather")) {
										
									if(Bukkit.getWorld(uuid) != null) {
									
										// Sun turns the storm off and rain turns it on; only one
										// of these ifs matches, since args[1] passed the check
										// above.
										if(args[1].equalsIgnoreCase("sun")) {
											Bukkit.getWorld(uuid).setStorm(false);
										}
										
										if(args[1].equalsIgnoreCase("rain")) {
											Bukkit.getWorld(uuid).setStorm(true);
										}
									p.sendMessage(Main.prefix + "§cThe weather of your §aMyWorld§c was set to §9" + args[1]);
									return true;
						      } else {
							      p.sendMessage(Main.prefix + "§cYou dont have a §aMyWorld");
							      return true;
							    }
								} else {
									p.sendMessage(Main.prefix + "§cYou dont have the Permission: §aMyWorld.weather");
									return true;
				      		  }
						 }
					}
						return true;
				}
					if(args.length == 3) {
						if(args[0].equalsIgnoreCase("admin")) {
							if(args[1].equalsIgnoreCase("tp")) {
								
								if(p.hasPermission("MyWorld.admin.tp")) {
									
								// The name is resolved through getOfflinePlayer, so the target
								// does not need to be online.
								String uuid = Bukkit.getOfflinePlayer(args[2]).getUniqueId().toString();
								// Only the sender's world was loaded at the top, so the target's
								// folder is loaded here before the lookup.
								loadWorld(uuid);
								
						         if(Bukkit.getWorld(uuid) != null) {
							
							if(p.getWorld() == Bukkit.getWorld(uuid)) {
								p.sendMessage(Main.prefix + "§cYou're already in this World!");
								return true;
							}
							p.sendMessage(Main.prefix + "§cYou were teleported to the §aMyWorld §cof §9" + args[2]);
							
							p.teleport(Bukkit.getWorld(uuid).getSpawnLocation());
							return true;
						} else {
							p.sendMessage(Main.prefix + "§cThe player dont have a §aMyWorld");
							return true;
						  }
								} else {
									p.sendMessage(Main.prefix + "§cYou dont have the Permission: §aMyWorld.Admin.tp");
									return true;
				      		  }
								
							}
							return true;
						}
						// Any other three-word form ends here without a message.
						return true;
				 
				}
			}
			return false;
		}

	// Loads a world made before a restart again from its folder.
	static void loadWorld(String name) {
		// Loads a world only when its folder already exists, so this never generates a new world
		// for a player who has none.
		if(new File(Bukkit.getWorldContainer(), name).isDirectory()) {
			Bukkit.createWorld(new WorldCreator(name));
		}
	}

	// Leaves out uid.dat, as the server loads no two worlds with one id.
	static void copy(File from, File to) {
		// A source path that does not exist matches neither branch, so nothing is copied and the
		// later createWorld generates a fresh world instead.
		if(from.isDirectory()) {
			to.mkdirs();
			for(File file : from.listFiles()) {
				copy(file, new File(to, file.getName()));
			}
		} else if(from.isFile() && !from.getName().equals("uid.dat")) {
			try {
				// Without a replace option Files.copy throws if the target file exists; that is
				// rethrown unchecked and is not caught in onCommand.
				Files.copy(from.toPath(), to.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
