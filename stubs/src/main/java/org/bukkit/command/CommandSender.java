// Stand-in for the Bukkit API: who runs a command; as it is, the console, which has every permission.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {

	private final String tag;
	private final PrintStream out;

	public CommandSender(String tag, PrintStream out) {
		this.tag = tag;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println(tag + message);
	}

	public boolean hasPermission(String name) {
		return true;
	}
}
