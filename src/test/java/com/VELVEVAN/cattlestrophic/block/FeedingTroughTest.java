/*
 * Drives the feeding trough through a placed block, in a fresh world per test. The tests cover
 * placement and facing, opening its menu and drawing its screen, and shift-click transfers between
 * its 54 slots and the player's inventory. They also cover feeding of nearby domesticated animals
 * on a cooldown, and keeping or dropping the contents when saved or broken. Each test places the
 * trough at the fixed POS through the place helper, then works on the returned block entity.
 */
package com.VELVEVAN.cattlestrophic.block;

import static com.VELVEVAN.cattlestrophic.TestWorld.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.VELVEVAN.cattlestrophic.TestWorld;
import com.VELVEVAN.cattlestrophic.block.entity.FeedingTroughBlockEntity;
import com.VELVEVAN.cattlestrophic.screen.FeedingTroughScreen;
import com.VELVEVAN.cattlestrophic.screen.FeedingTroughScreenHandler;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

class FeedingTroughTest {
    private static final BlockPos POS = new BlockPos(0, 64, 5);

    /**
     * Two troughs go into slot 0 so that placing from the selected stack leaves one, as the first
     * test checks; the block entity found at POS is returned.
     */
    private static FeedingTroughBlockEntity place(TestWorld world) {
        world.player.getInventory().m_6836_(0, TestWorld.stack("cattlestrophic:feeding_trough", 2));
        ((BlockItem) world.player.getInventory().getSelected().m_41720_())
                .place(new BlockPlaceContext(world.player, InteractionHand.MAIN_HAND, POS));
        return (FeedingTroughBlockEntity) world.level.m_7702_(POS);
    }

    @Test
    void placedTroughFacesThePlayerAndStartsEmpty() throws Exception {
        TestWorld world = TestWorld.start();
        world.player.setYRot(90); // facing west
        FeedingTroughBlockEntity trough = place(world);

        // The player looks west, so the trough faces east, back toward the player.
        assertEquals(Direction.EAST, world.level.m_8055_(POS).m_61143_(FeedingTroughBlock.FACING));
        assertEquals(false, world.level.m_8055_(POS).m_61143_(FeedingTroughBlock.FILLED));
        assertSame(world.level, trough.m_58904_());
        assertEquals(1, world.player.getInventory().getSelected().m_41613_());
    }

    @Test
    void usingItOpensItsMenuAndTheClientsScreen() throws Exception {
        TestWorld world = TestWorld.start();
        FeedingTroughBlockEntity trough = place(world);

        // Using the block state as the player would opens the server menu, and the client screen
        // follows.
        world.level.m_8055_(POS).use(world.level, world.player, InteractionHand.MAIN_HAND, new BlockHitResult(POS));

        FeedingTroughScreenHandler menu = (FeedingTroughScreenHandler) world.player.containerMenu;
        // 90 slots: the trough's 54 first, indexes 0 to 53, then the player's 36, indexes 54 to
        // 89.
        assertEquals(90, menu.f_38839_.size());
        assertSame(trough, menu.f_38839_.get(53).container);
        assertSame(world.player.getInventory(), menu.f_38839_.get(89).container);
        FeedingTroughScreen screen = assertInstanceOf(FeedingTroughScreen.class, Minecraft.m_91087_().screen);
        assertEquals(90, screen.getMenu().f_38839_.size());
        GuiGraphics graphics = new GuiGraphics();
        // The drawn list shows the chest-sized texture centred: (427 - 176) / 2 rounds down to 125
        // across and (240 - 222) / 2 is 9 down, with the two labels placed relative to it.
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals(List.of("gradient 0 0 427 240",
                "blit minecraft:textures/gui/container/generic_54.png 125 9 0 0 176 222",
                "text \"Feeding Trough\" 8 6 404040",
                "text \"container.inventory\" 8 128 404040"), graphics.drawn);
    }

    @Test
    void shiftClickMovesStacksBetweenTroughAndPlayer() throws Exception {
        TestWorld world = TestWorld.start();
        FeedingTroughBlockEntity trough = place(world);
        // The menu is built straight from the block entity, so no block use or screen is involved.
        FeedingTroughScreenHandler menu = (FeedingTroughScreenHandler) trough.m_7208_(1, world.player.getInventory(), world.player);
        trough.m_6836_(0, TestWorld.stack("minecraft:wheat", 10));
        trough.m_6836_(3, TestWorld.stack("minecraft:wheat", 60));

        // Menu slot 89 is inventory slot 8, where the 10 wheat land.
        menu.m_7648_(world.player, 0); // to the player's last free slot
        assertTrue(trough.m_8020_(0).m_41619_());
        assertEquals(10, world.player.getInventory().m_8020_(8).m_41613_());

        // The partial stack in slot 3 is topped up before any empty slot is used, even though slot
        // 0 comes first.
        menu.m_7648_(world.player, 89); // back: 4 onto the 60, 6 into the first free slot
        assertEquals(64, trough.m_8020_(3).m_41613_());
        assertEquals(6, trough.m_8020_(0).m_41613_());
        assertTrue(world.player.getInventory().m_8020_(8).m_41619_());

        for (int slot = 0; slot < 54; slot++) {
            trough.m_6836_(slot, TestWorld.stack("minecraft:carrot", 64));
        }
        world.player.getInventory().m_6836_(9, TestWorld.stack("minecraft:wheat", 5));
        // With all 54 slots holding full carrot stacks nothing fits, so shifting menu slot 54,
        // which is inventory slot 9, returns an empty stack and leaves the 5 wheat in place.
        assertTrue(menu.m_7648_(world.player, 54).m_41619_());
        assertEquals(5, world.player.getInventory().m_8020_(9).m_41613_());
    }

