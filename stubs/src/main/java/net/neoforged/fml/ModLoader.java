// Stand-in for FML's mod loading: for each META-INF/neoforge.mods.toml on the class path it
// constructs the mod's @Mod class, registers its client @EventBusSubscriber classes, loads its
// configs from config/ and posts the setup events.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();

    /** Each neoforge.mods.toml on the class path, by where it was read from. */
    public static Map<URL, CommentedConfig> modFiles() throws IOException {
        Map<URL, CommentedConfig> files = new LinkedHashMap<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            files.put(url, TomlFormat.instance().createParser().parse(url));
        }
        return files;
    }

    /** Loads the mods once. */
    public static synchronized void load() {
        if (!MODS.isEmpty()) return;
        try {
            for (Map.Entry<URL, CommentedConfig> file : modFiles().entrySet()) {
                // Only the first [[mods]] entry of each file is read here, where FML loads every
                // entry the file lists.
                String modId = file.getValue().<List<Config>>get("mods").get(0).get("modId");
                ModContainer mod = new ModContainer(modId, BusBuilder.builder().markerType(IModBusEvent.class).build());
                MODS.add(mod);
                List<Class<?>> classes = annotatedClasses(file.getKey());
                for (Class<?> type : classes) {
                    if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                        // Only a public constructor taking exactly (IEventBus, ModContainer) is
                        // found here, so any other parameter list throws, where FML also accepts
                        // other lists, such as one with Dist or none.
                        type.getConstructor(IEventBus.class, ModContainer.class).newInstance(mod.eventBus, mod);
                    }
                }
                for (Class<?> type : classes) {
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                        subscribe(type, subscriber.bus() == EventBusSubscriber.Bus.MOD ? mod.eventBus : NeoForge.EVENT_BUS);
                    }
                }
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("The mods failed to load", e);
        }
        loadConfigs();
        for (ModContainer mod : MODS) {
            // Both setup events go to each mod in turn, as if always on the client, where FML
            // posts FMLClientSetupEvent only on the client.
            mod.eventBus.post(new FMLCommonSetupEvent());
            mod.eventBus.post(new FMLClientSetupEvent());
        }
    }

    /** Reads every registered config from config/MODID-TYPE.toml, and tells its mod. */
    public static void loadConfigs() {
        for (ModContainer mod : MODS) {
            mod.configs.forEach((type, spec) -> {
                // Every config type, SERVER included, is read from config/ here, where NeoForge
                // keeps server configs with each world.
                spec.load(Path.of("config", mod.modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
                // A plain ModConfigEvent is posted here, where NeoForge posts its
                // ModConfigEvent.Loading subclass.
                mod.eventBus.post(new ModConfigEvent());
            });
        }
    }

    /** The classes beside the mods.toml that carry an FML annotation; the rest, mixins among them, stay unloaded. */
    private static List<Class<?>> annotatedClasses(URL modsToml) throws IOException, ClassNotFoundException, URISyntaxException {
        URI uri = modsToml.toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException opened) {
                // read before
            }
        }
        Path root = Path.of(uri).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class") && new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/")) {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
                }
            }
        }
        return classes;
    }

    /** Puts the subscriber's static listeners on the bus that its annotation names. */
    private static void subscribe(Class<?> subscriber, IEventBus bus) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                Class<? extends Event> event = method.getParameterTypes()[0].asSubclass(Event.class);
                method.setAccessible(true);
                listen(bus, event, method);
            }
        }
    }

    private static <T extends Event> void listen(IEventBus bus, Class<T> event, Method method) {
        bus.addListener(event, posted -> {
            try {
                method.invoke(null, posted);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
