// Stand-in of Forge 47's mod loader: finds the mods in the classpath entry that holds
// META-INF/mods.toml, constructs them, registers their @Mod.EventBusSubscriber classes and posts
// the loading events in the game's order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final Map<String, IEventBus> MOD_BUSES = new HashMap<>();

    /** Loads the mods once per game; a second call does nothing. */
    public static synchronized void loadMods(Dist dist) throws IOException, ReflectiveOperationException, URISyntaxException {
        if (!MOD_BUSES.isEmpty()) {
            return;
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No mod found: META-INF/mods.toml is not on the classpath");
        }
        URI uri = toml.toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
                // opened before
            }
        }
        Path tomlPath = Path.of(uri);
        List<String> modIds = new ArrayList<>();
        Matcher matcher = MOD_ID.matcher(Files.readString(tomlPath));
        while (matcher.find()) {
            modIds.add(matcher.group(1));
        }
        List<Class<?>> classes = scan(tomlPath.getParent().getParent(), loader);

        for (Class<?> clazz : classes) {
            Mod mod = clazz.getAnnotation(Mod.class);
            if (mod == null) {
                continue;
            }
            if (!modIds.contains(mod.value())) {
                throw new IllegalStateException("Mod class " + clazz.getName() + " names " + mod.value() + ", which mods.toml does not declare");
            }
            IEventBus modBus = new EventBus();
            MOD_BUSES.put(mod.value(), modBus);
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            clazz.getConstructor().newInstance();
            Language.load(mod.value());
        }
        for (Class<?> clazz : classes) {
            Mod.EventBusSubscriber subscriber = clazz.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                // A MOD-bus subscriber with an empty modid finds no bus here and fails below,
                // whereas Forge takes the id of the mod whose file holds the class.
                IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUSES.get(subscriber.modid()) : MinecraftForge.EVENT_BUS;
                if (bus == null) {
                    throw new IllegalStateException(clazz.getName() + " subscribes to the bus of unknown mod " + subscriber.modid());
                }
                bus.register(clazz);
            }
        }
        // RegisterEvent goes out only for these five keys, so DeferredRegister entries for any
        // other registry are never created here; Forge posts it for every registry.
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.f_279569_)) {
            MOD_BUSES.values().forEach(bus -> bus.post(new RegisterEvent(key)));
        }
        MOD_BUSES.values().forEach(bus -> bus.post(new RegisterCapabilitiesEvent()));
        // Setup listeners run one after another on this thread, followed by their enqueued work,
        // while Forge dispatches these events to mods in parallel.
        dispatch(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            dispatch(new FMLClientSetupEvent());
        }
    }

    private static void dispatch(ParallelDispatchEvent event) {
        MOD_BUSES.values().forEach(bus -> bus.post(event));
        event.runEnqueuedWork();
    }

    private static List<Class<?>> scan(Path root, ClassLoader loader) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                } catch (ClassNotFoundException | LinkageError e) {
                    // not loadable here, so no mod class
                }
            }
        }
        return classes;
    }
}