    @Test
    void itFeedsDomesticatedAnimalsInRangeWithTheirFood() throws Exception {
        TestWorld world = TestWorld.start();
        FeedingTroughBlockEntity trough = place(world);
        // Only cow should eat: wildCow is not domesticated, farCow is 20 blocks from the trough
        // against the default range of 8, and wheat is not among the pig's default foods.
        Animal cow = world.spawn("minecraft:cow", 1, 6);
        Animal wildCow = world.spawn("minecraft:cow", 2, 6);
        Animal farCow = world.spawn("minecraft:cow", 20, 5);
        Animal pig = world.spawn("minecraft:pig", 0, 7);
        for (Animal animal : List.of(cow, wildCow, farCow, pig)) {
            data(animal).setDomesticated(animal != wildCow);
            data(animal).setHungerLevel(40);
        }
        trough.m_6836_(0, TestWorld.stack("minecraft:wheat", 2));
        // Filling the trough sets FILLED at once, before any tick.
        assertEquals(true, world.level.m_8055_(POS).m_61143_(FeedingTroughBlock.FILLED));

        world.tick(1);
        // One wheat raises hunger by the default feeding amount of 20, from 40 to 60.
        assertEquals(60, data(cow).getHungerLevel());
        assertEquals(1, trough.m_8020_(0).m_41613_());
        assertEquals(List.of(40, 40, 40), List.of(data(wildCow).getHungerLevel(), data(farCow).getHungerLevel(),
                data(pig).getHungerLevel()));
        // With the default hunger rate that is 600 / 4.
        assertEquals(150, trough.getFeedingCooldown()); // a quarter of the hunger rate

        // The next feeding waits the full 150 ticks: after 149 the cow is unchanged, and on the
        // 150th it eats the second wheat.
        world.tick(149);
        assertEquals(60, data(cow).getHungerLevel());
        world.tick(1);
        assertEquals(80, data(cow).getHungerLevel());
        assertTrue(trough.m_7983_());
        // Eating the last wheat empties the trough and clears FILLED again.
        assertEquals(false, world.level.m_8055_(POS).m_61143_(FeedingTroughBlock.FILLED));

        // A new world whose file sets only maxAnimalsPerTrough; everything else keeps its default.
        world = TestWorld.start("{\"maxAnimalsPerTrough\": 1}");
        trough = place(world);
        // The far sheep is spawned first, so feeding only the near one shows the single place goes
        // to the nearer animal rather than the first spawned.
        Animal far = world.spawn("minecraft:sheep", 4, 8);
        Animal near = world.spawn("minecraft:sheep", 1, 6);
        for (Animal animal : List.of(far, near)) {
            data(animal).setDomesticated(true);
            data(animal).setHungerLevel(40);
        }
        trough.m_6836_(0, TestWorld.stack("minecraft:wheat", 2));
        world.tick(1);
        assertEquals(List.of(40, 60), List.of(data(far).getHungerLevel(), data(near).getHungerLevel()));
    }

    @Test
    void breakingDropsTheContentsAndSavingKeepsThem() throws Exception {
        for (boolean creative : new boolean[] {false, true}) {
            TestWorld world = TestWorld.start();
            FeedingTroughBlockEntity trough = place(world);
            trough.m_6836_(7, TestWorld.stack("minecraft:wheat", 12));
            trough.setFeedingCooldown(33);
            // A second block entity loaded from the first's saved tag must come back with the slot
            // 7 stack and the cooldown.
            FeedingTroughBlockEntity loaded = new FeedingTroughBlockEntity(POS, world.level.m_8055_(POS));
            loaded.m_142466_(trough.saveWithoutMetadata());
            assertEquals(12, loaded.m_8020_(7).m_41613_());
            assertEquals(33, loaded.getFeedingCooldown());

            world.player.m_150110_().f_35937_ = creative;
            world.player.gameMode.destroyBlock(POS);
            assertNull(world.level.m_8055_(POS));
            // only a survival break drops the trough itself, by its loot table
            assertEquals(creative ? List.of("12 minecraft:wheat") : List.of("12 minecraft:wheat", "1 cattlestrophic:feeding_trough"), dropped(world));
        }
        TestWorld world = TestWorld.start();
        place(world).m_6836_(0, TestWorld.stack("minecraft:wheat", 5));
        world.level.removeBlock(POS); // removed by no player, as an explosion does
        assertEquals(List.of("5 minecraft:wheat"), dropped(world));
    }

    /**
     * Lists the item entities inside the one-block box at POS, each as its stack's text, such as
     * 12 minecraft:wheat.
     */
    private static List<String> dropped(TestWorld world) {
        List<ItemEntity> drops = world.level.m_45976_(ItemEntity.class, new AABB(POS.x(), POS.y(), POS.z(), POS.x() + 1, POS.y() + 1, POS.z() + 1));
        return drops.stream().map(drop -> drop.m_32055_().toString()).toList();
    }
}
