// Stand-in for the host: Minecraft 1.20's options screen (Mojang names): option buttons above Done.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    private final Screen lastScreen;

    public OptionsScreen(Screen lastScreen) {
        super(Component.translatable("options.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        // Opening the video and control screens is not part of the stand-in.
        addRenderableWidget(new Button(width / 2 - 155, height / 6 + 66, 150, 20, Component.literal("Video Settings..."), button -> { }));
        addRenderableWidget(new Button(width / 2 + 5, height / 6 + 66, 150, 20, Component.literal("Controls..."), button -> { }));
        addRenderableWidget(new Button(width / 2 - 100, height / 6 + 168, 200, 20, Component.translatable("gui.done"),
                button -> minecraft.setScreen(lastScreen)));
    }
}
