/*
 * Checks the mod's per-animal state while a test world runs. Each test starts a TestWorld,
 * optionally with a JSON config whose top-level values an "animals" entry can override per type,
 * spawns animals and edits their data(...) record. It then advances ticks and asserts on hunger,
 * age, domestication, breeding timers and particles. Some checks read clientCopy or the client
 * level to see what reached the client, and particles turns a level's recorded particles into
 * comparable strings.
 */
package com.VELVEVAN.cattlestrophic.event;

import static com.VELVEVAN.cattlestrophic.TestWorld.clientCopy;
import static com.VELVEVAN.cattlestrophic.TestWorld.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.VELVEVAN.cattlestrophic.TestWorld;
import com.VELVEVAN.cattlestrophic.network.SyncAnimalDataS2CPacket;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;

class AnimalLifeTest {
    @Test
    void aJoiningAnimalStartsWildFullAndYoungOnlyOnce() throws Exception {
        TestWorld world = TestWorld.start();
        Animal cow = world.spawn("minecraft:cow", 2, 2);
        // Join defaults for an affected type: wild, hunger 100, and the CattlestrophicInitialized
        // mark at 1.
        assertFalse(data(cow).isDomesticated());
        assertEquals(100, data(cow).getHungerLevel());
        assertEquals(1, cow.getPersistentData().m_128451_("CattlestrophicInitialized"));
        // The server sent that state to Dev's client.
        data(clientCopy(cow)).setHungerLevel(5);
        // Writing 5 into the client copy first shows that the 100 it reads after one tick was
        // delivered during that tick, not left over from spawning.
        world.tick(1);
        assertEquals(100, data(clientCopy(cow)).getHungerLevel());

        data(cow).setDomesticated(true);
        data(cow).setHungerLevel(40);
        // Rebuilds the cow from its saved tag and adds it as a new entity; joining again must keep
        // its domesticated flag and 40 hunger instead of reapplying the wild, 100 defaults.
        Animal loaded = (Animal) cow.m_6095_().create(world.level);
        loaded.load(cow.saveWithoutId(new CompoundTag()));
        world.level.addFreshEntity(loaded);
        assertTrue(data(loaded).isDomesticated());
        assertEquals(40, data(loaded).getHungerLevel());

        // A wolf is outside the default affected types, and with modEnabled false even a cow is,
        // so both join with hunger 0.
        assertEquals(0, data(world.spawn("minecraft:wolf", 3, 3)).getHungerLevel());
        world = TestWorld.start("{\"modEnabled\": false}");
        assertEquals(0, data(world.spawn("minecraft:cow", 2, 2)).getHungerLevel());
    }

    @Test
    void domesticatedAnimalsGetHungryAndStarve() throws Exception {
        // Rates are ticks per hunger point: the pig's empty entry takes the top-level 10, the cow
        // its own 5.
        TestWorld world = TestWorld.start("{\"hungerDepletionRate\": 10, \"animals\": {\"minecraft:pig\": {},"
                + " \"minecraft:cow\": {\"hungerDepletionRate\": 5}}}");
        Animal cow = world.spawn("minecraft:cow", 2, 2);
        Animal pig = world.spawn("minecraft:pig", 3, 3);
        Animal wildPig = world.spawn("minecraft:pig", 4, 4);
        data(cow).setDomesticated(true);
        data(pig).setDomesticated(true);

        // After 20 ticks: cow 100 - 20/5 = 96, pig 100 - 20/10 = 98; the wild pig loses nothing.
        world.tick(20);
        assertEquals(96, data(cow).getHungerLevel());
        assertEquals(98, data(pig).getHungerLevel());
        assertEquals(100, data(wildPig).getHungerLevel());

        data(cow).setHungerLevel(0);
        // At 0 hunger the cow must be gone (m_213877_) within 300 ticks, while the pig, at 100 -
        // 320/10 = 68, still has m_6084_ true.
        world.tick(300);
        assertTrue(cow.m_213877_());
        assertTrue(pig.m_6084_());
    }

    @Test
    void animalsAgeAndDieOfOldAgeAtTheirLimit() throws Exception {
        // agingRate 10 gives one age point per 10 ticks; the sheep raises its own wildMaxAge to 20
        // while the cow keeps 2.
        TestWorld world = TestWorld.start("{\"agingRate\": 10, \"wildMaxAge\": 2, \"domesticatedMaxAge\": 10, \"animals\":"
                + " {\"minecraft:cow\": {}, \"minecraft:sheep\": {\"wildMaxAge\": 20}}}");
        Animal wildCow = world.spawn("minecraft:cow", 2, 2);
        Animal tameCow = world.spawn("minecraft:cow", 3, 3);
        Animal wildSheep = world.spawn("minecraft:sheep", 4, 4);
        data(tameCow).setDomesticated(true);

        // 19 ticks give one age point, still below the wild cow's limit of 2.
        world.tick(19);
        assertEquals(1, data(wildCow).getAgeCounter());
        assertTrue(wildCow.m_6084_());
        // At 90 ticks each animal has counted 9 points: the wild cow passed its limit of 2 and is
        // gone, while the tame cow (limit 10) and the sheep (limit 20) live; wild and tame animals
        // age alike.
        world.tick(71);
        assertTrue(wildCow.m_213877_());
        assertEquals(9, data(tameCow).getAgeCounter());
        assertEquals(9, data(wildSheep).getAgeCounter());
        assertTrue(tameCow.m_6084_() && wildSheep.m_6084_());
    }

