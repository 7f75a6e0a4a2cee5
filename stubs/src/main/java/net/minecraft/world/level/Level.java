// Stand-in for Minecraft's Level: the world, which prints each particle added to it until it is closed.
package net.minecraft.world.level;

import net.minecraft.core.particles.SimpleParticleType;

public class Level implements AutoCloseable {
    private final boolean clientSide;
    private boolean closed;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public void addParticle(SimpleParticleType type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        if (closed) throw new IllegalStateException("the level is closed");
        System.out.printf("particle %s %.3f %.3f %.3f%n", type, x, y, z);
    }

    @Override
    public void close() {
        closed = true;
    }
}
