// Stand-in for the Bukkit API: a plug-in's main class, and the loading of one by its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements CommandExecutor {

	private final Map<String, Command> commands = new HashMap<>();
	private File configFile;
	private FileConfiguration config;

	/** Creates the main class that the loader's plugin.yml names, with its data folder under folder. */
	public static JavaPlugin load(ClassLoader loader, File folder) throws Exception {
		Map<String, Object> description = read(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.configFile = new File(new File(folder, (String) description.get("name")), "config.yml");
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new Command((String) name, plugin));
		}
		return plugin;
	}

	private static Map<String, Object> read(InputStream in) throws IOException {
		if (in == null) {
			return new LinkedHashMap<>();
		}
		try (in) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder, with the config.yml inside the jar as defaults. */
	public void reloadConfig() {
		try {
			config = new FileConfiguration(read(configFile.exists() ? new FileInputStream(configFile) : null),
					read(getClass().getResourceAsStream("/config.yml")));
		} catch (IOException e) {
			// A failed read throws here, unlike Bukkit, whose reloadConfig logs the error and goes
			// on with an empty configuration.
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// A failed write throws here, unlike Bukkit, whose saveConfig logs the error and
			// returns.
			throw new UncheckedIOException(e);
		}
	}
}
