/*
 * Converts English hint fragments for compass direction, distance, altitude and place into
 * Japanese, returning null for anything unrecognised. vague builds on compass, and place chains a
 * structure lookup into a biome lookup from other name classes.
 */
package com.ralvelia.kingdoms.dynamic;

public final class KingdomsHintNames {
    private KingdomsHintNames() {
    }

    /**
     * Only the eight exact lowercase compass words are recognised.
     */
    public static String compass(String compass) {
        if (compass == null) return null;
        switch (compass) {
            case "north": return "北";
            case "south": return "南";
            case "east": return "東";
            case "west": return "西";
            case "northeast": return "北東";
            case "northwest": return "北西";
            case "southeast": return "南東";
            case "southwest": return "南西";
            default: return null;
        }
    }

    public static String vague(String direction) {
        if (direction == null) return null;
        // "to the " is 7 characters, so "to the northeast" becomes "北東のほう". A bare "west" also
        // works.
        String compass = direction.startsWith("to the ") ? direction.substring(7) : direction;
        String name = compass(compass);
        return name == null ? null : name + "のほう";
    }

    public static String blocks(String distance) {
        // " blocks" is 7 characters. "120 blocks" gives "120ブロック", while "0 blocks", "012 blocks"
        // and "1 block" give null.
        if (distance == null || !distance.endsWith(" blocks")) return null;
        String digits = distance.substring(0, distance.length() - 7);
        return digits.matches("[1-9][0-9]*") ? digits + "ブロック" : null;
    }

    public static String vertical(String altitude) {
        if (altitude == null) return null;
        switch (altitude) {
            case ", below the surface": return "、地表より下";
            case ", high above the usual paths": return "、いつもの道よりずっと高い所";
            case ", deep underground": return "、地下深く";
            // Fragments carry their leading comma. An empty string means no altitude note and maps
            // to empty, whereas unknown text gives null.
            case "": return "";
            default: return null;
        }
    }

    public static String place(String place) {
        String structure = KingdomsVanillaNames.structure(place);
        // A null structure lookup stops the chain before the biome lookup.
        return structure == null ? null : KingdomsDialogueNames.biome(structure);
    }

}
