// Stand-in for Minecraft's Holder: an entry of a registry, known by its id.
package net.minecraft.core;

public interface Holder<T> {
    String getRegisteredName();
}
