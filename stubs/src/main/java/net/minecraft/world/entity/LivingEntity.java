// Stand-in for Minecraft's LivingEntity: body yaw, walk animation and the item in the main hand.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public float yBodyRot;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    private ItemStack mainHandItem = ItemStack.EMPTY;

    protected LivingEntity(Level level, Vec3 position) {
        super(level, position);
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHandItem = stack;
    }
}
