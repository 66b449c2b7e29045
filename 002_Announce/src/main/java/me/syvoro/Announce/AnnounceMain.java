/*
 * A Bukkit plugin that broadcasts announcements under a configurable bracketed prefix and shows
 * players how to write color codes. onEnable fills the color table and routes four commands to
 * onCommand. onCommand reads the prefix from the plugin config on every call, joins the arguments
 * and dispatches on the command name. The config prefix is the shared state: /prefix and /default
 * write it, announcements read it, and onDisable saves it.
 */
package me.syvoro.Announce;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class AnnounceMain extends JavaPlugin {

	/**
	 * Maps a lowercase color name to a sample in that color followed by its '&' code.
	 */
	private HashMap<String, String> colorsList = new HashMap<String, String>();

	private static final String replyPrefix = ChatColor.DARK_RED + "[SSA]: ";

	public void onEnable() {
		// The table is filled only while empty, so enabling the same instance again leaves it as
		// it is.
		if (colorsList.isEmpty()) {
			colorsList.put("black", ChatColor.BLACK + "Black: &0");
			colorsList.put("darkblue", ChatColor.DARK_BLUE + "Dark blue: &1");
			colorsList.put("darkgreen", ChatColor.DARK_GREEN + "Dark green: &2");
			colorsList.put("darkaqua", ChatColor.DARK_AQUA + "Dark aqua: &3");
			colorsList.put("darkred", ChatColor.DARK_RED + "Dark red: &4");
			colorsList.put("purple", ChatColor.DARK_PURPLE + "Purple: &5");
			colorsList.put("gold", ChatColor.GOLD + "Gold: &6");
			colorsList.put("gray", ChatColor.GRAY + "Gray: &7");
			colorsList.put("darkgray", ChatColor.DARK_GRAY + "Dark gray: &8");
			colorsList.put("blue", ChatColor.BLUE + "Blue: &9");
			colorsList.put("green", ChatColor.GREEN + "Green: &a");
			colorsList.put("aqua", ChatColor.AQUA + "Aqua: &b");
			colorsList.put("red", ChatColor.RED + "Red: &c");
			colorsList.put("pink", ChatColor.LIGHT_PURPLE + "Pink: &d");
			colorsList.put("yellow", ChatColor.YELLOW + "Yellow: &e");
			colorsList.put("white", ChatColor.WHITE + "White: &f");
		}

		this.getCommand("announce").setExecutor(this);
		this.getCommand("prefix").setExecutor(this);
		this.getCommand("default").setExecutor(this);
		this.getCommand("color").setExecutor(this);
		this.reloadConfig();
	}

	public void onDisable() {
		this.saveConfig();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String toPrefix = this.getConfig().getString("prefix");
		String joinedArgs = "";
		
		// Each argument is followed by a space, so the result always ends with one; for example
		// ["hi","all"] gives "hi all ".
		for (int i = 0; i < args.length; i++) {
			joinedArgs += args[i] + " ";
		}
		
		// Senders without the permission get no reply at all.
		if (sender.hasPermission("ssa.announce")) {

			if (args.length > 0) {
				// Plain messages get a colon and are forced to white; the branch below drops both
				// so the message's own codes take effect.
				if (cmd.getName().equalsIgnoreCase("announce") && !joinedArgs.contains("&")) {
					// A prefix holding '&' is printed without the green color, so its own text
					// sets its look.
					if (toPrefix.contains("&")) {
						Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + toPrefix
								+ ChatColor.GRAY + "]:" + ChatColor.WHITE + " " + joinedArgs);
					} else {
						Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + toPrefix
								+ ChatColor.GRAY + "]:" + ChatColor.WHITE + " " + joinedArgs);
					}
				}
				if (cmd.getName().equalsIgnoreCase("announce") && joinedArgs.contains("&")) {
					// translate '&' color codes into Minecraft's section-sign codes
					joinedArgs = joinedArgs.replace('&', '§'); 
					if (toPrefix.contains("&")) {
						Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + toPrefix
								+ ChatColor.GRAY + "]" + " " + joinedArgs);
					} else {
						Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + toPrefix
								+ ChatColor.GRAY + "]" + " " + joinedArgs);
					}
				}

				if (cmd.getName().equalsIgnoreCase("prefix")) {
					if (joinedArgs.contains("&")) {
						// Trimming removes the trailing space added by the join loop.
						this.getConfig().set("prefix", joinedArgs.trim().replace('&', '§'));
						sender.sendMessage("The prefix has been changed");
					} else {
						this.getConfig().set("prefix", joinedArgs.trim());
						sender.sendMessage("The prefix has been changed.");
					}
				} else if (cmd.getName().equalsIgnoreCase("color") && evaluateColor(args[0]) == null) {
					sender.sendMessage(replyPrefix+"There is no color with that name! Try one of these:");
					sender.sendMessage(evaluateColor("list"));
				} else if (cmd.getName().equalsIgnoreCase("color")) {
					sender.sendMessage(evaluateColor(args[0]));
				}
			} else if (args.length == 0) {
				if (cmd.getName().equalsIgnoreCase("default")) {
					this.getConfig().set("prefix", "Announce");
				}
				if (cmd.getName().equalsIgnoreCase("color")) {
					sender.sendMessage(replyPrefix+"Please try /color list. Then do /color <color from list>.");
				}
			}
		}
		// Returning true for every command means Bukkit never prints the command's usage text.
		return true;

	}
	
	/**
	 * "list" in any case returns the list of names; any other name returns its sample from
	 * colorsList, or null when absent.
	 */
	public String evaluateColor(String color) {
		String value = " ";
		if (color.toLowerCase().equals("list")) {
			value = "Black, DarkBlue, DarkGreen, DarkAqua, DarkRed, Purple, Gold, Gray, DarkGray, Blue, Green, Aqua, Red, Pink, Yellow, White";
		} else {
			try {
				value = colorsList.get(color.toLowerCase());
			} catch (Exception e) {
				return value;
			}
		}
		return value;
	}

}
