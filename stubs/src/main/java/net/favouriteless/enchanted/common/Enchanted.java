// Stand-in for Enchanted: its main class, whose presence on the class path tells that the mod is installed.
package net.favouriteless.enchanted.common;

public class Enchanted {
}
