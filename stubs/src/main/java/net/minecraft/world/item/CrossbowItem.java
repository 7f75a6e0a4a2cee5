// Stand-in for Minecraft's CrossbowItem.
package net.minecraft.world.item;

public class CrossbowItem {
    /** Whether the crossbow holds a loaded projectile; nothing loads one here. */
    public static boolean isCharged(ItemStack stack) {
        return false;
    }
}
