// Stand-in for the Bukkit server: loads one plug-in by its plugin.yml and runs its console's commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final CommandSender console;
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server(PrintStream out, String... names) {
		console = new CommandSender("", out);
		for (String name : names) {
			players.put(name, new Player(name, out));
		}
	}

	public void broadcastMessage(String message) {
		console.sendMessage(message);
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}

	/**
	 * Runs the plug-in that the loader's plugin.yml names, with its data folder under plugins/. A line is
	 * a command from the console, with or without its /; "op NAME" makes a player an operator, and
	 * "as NAME command" runs the command as that player.
	 */
	public void run(ClassLoader loader, BufferedReader in) throws Exception {
		Bukkit.server = this;
		JavaPlugin plugin = JavaPlugin.load(loader, new File("plugins"));
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +");
			CommandSender sender = console;
			if (words[0].equals("op")) {
				players.get(words[1]).op = true;
				continue;
			}
			if (words[0].equals("as")) {
				sender = players.get(words[1]);
				words = Arrays.copyOfRange(words, 2, words.length);
			}
			String label = words[0].replaceFirst("^/", "");
			Command command = plugin.getCommand(label);
			if (command == null) {
				sender.sendMessage("Unknown command.");
			} else {
				command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
			}
		}
		plugin.onDisable();
	}

	/** Runs the plug-in on the lines given, with the named players online; gives back all that they and the console received. */
	public static String run(ClassLoader loader, String lines, String... names) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(new PrintStream(out, true, StandardCharsets.UTF_8), names).run(loader, new BufferedReader(new StringReader(lines)));
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Arguments: the plug-in's jar, then the names of the players online. */
	public static void main(String[] args) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()});
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		new Server(out, Arrays.copyOfRange(args, 1, args.length))
				.run(loader, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}
}
