// Stand-in for Minecraft's AbstractClientPlayer: a player as the client shows it.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(Level level, GameProfile profile) {
        super(level, new BlockPos(0, 0, 0), 0, profile);
    }

    /** The scale of the field of view: a player walking normally keeps it. */
    public float getFieldOfViewModifier() {
        // This is fixed here; Minecraft varies it with speed, flying, a drawn bow and the
        // spyglass.
        return 1.0F;
    }
}
