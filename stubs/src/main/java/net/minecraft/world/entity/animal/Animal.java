// Stand-in of Minecraft 1.20.1: a farm animal (cow, sheep, pig, chicken, wolf here), which breeds.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;

public class Animal extends AgeableMob {
    public Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /** The offspring starts at age 0; if the event is cancelled only the parents' cooldown is set. */
    public void spawnChildFromBreeding(ServerLevel level, Animal mate) {
        AgeableMob child = (AgeableMob) m_6095_().create(level);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new BabyEntitySpawnEvent(this, mate, child));
        m_146762_(6000);
        mate.m_146762_(6000);
        // Unlike Forge, a child that a listener sets on the event is never used.
        if (cancelled) {
            return;
        }
        child.m_146762_(-24000);
        child.setPos(m_20185_(), m_20186_(), m_20189_());
        level.addFreshEntity(child);
    }
}
