// Stand-in for another mod (Jurassic Reborn): the hologram selection screen's pose, rotation and angle labels.
package net.vit.jurassicreborn.client.screens;

public class HologramSelectScreen {
    private final String pose;
    private final boolean rotate;
    private final int angle;

    public HologramSelectScreen(String pose, boolean rotate, int angle) {
        this.pose = pose;
        this.rotate = rotate;
        this.angle = angle;
    }

    public String getPoseName() {
        return "Pose: " + pose;
    }

    public String getRotateLabel() {
        return "Rotate: " + (rotate ? "On" : "Off");
    }

    public String getAngleLabel() {
        return "Angle: " + angle + "°";
    }
}
