// The example (part of the stand-in): the single-player game in one JVM. It boots the host, loads the mod
// from the classpath, starts the integrated server with its overworld, joins the operator Dev at
// 0 64 0, then runs each console line as a command of Dev's. Besides the mod's commands there are
// two host commands: /summon <entity> <x> <y> <z> and /tick <n> (n ticks of server and client).
// Every chat line Dev receives is printed, its colour in brackets; input ends at EOF or "stop".
package net.minecraft.server;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    /**
     * Any registered type is accepted, including player; Minecraft's summon rejects types that
     * cannot be summoned, such as the player.
     */
    private static final ArgumentType<EntityType<?>> ENTITY_TYPE = reader -> {
        String id = reader.readUnquotedString();
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
        if (type == null) {
            throw new CommandSyntaxException("Unknown entity: " + id);
        }
        return type;
    };
    private static final ArgumentType<Double> COORDINATE = StringReader::readDouble;

    public static void main(String[] args) throws Exception {
        Bootstrap.bootStrap();
        ModLoader.loadMods(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        registerHostCommands(server);
        ServerPlayer dev = server.placeNewPlayer("Dev", 4, 0, 64, 0);
        System.out.println(dev.getName() + " joined the overworld at 0 64 0. Type commands, one a line; stop ends.");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int printed = 0;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.equals("stop") || line.equals("/stop")) {
                break;
            }
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), line);
            for (; printed < dev.chat.size(); printed++) {
                Component message = dev.chat.get(printed);
                var color = message instanceof MutableComponent mutable ? mutable.getColor() : null;
                System.out.println((color != null ? "[" + color + "] " : "") + message.getString());
            }
        }
    }

    private static void registerHostCommands(MinecraftServer server) {
        var dispatcher = server.getCommands().getDispatcher();
        // Unlike Minecraft's summon, all three coordinates are required and read as plain numbers,
        // with no ~ or ^ forms and no default at the source's position.
        dispatcher.register(Commands.m_82127_("summon").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("entity", ENTITY_TYPE)
                        .then(Commands.m_82129_("x", COORDINATE).then(Commands.m_82129_("y", COORDINATE)
                                .then(Commands.m_82129_("z", COORDINATE).executes(context -> {
                                    EntityType<?> type = context.getArgument("entity", EntityType.class);
                                    Entity entity = type.create(server.overworld());
                                    entity.setPos(context.getArgument("x", Double.class), context.getArgument("y", Double.class),
                                            context.getArgument("z", Double.class));
                                    server.overworld().addFreshEntity(entity);
                                    context.getSource().m_288197_(() -> Component.m_237113_("Summoned new "
                                            + Component.m_237115_(type.m_20675_()).getString()), true);
                                    return 1;
                                }))))));
        dispatcher.register(Commands.m_82127_("tick").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("count", IntegerArgumentType.integer(1)).executes(context -> {
                    int count = IntegerArgumentType.getInteger(context, "count");
                    for (int i = 0; i < count; i++) {
                        server.tickServer();
                        Minecraft.m_91087_().tick();
                    }
                    context.getSource().m_288197_(() -> Component.m_237113_("Ran " + count + " ticks; game time "
                            + server.overworld().m_46467_()), true);
                    return count;
                })));
    }
}
