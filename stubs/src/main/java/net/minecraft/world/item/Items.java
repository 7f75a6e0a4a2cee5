// Stand-in for Minecraft's Items: the items that the code names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air");
    public static final Item CROSSBOW = register("crossbow");

    private static Item register(String path) {
        return BuiltInRegistries.ITEM.computeIfAbsent(ResourceLocation.withDefaultNamespace(path), Item::new);
    }
}
