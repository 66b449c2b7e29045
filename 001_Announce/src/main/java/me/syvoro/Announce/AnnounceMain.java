/*
 * Bukkit plugin that broadcasts chat announcements tagged with a prefix kept in the plugin config.
 * The announce and prefix commands both run through onCommand, which joins the arguments and
 * branches on the command name. Players need the ssa.announce permission, while the console is not
 * checked. On shutdown the prefix is reset to "Announce" and saved.
 */
package me.syvoro.Announce;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AnnounceMain extends JavaPlugin{
	
	@Override
	public void onEnable() {
		this.getCommand("announce").setExecutor(this);
		this.getCommand("prefix").setExecutor(this);
	}
	
	@Override
	public void onDisable() {
		// Overwriting before saving means a prefix set by command never outlasts a restart.
		getConfig().set("prefix", "Announce");
		saveConfig();
		
	}
	
	@Override	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		String joinedArgs = "";		
		for (int i = 0; i < args.length; i++){
			// Each argument gets a trailing space, so "hi there" becomes "hi there ".
			joinedArgs += args[i] + " ";
		}
		if (sender instanceof Player) {
			// A player lacking permission or arguments gets no output at all.
			if (sender.hasPermission("ssa.announce") && args.length > 0) {
				if(cmd.getName().equalsIgnoreCase("announce")){
					Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "[" + (getConfig().getString("prefix")) + "]:" + ChatColor.WHITE + joinedArgs);
				}
				else if(cmd.getName().equalsIgnoreCase("prefix")){
					getConfig().set("prefix", args[0]); //prefix will change to the first argument of the current command
					sender.sendMessage("The prefix has been changed."); // feedback
				}
				else if(cmd.getName().equalsIgnoreCase("default")){
					getConfig().set("prefix", "Announce");
				}				
			}
		} 
			else if(args.length > 0){
			if(cmd.getName().equalsIgnoreCase("announce")){
				Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "[" + (getConfig().getString("prefix")) + "]:" + ChatColor.WHITE + joinedArgs);
			}
			else if(cmd.getName().equalsIgnoreCase("prefix")){
				getConfig().set("prefix", args[0]); //prefix will change to the first argument of the current command
				sender.sendMessage("The prefix has been changed."); //feedback
			}
		}
		// Returning true suppresses Bukkit's usage message, even when nothing ran.
		return true;
	}

}
