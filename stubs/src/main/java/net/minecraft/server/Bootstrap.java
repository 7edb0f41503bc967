// Stand-in of Minecraft 1.20.1: registers the vanilla content the host itself has: the items of the
// death drops, the default config's foods and the lead, and the entity types, each with its fixed drop.
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
    private static boolean isBootstrapped;

    public static synchronized void bootStrap() {
        if (isBootstrapped) {
            return;
        }
        isBootstrapped = true;
        ForgeRegistries.ITEMS.register(new ResourceLocation("lead"), Items.f_42655_);
        for (String id : new String[] {"beef", "mutton", "porkchop", "chicken", "bone", "rotten_flesh", "wheat", "carrot",
                "potato", "beetroot", "wheat_seeds", "melon_seeds", "pumpkin_seeds", "beetroot_seeds"}) {
            ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
        }
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("item"), EntityType.ITEM);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("player"), EntityType.PLAYER);
        animal("cow", 0.9F, 1.4F, 10, "beef", 2);
        animal("sheep", 0.9F, 1.3F, 8, "mutton", 2);
        animal("pig", 0.9F, 0.9F, 10, "porkchop", 2);
        animal("chicken", 0.4F, 0.7F, 4, "chicken", 1);
        animal("wolf", 0.6F, 0.85F, 8, "bone", 1);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("zombie"),
                new EntityType<>(Mob::new, 0.6F, 1.95F, 20, drop("rotten_flesh", 1)));
    }

    /**
     * Each type's drop is a single ItemStack built here; Minecraft instead rolls each type's loot
     * table, so its counts vary.
     */
    private static void animal(String id, float width, float height, float health, String dropId, int dropCount) {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id),
                new EntityType<>(Animal::new, width, height, health, drop(dropId, dropCount)));
    }

    private static ItemStack drop(String id, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count);
    }
}
