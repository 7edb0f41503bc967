/*
 * Boots a world and checks in one pass that the mod's registrations are in place and that its
 * parts work together. The trough's block, block entity, menu and item share one id, and the
 * creative tab lists the three items in order. A spawned cow is initialised, and server data
 * reaches the client copy. The menu type opens its screen, the /animal command answers, and loot
 * from a domesticated cow is raised.
 */
package com.VELVEVAN.cattlestrophic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.VELVEVAN.cattlestrophic.block.FeedingTroughBlock;
import com.VELVEVAN.cattlestrophic.block.ModBlocks;
import com.VELVEVAN.cattlestrophic.capability.AnimalDataCapability;
import com.VELVEVAN.cattlestrophic.item.AnimalFeedItem;
import com.VELVEVAN.cattlestrophic.item.AnimalInspectorItem;
import com.VELVEVAN.cattlestrophic.item.ModCreativeTab;
import com.VELVEVAN.cattlestrophic.network.SyncAnimalDataS2CPacket;
import com.VELVEVAN.cattlestrophic.screen.FeedingTroughScreen;
import com.VELVEVAN.cattlestrophic.screen.ModScreenHandlers;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

class ModLoadingTest {
    /**
     * The single id under which the trough is expected in four registries.
     */
    private static final ResourceLocation TROUGH = new ResourceLocation("cattlestrophic:feeding_trough");

    @Test
    void theLoaderFindsTheModAndEverythingItRegisters() throws Exception {
        TestWorld world = TestWorld.start();

        assertInstanceOf(FeedingTroughBlock.class, ForgeRegistries.BLOCKS.getValue(TROUGH));
        assertSame(ModBlocks.FEEDING_TROUGH_BLOCK_ENTITY.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(TROUGH));
        assertSame(ModScreenHandlers.FEEDING_TROUGH_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(TROUGH));
        assertInstanceOf(AnimalInspectorItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("cattlestrophic:animal_inspector")));
        assertInstanceOf(AnimalFeedItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("cattlestrophic:animal_feed")));
        // The trough item must be a BlockItem whose block is the very instance registered under
        // the same id.
        assertSame(ForgeRegistries.BLOCKS.getValue(TROUGH), ((BlockItem) ForgeRegistries.ITEMS.getValue(TROUGH)).getBlock());
        CreativeModeTab creativeTab = ModCreativeTab.CATTLESTROPHIC_TAB.get();
        assertEquals("Cattlestrophic!", creativeTab.getDisplayName().getString());
        assertInstanceOf(AnimalFeedItem.class, creativeTab.getIconItem().m_41720_());
        // Only the path part of each id is compared, and in order, so the tab's display order is
        // part of what is checked.
        List<String> tab = creativeTab.getDisplayItems(new CreativeModeTab.ItemDisplayParameters(true))
                .stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).getPath()).toList();
        assertEquals(List.of("animal_inspector", "animal_feed", "feeding_trough"), tab);
        assertTrue(AnimalDataCapability.ANIMAL_DATA.isRegistered());

        // AnimalEventHandler on the Forge bus sets up a joining animal; the channel carries its data.
        Animal cow = world.spawn("minecraft:cow", 2, 2);
        // An int of 1 under this persistent key shows the join handling ran for the cow.
        assertEquals(1, cow.getPersistentData().m_128451_("CattlestrophicInitialized"));
        TestWorld.data(cow).setDomesticated(true);
        SyncAnimalDataS2CPacket.sendToAll(cow);
        // The flag was set on the server side only, so the client copy can only see it after the
        // packet and one tick of both sides.
        world.tick(1);
        assertTrue(TestWorld.data(TestWorld.clientCopy(cow)).isDomesticated());

        // The client has the trough's screen; the mod's own instance registered /animal.
        MenuScreens.create(ModScreenHandlers.FEEDING_TROUGH_MENU.get(), Minecraft.m_91087_(), 1, Component.m_237113_("t"));
        assertInstanceOf(FeedingTroughScreen.class, Minecraft.m_91087_().screen);
        assertTrue(world.run("/animal stats @e").startsWith("[GOLD] === Animal Stats: entity.minecraft.cow ==="));

        // LootModifierHandler on the Forge bus: a domesticated cow's 2 beef become 3.
        cow.m_6074_();
        // The box spans x and z from 0 to 5 and y from 0 to 100, so it holds the cow spawned at
        // (2, 64, 2); only the first item entity found is checked.
        assertEquals(3, world.level.m_45976_(ItemEntity.class, new AABB(0, 0, 0, 5, 100, 5)).get(0).m_32055_().m_41613_());
    }
}
