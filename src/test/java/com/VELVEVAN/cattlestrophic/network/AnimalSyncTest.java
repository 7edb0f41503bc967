/*
 * Checks the periodic sync of animal state to the client: after 3000 ticks the client copy of a
 * domesticated pig near the player must hold the server's domestication, hunger and age, while a
 * distant pig stays wild there.
 */
package com.VELVEVAN.cattlestrophic.network;

import static com.VELVEVAN.cattlestrophic.TestWorld.clientCopy;
import static com.VELVEVAN.cattlestrophic.TestWorld.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.VELVEVAN.cattlestrophic.TestWorld;
import com.VELVEVAN.cattlestrophic.capability.IAnimalData;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.animal.Animal;

class AnimalSyncTest {
    @Test
    void theServerTellsTheClientAboutAnimalsNearItsPlayer() throws Exception {
        TestWorld world = TestWorld.start();
        Animal pig = world.spawn("minecraft:pig", 1, 1);
        Animal far = world.spawn("minecraft:pig", 60, 40);
        world.run("/animal domesticate @e true");

        // The 3000th tick loses the fifth hunger point and sends the pig's state.
        world.tick(2999);
        assertFalse(data(clientCopy(pig)).isDomesticated());
        world.tick(1);
        IAnimalData client = data(clientCopy(pig));
        assertTrue(client.isDomesticated());
        // 3000 ticks at 600 per point cost 5 points, so 100 - 5 = 95.
        assertEquals(95, client.getHungerLevel());
        assertEquals(2, client.getAgeCounter());
        // 72 blocks from Dev: nothing is sent.
        assertFalse(data(clientCopy(far)).isDomesticated());
    }
}
