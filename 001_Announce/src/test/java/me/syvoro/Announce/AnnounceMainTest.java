/*
 * Tests the plug-in through Server.run: each test deletes the saved config, feeds it console
 * lines, where op and as NAME act for players, and compares everything printed, with console lines
 * untagged and a player's led by [NAME].
 */
package me.syvoro.Announce;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class AnnounceMainTest {

	private static final File CONFIG = new File("plugins/Announce/config.yml");

	@Before
	public void removeSavedConfig() {
		CONFIG.delete();
	}

	/** Starts the part from its plugin.yml with Alex and Steve online, and gives back what everyone received. */
	private String run(String lines) throws Exception {
		return Server.run(getClass().getClassLoader(), lines, "Alex", "Steve");
	}

	private static String all(String message) {
		// One broadcast as received, console first, then the players in the order given to run;
		// all("hi") gives "hi\n[Alex] hi\n[Steve] hi\n".
		return message + "\n[Alex] " + message + "\n[Steve] " + message + "\n";
	}

	@Test
	public void announceReachesEveryoneFromConsoleOrOperator() throws Exception {
		assertEquals(all("§a[Announce]:§fHello all ") + all("§a[Announce]:§fHello all "),
				run("announce Hello all\nop Alex\nas Alex /announce Hello all\n"));
	}

	@Test
	public void prefixTakesTheFirstWord() throws Exception {
		assertEquals("The prefix has been changed.\n" + all("§a[News]:§fhi "), run("prefix News today\nannounce hi\n"));
	}

	@Test
	public void defaultFromOperatorResetsPrefixWithoutReply() throws Exception {
		assertEquals("[Alex] The prefix has been changed.\n" + all("§a[Announce]:§fhi "),
				run("op Alex\nas Alex prefix News\nas Alex default x\nannounce hi\n"));
	}

	@Test
	public void noPermissionOrNoArgumentsSendsNothing() throws Exception {
		// Only the final announce prints: Steve lacks permission, and prefix or announce with no
		// words reply nothing.
		assertEquals(all("§a[Announce]:§fhi "),
				run("as Steve announce hi\nas Steve prefix News\nprefix\nop Alex\nas Alex announce\nannounce hi\n"));
	}

	@Test
	public void stopSavesTheDefaultPrefix() throws Exception {
		// stop ends the command loop and runs onDisable; the test expects Announce to be saved,
		// not the News just set.
		run("prefix News\nstop\n");
		assertEquals("prefix: Announce\n", Files.readString(CONFIG.toPath()));
	}
}
