// Stand-in for Minecraft's TagKey: a tag of a registry, filled from every
// data/<namespace>/tags/<registry>/<path>.json on the class path, as data packs add to it.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<String>> ENTRIES = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceLocation registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(T entry) {
        return ENTRIES.computeIfAbsent(this, TagKey::read).contains(entry.toString());
    }

    private static Set<String> read(TagKey<?> tag) {
        Set<String> entries = new HashSet<>();
        String file = "data/" + tag.location.namespace() + "/tags/" + tag.registry.path() + "/" + tag.location.path() + ".json";
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    // Values are kept as plain text: unlike Minecraft, a #tag reference is not
                    // expanded and an object entry is not read.
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) entries.add(value.getAsString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return entries;
    }
}
