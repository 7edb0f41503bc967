/*
 * Checks how the mod changes breeding, leashing and loot. Tests spawn animals in a TestWorld and
 * set domestication through data(...) or the /animal command. They then breed the animals, have
 * the player interact with an item in hand, or kill them, and compare the results under configs
 * that change chances or multipliers or disable the mod. The helpers breedWildWithTame, drops and
 * newItems count what a single breed or death adds to the level.
 */
package com.VELVEVAN.cattlestrophic.event;

import static com.VELVEVAN.cattlestrophic.TestWorld.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.VELVEVAN.cattlestrophic.TestWorld;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class BreedingLeashLootTest {
    @Test
    void domesticatedParentsHaveADomesticatedBabyThatStaysSo() throws Exception {
        TestWorld world = TestWorld.start();
        Animal mother = world.spawn("minecraft:cow", 2, 2);
        Animal father = world.spawn("minecraft:cow", 3, 3);
        // Domesticates every entity that @e matches, so both parents are domesticated.
        world.run("/animal domesticate @e true");

        mother.spawnChildFromBreeding(world.level, father);

        Animal baby = (Animal) world.level.getAllEntities().get(3);
        // The baby is expected as the fourth entity, domesticated like its parents and given the
        // join defaults (hunger 100, init mark 1).
        assertTrue(baby.m_6162_());
        assertTrue(data(baby).isDomesticated());
        assertEquals(100, data(baby).getHungerLevel());
        assertEquals(1, baby.getPersistentData().m_128451_("CattlestrophicInitialized"));
        assertEquals(6000, mother.m_146764_());
    }

    @Test
    void aWildParentBreedsOnlyByChanceAndADisabledModLeavesBreedingAlone() throws Exception {
        // Chance 0 blocks the baby of a wild and a tame parent and chance 1 allows it; with the
        // mod off the chance is ignored.
        assertEquals(0, breedWildWithTame("{\"wildAnimalBreedChance\": 0}"));
        assertEquals(1, breedWildWithTame("{\"wildAnimalBreedChance\": 1}"));
        assertEquals(1, breedWildWithTame("{\"wildAnimalBreedChance\": 0, \"modEnabled\": false}"));
    }

    /**
     * Breeds a wild pig with a tame one and returns how many entities exceed the three counted as
     * present before; both parents end at 6000 in m_146764_ whether or not a baby appeared.
     */
    private static int breedWildWithTame(String config) throws Exception {
        TestWorld world = TestWorld.start(config);
        Animal wild = world.spawn("minecraft:pig", 2, 2);
        Animal tame = world.spawn("minecraft:pig", 3, 3);
        data(tame).setDomesticated(true);
        wild.spawnChildFromBreeding(world.level, tame);
        assertEquals(6000, wild.m_146764_());
        assertEquals(6000, tame.m_146764_());
        return world.level.getAllEntities().size() - 3;
    }

    @Test
    void wildAnimalsRefuseALeadUnlessTheConfigAllowsIt() throws Exception {
        TestWorld world = TestWorld.start();
        Animal wild = world.spawn("minecraft:sheep", 2, 2);
        Animal tame = world.spawn("minecraft:sheep", 3, 3);
        data(tame).setDomesticated(true);
        // Two of item f_42655_ in slot 0, so a refused interaction can be seen to use none.
        world.player.getInventory().m_6836_(0, new ItemStack(Items.f_42655_, 2));

        // A wild sheep yields PASS: no leash holder, both items kept, and the refusal text on the
        // action bar.
        assertEquals(InteractionResult.PASS, world.player.interactOn(wild, InteractionHand.MAIN_HAND));
        assertNull(wild.getLeashHolder());
        assertEquals(2, world.player.getInventory().getSelected().m_41613_());
        assertEquals("Wild animals cannot be led. Domesticate it first.", world.player.actionBar.getString());

        assertEquals(InteractionResult.SUCCESS, world.player.interactOn(tame, InteractionHand.MAIN_HAND));
        assertSame(world.player, tame.getLeashHolder());

        // With preventLeashingWildAnimals false a wild sheep is leashed like a tame one.
        world = TestWorld.start("{\"preventLeashingWildAnimals\": false}");
        wild = world.spawn("minecraft:sheep", 2, 2);
        world.player.getInventory().m_6836_(0, new ItemStack(Items.f_42655_, 1));
        world.player.interactOn(wild, InteractionHand.MAIN_HAND);
        assertSame(world.player, wild.getLeashHolder());
    }

    @Test
    void dropsGrowForDomesticatedAndShrinkForWildAffectedAnimals() throws Exception {
        TestWorld world = TestWorld.start();
        Animal tame = world.spawn("minecraft:cow", 2, 2);
        data(tame).setDomesticated(true);
        // With default multipliers a tame cow drops 3 and a wild one 1; the wolf and the zombie,
        // which the mod leaves alone, drop 1.
        assertEquals(3, drops(world, tame));
        assertEquals(1, drops(world, world.spawn("minecraft:cow", 3, 3)));
        assertEquals(1, drops(world, world.spawn("minecraft:wolf", 4, 4)));
        assertEquals(1, drops(world, world.spawn("minecraft:zombie", 5, 5)));

        // A 0.75 penalty on the 2 a cow drops with the mod off gives 1.5, which must come out as 1
        // or 2 across 100 deaths; a bonus multiplier of 0 leaves a tame cow with no item entities
        // at all.
        world = TestWorld.start("{\"wildAnimalLootPenaltyMultiplier\": 0.75, \"domesticatedAnimalLootBonusMultiplier\": 0}");
        Set<Integer> counts = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            counts.add(drops(world, world.spawn("minecraft:cow", i, 8)));
        }
        assertEquals(Set.of(1, 2), counts); // 1.5 rounded either way
        Animal starved = world.spawn("minecraft:cow", 2, 2);
        data(starved).setDomesticated(true);
        assertEquals(List.of(), newItems(world, starved));

        world = TestWorld.start("{\"modEnabled\": false}");
        // With the mod disabled a cow drops its unchanged 2.
        assertEquals(2, drops(world, world.spawn("minecraft:cow", 2, 2)));
    }

    /**
     * Sums m_41613_ over the m_32055_() of each item entity newItems finds, so items count by
     * stack size, not by entity.
     */
    private static int drops(TestWorld world, LivingEntity victim) {
        return newItems(world, victim).stream().mapToInt(item -> item.m_32055_().m_41613_()).sum();
    }

    /**
     * Lists the entities before m_6074_ is called on the victim and keeps only the ItemEntity
     * objects missing from that list, the items its death added.
     */
    private static List<ItemEntity> newItems(TestWorld world, LivingEntity victim) {
        List<Entity> before = world.level.getAllEntities();
        victim.m_6074_();
        return world.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity && !before.contains(e))
                .map(ItemEntity.class::cast).toList();
    }
}
