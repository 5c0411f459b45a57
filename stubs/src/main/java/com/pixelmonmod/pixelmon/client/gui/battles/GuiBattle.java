// Stand-in for another mod: a Pixelmon 1.12.2 client class holding fixed English text.
package com.pixelmonmod.pixelmon.client.gui.battles;

public class GuiBattle {
    public String[] menu() {
        return new String[] {"Fight", "Bag", "Pokémon", "Run"};
    }
}
