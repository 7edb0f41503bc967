// Stand-in of Minecraft 1.20.1: a mob with an age: below 0 a baby growing up, above 0 an adult's
// breeding cooldown; each tick it moves one step toward 0.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class AgeableMob extends Mob {
    private int age;

    public AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    /** getAge */
    public int m_146764_() {
        return age;
    }

    /** setAge */
    public void m_146762_(int age) {
        this.age = age;
    }

    /** isBaby */
    public boolean m_6162_() {
        return age < 0;
    }

    @Override
    protected void aiStep() {
        super.aiStep();
        if (age < 0) {
            age++;
        } else if (age > 0) {
            age--;
        }
    }

    @Override
    public CompoundTag saveWithoutId(CompoundTag tag) {
        super.saveWithoutId(tag);
        tag.m_128405_("Age", age);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        age = tag.m_128451_("Age");
    }
}
