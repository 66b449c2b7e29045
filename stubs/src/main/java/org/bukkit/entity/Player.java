// Stand-in for the Bukkit API: a player online; an operator has every permission, other players none.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public boolean op;

	public Player(String name, PrintStream out) {
		super("[" + name + "] ", out);
	}

	@Override
	public boolean hasPermission(String name) {
		return op;
	}
}
