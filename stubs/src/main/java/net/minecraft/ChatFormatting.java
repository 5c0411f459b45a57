// Stand-in for the host: Minecraft's text formatting codes, as far as the mod's settings screen colours its labels.
package net.minecraft;

public enum ChatFormatting {
    GREEN, RED, GOLD
}
