// Stand-in for Minecraft's ItemCooldowns: the ticks left before an item can be used again.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Cooldown> cooldowns = new HashMap<>();
    private int tickCount;

    public void addCooldown(Item item, int ticks) {
        cooldowns.put(item, new Cooldown(tickCount, tickCount + ticks));
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(cooldown -> cooldown.end <= tickCount);
    }

    /** Counts down from 1 as the cooldown starts to 0 as it ends, at the frame's partial tick. */
    public float getCooldownPercent(Item item, float partialTick) {
        Cooldown cooldown = cooldowns.get(item);
        return cooldown == null ? 0 : Math.clamp((cooldown.end - tickCount - partialTick) / (cooldown.end - cooldown.start), 0, 1);
    }

    private record Cooldown(int start, int end) {
    }
}