    @Test
    void growthAndBreedingTimersComeFromTheConfigOncePerCycle() throws Exception {
        // Growth time 200 covers both listed types; only the cow sets a breeding cooldown, so the
        // wild sheep keeps the value it was given and gains the 1000 extra.
        TestWorld world = TestWorld.start("{\"growthTimeTicks\": 200, \"wildBreedingExtraCooldownTicks\": 1000, \"animals\":"
                + " {\"minecraft:cow\": {\"breedingCooldownTicks\": 300}, \"minecraft:sheep\": {}}}");
        Animal baby = world.spawn("minecraft:cow", 2, 2);
        Animal parent = world.spawn("minecraft:cow", 3, 3);
        Animal wildParent = world.spawn("minecraft:sheep", 4, 4);
        data(parent).setDomesticated(true);
        // Stopping at tick 19 makes the timers set below meet the check on tick 20.
        world.tick(19);
        baby.m_146762_(-24000);
        parent.m_146762_(6000);
        wildParent.m_146762_(6000);

        world.tick(1); // the 20-tick check, then one step toward 0
        // -24000 becomes -200 then steps to -199; the tame cow's 6000 becomes 300 then 299; the
        // wild sheep gets 6000 + 1000 = 7000, then 6999.
        assertEquals(-199, baby.m_146764_());
        assertEquals(299, parent.m_146764_());
        assertEquals(6999, wildParent.m_146764_());
        // Twenty more ticks only count down by 20, so the config values are applied once per
        // cycle, not at every check.
        world.tick(20);
        assertEquals(-179, baby.m_146764_());
        assertEquals(279, parent.m_146764_());
        assertEquals(6979, wildParent.m_146764_());

        world.tick(280); // the parent reached 0 and its flags were reset; it breeds again
        // The next check, at tick 19 + 1 + 20 + 280 + 20 = 340, replaces the new 6000 with 300,
        // which then steps to 299.
        parent.m_146762_(6000);
        world.tick(20);
        assertEquals(299, parent.m_146764_());

        // On a tick where the wild delay handler runs first, the configured cooldown still applies.
        Animal wildCow = world.spawn("minecraft:cow", 5, 5);
        wildCow.m_146762_(6000);
        // Calling both handlers directly, without a world tick, leaves no countdown step: the
        // cow's 300 plus the 1000 wild extra gives 1300.
        AnimalEventHandler.onAnimalBreedingCooldown(new LivingEvent.LivingTickEvent(wildCow));
        AnimalEventHandler.onLivingUpdate(new LivingEvent.LivingTickEvent(wildCow));
        assertEquals(1300, wildCow.m_146764_());
    }

    @Test
    void hungryAndOldDomesticatedAnimalsShowParticlesOnBothSides() throws Exception {
        // The %s slot lets the second world append the indicator switches to the same base config.
        String config = "{\"hungerDepletionRate\": 40, \"agingRate\": 40, \"domesticatedMaxAge\": 100%s}";
        TestWorld world = TestWorld.start(String.format(config, ""));
        Animal hungry = world.spawn("minecraft:cow", 2, 2);
        Animal old = world.spawn("minecraft:sheep", 3, 3);
        Animal veryOld = world.spawn("minecraft:pig", 4, 4);
        Animal wild = world.spawn("minecraft:chicken", 5, 5);
        // Three domesticated animals each meet one condition (low hunger, age 80 of 100, age 95 of
        // 100); the wild chicken meets low hunger and age 95 yet must show nothing. Sending each
        // state gives the client level the same values.
        for (Animal animal : List.of(hungry, old, veryOld, wild)) {
            data(animal).setDomesticated(animal != wild);
            data(animal).setHungerLevel(animal == hungry || animal == wild ? 10 : 100);
            data(animal).setAgeCounter(animal == old ? 80 : animal == veryOld || animal == wild ? 95 : 0);
            SyncAnimalDataS2CPacket.sendToAll(animal);
        }

        // Each of the three yields one particle of its own type at its x, and the same list must
        // appear on the server and the client level.
        world.tick(40);
        List<String> expected = List.of("f_123792_ 2.0 65.9", "f_123757_ 3.0 66.0", "f_123746_ 4.0 65.6");
        assertEquals(expected, particles(world.level));
        assertEquals(expected, particles(Minecraft.m_91087_().f_91073_));

        // With both indicator switches off, even an animal meeting both conditions shows no
        // particle.
        world = TestWorld.start(String.format(config, ", \"showHungerIndicators\": false, \"showAgeIndicators\": false"));
        Animal quiet = world.spawn("minecraft:pig", 4, 4);
        data(quiet).setDomesticated(true);
        data(quiet).setHungerLevel(10);
        data(quiet).setAgeCounter(95);
        world.tick(40);
        assertEquals(List.of(), particles(world.level));
    }

    /**
     * Formats each recorded particle as its type's name plus x and y to one decimal, so both sides
     * compare as strings; the cast expects every recorded type to be a SimpleParticleType.
     */
    private static List<String> particles(Level level) {
        return level.particles.stream().map(p -> String.format("%s %.1f %.1f", ((SimpleParticleType) p.type()).name(),
                p.x(), p.y())).toList();
    }
}
