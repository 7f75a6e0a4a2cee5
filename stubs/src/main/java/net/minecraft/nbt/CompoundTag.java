// Stand-in for Minecraft's CompoundTag: named values of saved data, printed as {name=value, ...}.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag get(String key) {
        return tags.get(key);
    }

    public void put(String key, Tag value) {
        tags.put(key, value);
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
