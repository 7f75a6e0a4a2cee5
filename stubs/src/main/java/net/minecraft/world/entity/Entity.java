// Stand-in for Minecraft's Entity: position, motion and saved data attachments in a level.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public boolean verticalCollision, verticalCollisionBelow;
    public int tickCount;
    /** NeoForge's data attachments, saved under neoforge:attachments. */
    public final CompoundTag attachments = new CompoundTag();
    private final Level level;
    private Vec3 position, deltaMovement = new Vec3(0, 0, 0);
    private boolean onGround = true;

    protected Entity(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public void tick() {
        tickCount++;
    }

    /** Moves up or down by the speed; the ground at y = 0 stops a fall. */
    protected void moveVertically(double speed) {
        double y = position.y + speed;
        onGround = verticalCollision = verticalCollisionBelow = y <= 0;
        position = new Vec3(position.x, Math.max(y, 0), position.z);
        deltaMovement = new Vec3(0, onGround ? 0 : speed, 0);
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public boolean onGround() {
        return onGround;
    }

    /**
     * Only the attachments are written here; Minecraft also saves position, motion and more.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.put("neoforge:attachments", attachments);
        return tag;
    }
}
