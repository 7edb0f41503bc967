/*
 * Runs the /animal command as the world's player and compares the coloured chat replies.
 * domesticate, hunger and age change every animal the selector matches, and stats reports each
 * one. Bad arguments, unknown subcommands and a second player all leave the cow as it was.
 */
package com.VELVEVAN.cattlestrophic.command;

import static com.VELVEVAN.cattlestrophic.TestWorld.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.VELVEVAN.cattlestrophic.TestWorld;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;

class AnimalDebugCommandTest {
    @Test
    void theSubcommandsChangeAndReportTheAnimals() throws Exception {
        TestWorld world = TestWorld.start();
        Animal cow = world.spawn("minecraft:cow", 2, 2);
        Animal sheep = world.spawn("minecraft:sheep", 4, 4);
        world.spawn("minecraft:zombie", 6, 6);

        // @e also matches the zombie and the player, but only the cow and the sheep count as
        // animals.
        assertEquals("[GREEN] Set 2 animals to domesticated", world.run("/animal domesticate @e true"));
        assertEquals("[GREEN] Set hunger level of 1 animals to 30", world.run("/animal hunger @e[type=minecraft:cow] 30"));
        // The sheep is selected by its m_20148_ value written out as text.
        assertEquals("[GREEN] Set age of 1 animals to 120", world.run("/animal age " + sheep.m_20148_() + " 120"));
        // A negative value shows up in stats as a growth time of 500 ticks and a positive one as a
        // breeding cooldown of 700.
        sheep.m_146762_(-500);
        cow.m_146762_(700);

        // Maximum age is 150 because both animals are domesticated; the colour follows the value,
        // so hunger 30 is gold and 100 green, and age 0 is green and 120 red.
        assertEquals("""
                [GOLD] === Animal Stats: entity.minecraft.cow ===
                [GREEN] Domesticated: true
                [GOLD] Hunger: 30/100
                [GREEN] Age: 0/150
                [YELLOW] Breeding Cooldown: 700 ticks
                [GOLD] === Animal Stats: entity.minecraft.sheep ===
                [GREEN] Domesticated: true
                [GREEN] Hunger: 100/100
                [RED] Age: 120/150
                [AQUA] Growth Time: 500 ticks""", world.run("/animal stats @e"));
        assertEquals("[GREEN] Set 1 animals to wild", world.run("/animal domesticate @e[type=minecraft:cow] false"));
        // Once wild, the cow's maximum becomes the wild 100; the fourth line is its age.
        assertEquals("[GREEN] Age: 0/100", world.run("/animal stats @e[type=minecraft:cow]").split("\n")[3]);
        assertEquals("[RED] No valid animals found", world.run("/animal age @e[type=minecraft:zombie] 5"));
    }

    @Test
    void badInputAndNonOperatorsChangeNothing() throws Exception {
        TestWorld world = TestWorld.start();
        Animal cow = world.spawn("minecraft:cow", 2, 2);

        assertEquals("[RED] Integer must not be more than 100, found 101", world.run("/animal hunger @e 101"));
        assertEquals("[RED] Integer must not be less than 0, found -1", world.run("/animal age @e -1"));
        assertEquals("[RED] Invalid bool, expected true or false but found 'yes'", world.run("/animal domesticate @e yes"));
        assertEquals("[RED] Unknown or incomplete command", world.run("/animal feed @e 5"));
        assertEquals("[RED] Unknown or incomplete command", world.run("/animal hunger @e"));
        assertEquals("[RED] Unknown selector type '@x'", world.run("/animal domesticate @x true"));
        assertEquals("[RED] Unknown entity type 'minecraft:unicorn'", world.run("/animal domesticate @e[type=minecraft:unicorn] true"));
        // The cow still has its starting hunger of 100 and age 0, so none of the failed commands
        // touched it.
        assertEquals(100, data(cow).getHungerLevel());
        assertEquals(0, data(cow).getAgeCounter());

        ServerPlayer guest = world.server.placeNewPlayer("Guest", 0, 1, 64, 1);
        // The second player is placed with 0 where the main one has 4, and gets the
        // unknown-command reply instead of a change.
        world.server.getCommands().performPrefixedCommand(guest.createCommandSourceStack(), "/animal domesticate @e true");
        assertEquals("Unknown or incomplete command", guest.chat.get(0).getString());
        assertFalse(data(cow).isDomesticated());
    }
}
