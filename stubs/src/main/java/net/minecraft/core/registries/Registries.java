// Stand-in for Minecraft's Registries: the key of the item registry, which names its tag folder.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public class Registries {
    public static final ResourceLocation ITEM = ResourceLocation.withDefaultNamespace("item");
}
