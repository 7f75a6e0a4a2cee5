// Stand-in for Minecraft's Item: an item type, known by its registry id.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class Item {
    private final ResourceLocation id;

    public Item(ResourceLocation id) {
        this.id = id;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public Holder<Item> builtInRegistryHolder() {
        return this::toString;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
