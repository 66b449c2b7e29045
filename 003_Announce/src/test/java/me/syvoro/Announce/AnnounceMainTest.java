/*
 * Runs the announce, prefix, default and color commands through Server.run both as operator Alex
 * and from the console, starting each test with no saved config. A player's replies come back led
 * by [Alex], while broadcasts reach the console and both players alike; Steve, lacking permission,
 * is told Insufficient permissions.
 */
package me.syvoro.Announce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class AnnounceMainTest {

	private static final File CONFIG = new File("plugins/Announce/config.yml");

	private static final String LIST = "Black, DarkBlue, DarkGreen, DarkAqua, DarkRed, Purple, Gold, Gray, DarkGray, Blue, Green, Aqua, Red, Pink, Yellow, White";
	private static final String NO_COLOR = "§4[SSA]: There is no color with that name! Try one of these:\n" + LIST + "\n";

	@Before
	public void removeSavedConfig() {
		CONFIG.delete();
	}

	/** Starts the part from its plugin.yml with Alex and Steve online, and gives back what everyone received. */
	private String run(String lines) throws Exception {
		return Server.run(getClass().getClassLoader(), lines, "Alex", "Steve");
	}

	private static String all(String message) {
		return message + "\n[Alex] " + message + "\n[Steve] " + message + "\n";
	}

	@Test
	public void announceFromOperatorAndConsole() throws Exception {
		// Here a coloured message puts §f between the bracket and the space, as in
		// §7[§aAnnounce§7]§f §cRed.
		String plain = all("§7[§aAnnounce§7]:§f hello all ") + all("§7[§aAnnounce§7]§f §cRed alert ");
		assertEquals(plain + plain, run("op Alex\nas Alex announce hello all\nas Alex announce &cRed alert\n"
				+ "announce hello all\nannounce &cRed alert\n"));
	}

	@Test
	public void prefixFromOperatorAndConsole() throws Exception {
		String gold = "The prefix has been changed\n" + all("§7[§a§6Gold§7]:§f hi ");
		String news = "The prefix has been changed.\n" + all("§7[§aNews§7]:§f hi ");
		// Leading gold with [Alex] tags only its reply line; the announce that follows is a
		// broadcast and arrives as usual.
		assertEquals("[Alex] " + gold + "[Alex] " + news + gold + news, run("op Alex\nas Alex prefix &6Gold\nannounce hi\n"
				+ "as Alex prefix News\nannounce hi\nprefix &6Gold\nannounce hi\nprefix News\nannounce hi\n"));
	}

	@Test
	public void defaultFromOperatorAndConsoleResetsPrefixWithoutReply() throws Exception {
		String reset = "The prefix has been changed.\n" + all("§7[§aAnnounce§7]:§f hi ");
		// Each reset begins with the reply to the console's prefix News; default, from Alex or the
		// console, prints nothing.
		assertEquals(reset + reset, run("op Alex\nprefix News\nas Alex default\nannounce hi\nprefix News\ndefault\nannounce hi\n"));
	}

	@Test
	public void colorAloneListOrUnknownShowsHelp() throws Exception {
		// The hint appears only once, tagged for Alex's bare color; the console's color, color
		// list and color Teal together add one untagged list line and NO_COLOR.
		assertEquals("[Alex] §4[SSA]: Please try /color list. Then do /color <color from list>.\n"
				+ "[Alex] §4[SSA]: There is no color with that name! Try one of these:\n[Alex] " + LIST + "\n" + LIST + "\n" + NO_COLOR,
				run("op Alex\nas Alex color\nas Alex color Teal\ncolor\ncolor list\ncolor Teal\n"));
	}

	@Test
	public void colorFromTheListGivesItsSample() throws Exception {
		// Both senders get the sample, and the console's lowercase red is matched like Red.
		assertEquals("[Alex] §cRed: &c\n[Alex] §1Dark blue: &1\n§cRed: &c\n§1Dark blue: &1\n",
				run("op Alex\nas Alex color Red\nas Alex color DarkBlue\ncolor red\ncolor DarkBlue\n"));
	}

	@Test
	public void playerWithoutPermissionIsRefused() throws Exception {
		String refused = "[Steve] Insufficient permissions.\n";
		// One refusal per command, color Red included.
		assertEquals(refused + refused + refused + refused,
				run("as Steve announce hi\nas Steve prefix News\nas Steve default\nas Steve color Red\n"));
	}

	@Test
	public void prefixSurvivesRestart() throws Exception {
		// stop saves News, and the second run, in the same test, reads it back.
		run("prefix News\nstop\n");
		assertEquals(all("§7[§aNews§7]:§f hi "), run("announce hi\n"));
	}

	@Test
	public void evaluateColorGivesListSampleOrNull() throws Exception {
		AnnounceMain plugin = (AnnounceMain) JavaPlugin.load(getClass().getClassLoader(), new File("plugins"));
		plugin.onEnable();
		assertEquals(LIST, plugin.evaluateColor("LiSt"));
		assertEquals("§6Gold: &6", plugin.evaluateColor("Gold"));
		assertNull(plugin.evaluateColor("Teal"));
	}
}
