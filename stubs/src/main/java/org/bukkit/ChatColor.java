// Stand-in for the Bukkit API: the chat colours, in the order of their codes 0 to f.
package org.bukkit;

public enum ChatColor {
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
	DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

	public static final char COLOR_CHAR = '\u00A7';

	@Override
	public String toString() {
		return COLOR_CHAR + "" + Character.forDigit(ordinal(), 16);
	}
}
