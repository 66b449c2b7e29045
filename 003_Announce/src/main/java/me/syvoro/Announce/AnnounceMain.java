/*
 * A Bukkit plugin that broadcasts server-wide announcements framed by a stored prefix, lets
 * senders change or reset that prefix, and shows sample chat colors. onEnable fills the color map
 * and routes four commands to the one onCommand handler. onCommand reads the prefix from the
 * config on each call, joins the arguments, then branches on sender type, argument count and
 * command name. Players need the ssa.announce permission; other senders skip that check. Prefix
 * changes are only set in memory and are written to disk by saveConfig in onDisable.
 */
package me.syvoro.Announce;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AnnounceMain extends JavaPlugin{
	
	private final static String replyPrefix = ChatColor.DARK_RED+"[SSA]: ";
	/**
	 * Maps a lowercase color name to a sample line drawn in that color with its & code; only
	 * evaluateColor reads it.
	 */
	private HashMap<String, String> colorsList = new HashMap<String, String>();
	
	public void onEnable(){
		// The isEmpty guard stops a repeated onEnable on the same instance from filling the map
		// again.
		if(colorsList.isEmpty()){
		colorsList.put("black", ChatColor.BLACK+"Black: &0");
		colorsList.put("darkblue", ChatColor.DARK_BLUE+"Dark blue: &1");
		colorsList.put("darkgreen", ChatColor.DARK_GREEN+"Dark green: &2");
		colorsList.put("darkaqua", ChatColor.DARK_AQUA+"Dark aqua: &3");
		colorsList.put("darkred", ChatColor.DARK_RED+"Dark red: &4");
		colorsList.put("purple", ChatColor.DARK_PURPLE+"Purple: &5");
		colorsList.put("gold", ChatColor.GOLD+"Gold: &6");
		colorsList.put("gray", ChatColor.GRAY+"Gray: &7");
		colorsList.put("darkgray", ChatColor.DARK_GRAY+"Dark gray: &8");
		colorsList.put("blue", ChatColor.BLUE+"Blue: &9");
		colorsList.put("green", ChatColor.GREEN+"Green: &a");
		colorsList.put("aqua", ChatColor.AQUA+"Aqua: &b");
		colorsList.put("red", ChatColor.RED+"Red: &c");
		colorsList.put("pink", ChatColor.LIGHT_PURPLE+"Pink: &d");
		colorsList.put("yellow", ChatColor.YELLOW+"Yellow: &e");
		colorsList.put("white", ChatColor.WHITE+"White: &f");
		}
		this.getCommand("announce").setExecutor(this);
		this.getCommand("prefix").setExecutor(this);
		this.getCommand("default").setExecutor(this);
		this.getCommand("color").setExecutor(this);
		// Re-reads the config from disk, so the first getConfig in onCommand sees the stored
		// prefix.
		reloadConfig();
	}
	
	public void onDisable(){
		saveConfig();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[]args){
		// Read fresh on every command, so a /prefix or /default change shows up in the next
		// announcement.
		String toPrefix = getConfig().getString("prefix");
		String joinedArgs = "";
		// Each argument gets a trailing space, e.g. ["Hi","all"] gives "Hi all ". Only the /prefix
		// branch trims it.
		for(int i=0; i < args.length; i++){
			joinedArgs = joinedArgs + args[i]+" ";
		}
		if(sender instanceof Player){
			if(sender.hasPermission("ssa.announce")){
					if(args.length > 0){
						// The next block tests the opposite condition on the same unchanged
						// string, so exactly one broadcast runs. A prefix containing & gets no
						// green, so its own codes apply.
						if(cmd.getName().equalsIgnoreCase("announce") && !joinedArgs.contains("&")){
							if(toPrefix.contains("&")){
							Bukkit.getServer().broadcastMessage(ChatColor.GRAY+"["+toPrefix+ChatColor.GRAY+"]:"+ChatColor.WHITE+" "+joinedArgs);
							}else{
							Bukkit.getServer().broadcastMessage(ChatColor.GRAY+"["+ChatColor.GREEN+toPrefix+ChatColor.GRAY+"]:"+ChatColor.WHITE+" "+joinedArgs);
							}
						}
						
					// Swapping & for the color character lets Bukkit render codes such as &c as
					// red. This form drops the colon after the bracket.
					if(cmd.getName().equalsIgnoreCase("announce") && joinedArgs.contains("&")){
							joinedArgs = joinedArgs.replace('&', ChatColor.COLOR_CHAR);
							if(toPrefix.contains("&")){
							Bukkit.getServer().broadcastMessage(ChatColor.GRAY+"["+toPrefix+ChatColor.GRAY+"]"+" "+joinedArgs);
							}else{
							Bukkit.getServer().broadcastMessage(ChatColor.GRAY+"["+ChatColor.GREEN+toPrefix+ChatColor.GRAY+"]"+ChatColor.WHITE+" "+joinedArgs);
							}
						}
						if(cmd.getName().equalsIgnoreCase("prefix")){
							if(joinedArgs.contains("&")){
							// Trimming keeps the join's trailing space out of the stored prefix.
							getConfig().set("prefix",joinedArgs.trim().replace('&', ChatColor.COLOR_CHAR));
							sender.sendMessage("The prefix has been changed");
							}else{
							getConfig().set("prefix",joinedArgs.trim());
							sender.sendMessage("The prefix has been changed.");
							}
						}else if(cmd.getName().equalsIgnoreCase("color")){
							// evaluateColor ignores case and knows "list"; any other unknown name gives null.
							if(evaluateColor(args[0]) == null){
								sender.sendMessage(replyPrefix+"There is no color with that name! Try one of these:");
								sender.sendMessage(evaluateColor("list"));
							}else{
								sender.sendMessage(evaluateColor(args[0]));
							}
						}
					}else if(args.length == 0){
						if(cmd.getName().equalsIgnoreCase("default")){
							// Resets only the in-memory config; disk is updated when the plugin
							// disables.
							getConfig().set("prefix", "Announce");
						}
						if(cmd.getName().equalsIgnoreCase("color")){
							sender.sendMessage(replyPrefix + "Please try /color list. Then do /color <color from list>.");
						}
					}
			}else{
				sender.sendMessage("Insufficient permissions.");
			}
		}else if(args.length > 0){
			if(cmd.getName().equalsIgnoreCase("announce")){
				if(!joinedArgs.contains("&")){
				if(toPrefix.contains("&")){
				Bukkit.getServer().broadcastMessage(ChatColor.GRAY+"["+toPrefix+ChatColor.GRAY+"]:"+ChatColor.WHITE+" "+joinedArgs);
				}else{
				Bukkit.getServer().broadcastMessage(ChatColor.GRAY+"["+ChatColor.GREEN+toPrefix+ChatColor.GRAY+"]:"+ChatColor.WHITE+" "+joinedArgs);
				}
				}
				if(joinedArgs.contains("&")){
					joinedArgs = joinedArgs.replace('&', ChatColor.COLOR_CHAR);
					if(toPrefix.contains("&")){
					Bukkit.getServer().broadcastMessage(ChatColor.GRAY+"["+toPrefix+ChatColor.GRAY+"]"+" "+joinedArgs);
					}else{
					Bukkit.getServer().broadcastMessage(ChatColor.GRAY+"["+ChatColor.GREEN+toPrefix+ChatColor.GRAY+"]"+ChatColor.WHITE+" "+joinedArgs);
					}
				}
			}
			if(cmd.getName().equalsIgnoreCase("prefix")){
				if(joinedArgs.contains("&")){
				getConfig().set("prefix",joinedArgs.trim().replace('&', ChatColor.COLOR_CHAR));
				sender.sendMessage("The prefix has been changed");
				}else{
				getConfig().set("prefix",joinedArgs.trim());
				sender.sendMessage("The prefix has been changed.");
				}
			}else if(cmd.getName().equalsIgnoreCase("color")){
				if(evaluateColor(args[0]) == null){
					sender.sendMessage(replyPrefix+"There is no color with that name! Try one of these:");
					sender.sendMessage(evaluateColor("list"));
				}else{
					sender.sendMessage(evaluateColor(args[0]));
				}
			}
		}else if(args.length == 0){
			if(cmd.getName().equalsIgnoreCase("default")){
				getConfig().set("prefix", "Announce");
			}
		}
		// Returning true on every path means Bukkit never prints the command's usage text.
		return true;
	}
	
	/**
	 * The input is lowercased, so the names in the "list" reply match map keys, e.g. "DarkBlue"
	 * becomes "darkblue". Unknown names return null.
	 */
	public String evaluateColor(String color){
		String value;
		if(color.toLowerCase().equals("list")){
			value="Black, DarkBlue, DarkGreen, DarkAqua, DarkRed, Purple, Gold, Gray, DarkGray, Blue, Green, Aqua, Red, Pink, Yellow, White";
		}else{
			value = colorsList.get(color.toLowerCase());
		}
		return value;
	}
}
