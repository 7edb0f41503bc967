/*
 * Sets up a fresh game for each test. start prepares the config file, clears the cached ModConfig
 * so the next getInstance reads that file again, loads the host and the mod, and builds a server
 * with its overworld and one player. The instance methods then act on that world: they spawn
 * entities, advance server and client together, and run commands whose chat replies are read back
 * in order through said.
 */
package com.VELVEVAN.cattlestrophic;

import com.VELVEVAN.cattlestrophic.capability.AnimalDataCapability;
import com.VELVEVAN.cattlestrophic.capability.IAnimalData;
import com.VELVEVAN.cattlestrophic.config.ModConfig;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The game as the example starts it: host and mod loaded once per JVM, then a new server per world. */
public final class TestWorld {
    /**
     * The same relative path ModConfig reads, so tests can write or inspect the file it will load.
     */
    public static final Path CONFIG = Path.of("config", "cattlestrophic.json");
    /**
     * These initialisers run in declaration order, so level and player are taken from the server
     * created just above.
     */
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player = server.placeNewPlayer("Dev", 4, 0, 64, 0);
    /**
     * Index into the player's chat list of the first line said has not yet returned.
     */
    private int read;

    /** A world with the default config (null) or with this JSON as the config file. */
    public static TestWorld start(String configJson) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Deleting the file makes ModConfig write and use its defaults; otherwise the given text
        // is what it will parse, valid or not.
        if (configJson == null) {
            Files.deleteIfExists(CONFIG);
        } else {
            Files.writeString(CONFIG, configJson);
        }
        Field instance = ModConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Resetting the cached instance through reflection is what lets each world see its own
        // config, since getInstance only loads while it is null.
        instance.set(null, null);
        Bootstrap.bootStrap();
        ModLoader.loadMods(Dist.CLIENT);
        return new TestWorld();
    }

    public static TestWorld start() throws Exception {
        return start(null);
    }

    public static EntityType<?> type(String id) {
        return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
    }

    public static ItemStack stack(String id, int count) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        return new ItemStack(item, count);
    }

    public static IAnimalData data(Entity entity) {
        return AnimalDataCapability.getAnimalData(entity);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T spawn(String id, double x, double z) {
        // The cast is unchecked, so a caller asking for the wrong class fails with a
        // ClassCastException where the result is assigned; y is always 64.
        T entity = (T) type(id).create(level);
        entity.setPos(x, 64, z);
        level.addFreshEntity(entity);
        return entity;
    }

    /** The local client's copy of a server entity. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T clientCopy(T entity) {
        return (T) Minecraft.m_91087_().f_91073_.getEntity(entity.m_20148_());
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Server first, then client, once each per tick; ModLoadingTest relies on a single
            // tick carrying a packet through.
            server.tickServer();
            Minecraft.m_91087_().tick();
        }
    }

    /** Runs a command as the player and returns the chat lines it got, each as "[COLOUR] text". */
    public String run(String command) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return said();
    }

    /** The chat lines the player got since the last call. */
    public String said() {
        String lines = player.chat.subList(read, player.chat.size()).stream().map(TestWorld::format).collect(Collectors.joining("\n"));
        // Moving the index to the end means each line is returned by exactly one call; with
        // nothing new the result is an empty string.
        read = player.chat.size();
        return lines;
    }

    private static String format(Component line) {
        // The cast expects every chat line to be a MutableComponent; lines without a colour get no
        // prefix.
        var color = ((MutableComponent) line).getColor();
        return (color != null ? "[" + color + "] " : "") + line.getString();
    }
}
