// Stand-in for Minecraft's BuiltInRegistries: the items, by id.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    /**
     * A plain map that grows on lookup, unlike Minecraft's registry, which is frozen after
     * loading.
     */
    public static final Map<ResourceLocation, Item> ITEM = new ConcurrentHashMap<>();
}
