/*
 * Checks the mod's two items through player interactions in a TestWorld: animal feed, which raises
 * a domesticated animal's hunger and uses one item, and the animal inspector, which prints an
 * animal's state as chat lines. Each case compares the returned InteractionResult, the stack count
 * and the lines from world.said(), which returns only the lines since its previous call, plus
 * particles and sounds the level recorded.
 */
package com.VELVEVAN.cattlestrophic.item;

import static com.VELVEVAN.cattlestrophic.TestWorld.clientCopy;
import static com.VELVEVAN.cattlestrophic.TestWorld.data;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.VELVEVAN.cattlestrophic.TestWorld;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

class AnimalItemsTest {
    @Test
    void feedFillsHungryDomesticatedAnimalsAndRefusesTheRest() throws Exception {
        TestWorld world = TestWorld.start();
        ItemStack feed = TestWorld.stack("cattlestrophic:animal_feed", 5);
        world.player.getInventory().m_6836_(0, feed);
        Animal cow = world.spawn("minecraft:cow", 2, 2);
        data(cow).setDomesticated(true);

        data(cow).setHungerLevel(50);
        // One feed adds 35: 50 becomes 85 and one item is used, with 10 particles of f_123748_ and
        // the sound f_11912_.
        assertEquals(InteractionResult.SUCCESS, feed(world.player, cow));
        assertEquals("[GREEN] Fed animal: 85/100 hunger", world.said());
        assertEquals(4, feed.m_41613_());
        assertEquals(ParticleTypes.f_123748_, world.level.particles.get(0).type());
        assertEquals(10, world.level.particles.get(0).count());
        assertEquals(SoundEvents.f_11912_, world.level.sounds.get(0).sound());
        // 90 + 35 would be 125, so hunger stops at the cap of 100.
        data(cow).setHungerLevel(90);
        feed(world.player, cow);
        assertEquals("[GREEN] Fed animal: 100/100 hunger", world.said());
        assertEquals(3, feed.m_41613_());

        // Refusals: the full cow gives FAIL with the yellow note, a wild cow the domestication
        // message, a wolf the unaffected-type message, and a zombie PASS with no message; none
        // uses an item, so the count stays 3.
        assertEquals(InteractionResult.FAIL, feed(world.player, cow));
        feed(world.player, world.spawn("minecraft:cow", 3, 3));
        feed(world.player, world.spawn("minecraft:wolf", 4, 4));
        assertEquals(InteractionResult.PASS, feed(world.player, world.spawn("minecraft:zombie", 5, 5)));
        assertEquals("""
                [YELLOW] This animal is not hungry.
                [RED] Only domesticated animals can be fed with this item.
                [RED] This animal type is not affected by the mod.""", world.said());
        assertEquals(3, feed.m_41613_());

        // With f_35937_ set on the player's m_150110_() the feed still adds 35 but the stack is
        // not reduced.
        world.player.m_150110_().f_35937_ = true;
        data(cow).setHungerLevel(50);
        feed(world.player, cow);
        assertEquals(85, data(cow).getHungerLevel());
        assertEquals(3, feed.m_41613_());

        // The client only swings its hand.
        Player client = Minecraft.m_91087_().player;
        // On the client copy the interaction reports SUCCESS yet changes neither hunger (still
        // 100) nor the stack of 1.
        client.getInventory().m_6836_(0, TestWorld.stack("cattlestrophic:animal_feed", 1));
        data(clientCopy(cow)).setDomesticated(true);
        assertEquals(InteractionResult.SUCCESS, feed(client, clientCopy(cow)));
        assertEquals(100, data(clientCopy(cow)).getHungerLevel());
        assertEquals(1, client.getInventory().getSelected().m_41613_());
    }

    private static InteractionResult feed(Player player, Entity target) {
        return player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    @Test
    void theInspectorReportsAnAnimalsState() throws Exception {
        TestWorld world = TestWorld.start();
        world.player.getInventory().m_6836_(0, TestWorld.stack("cattlestrophic:animal_inspector", 1));
        Animal cow = world.spawn("minecraft:cow", 2, 2);
        data(cow).setDomesticated(true);
        data(cow).setHungerLevel(50);
        data(cow).setAgeCounter(30);
        // A positive m_146762_ value prints as a breeding cooldown; the piglet's negative -1000
        // prints as 1000 ticks of growth time remaining.
        cow.m_146762_(600);
        Animal piglet = world.spawn("minecraft:pig", 3, 3);
        data(piglet).setAgeCounter(90);
        piglet.m_146762_(-1000);

        for (Entity target : List.of(cow, piglet, world.spawn("minecraft:wolf", 4, 4))) {
            world.player.interactOn(target, InteractionHand.MAIN_HAND);
        }
        // Using the inspector without a target prints only the hint line.
        world.player.getInventory().getSelected().use(world.level, world.player, InteractionHand.MAIN_HAND);

        // Default limits show here: 150 for a domesticated cow, 100 for a wild pig; the wild pig
        // gets no hunger line, and its 90 of 100 age is red where the cow's 30 of 150 is green.
        assertEquals("""
                [GOLD] === Animal Inspector ===
                [WHITE] Type: Cow
                [GREEN] Status: Domesticated
                [YELLOW] Hunger: 50/100
                [GREEN] Age: 30/150
                [YELLOW] Breeding Cooldown: 600 ticks
                [GOLD] === Animal Inspector ===
                [WHITE] Type: Pig
                [RED] Status: Wild
                [RED] Age: 90/100
                [AQUA] Growth Time Remaining: 1000 ticks
                [RED] This animal type is not affected by the mod.
                Right-click on an animal to inspect it.""", world.said());
    }
}
