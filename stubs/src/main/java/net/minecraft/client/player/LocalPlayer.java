// Stand-in for Minecraft's LocalPlayer: the player that this client moves.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import org.confluence.terra_curio.client.handler.PlayerJumpHandler;

public class LocalPlayer extends AbstractClientPlayer {
    protected final Minecraft minecraft;
    public Input input = new Input();

    public LocalPlayer(Minecraft minecraft, Level level, GameProfile profile) {
        super(level, profile);
        this.minecraft = minecraft;
    }

    @Override
    public void tick() {
        super.tick();
        // Minecraft's LocalPlayer makes no such call.
        PlayerJumpHandler.tick(this);
        // A flight lifts the player ever faster; without one it falls back to the ground.
        moveVertically(PlayerJumpHandler.isOnFlight() ? Math.max(getDeltaMovement().y, 0) + 0.05 : getDeltaMovement().y - 0.08);
    }
}
