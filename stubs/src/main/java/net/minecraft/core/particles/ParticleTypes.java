// Stand-in for Minecraft's ParticleTypes: the particles that the boots leave.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType SMALL_FLAME = new SimpleParticleType("minecraft:small_flame");
    public static final SimpleParticleType END_ROD = new SimpleParticleType("minecraft:end_rod");
    public static final SimpleParticleType SNOWFLAKE = new SimpleParticleType("minecraft:snowflake");
}
