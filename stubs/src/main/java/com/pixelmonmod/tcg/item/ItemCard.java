// Stand-in for another mod: Pixelmon TCG's card item, as far as it turns a card type into its shown name.
package com.pixelmonmod.tcg.item;

import java.util.Locale;

public class ItemCard {
    public static String toTitleCase(String text) {
        return text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1).toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    public String cardTypeName(String type) {
        return toTitleCase(type);
    }
}
