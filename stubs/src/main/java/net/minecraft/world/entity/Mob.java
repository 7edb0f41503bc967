// Stand-in of Minecraft 1.20.1: a mob, which a lead can tie to a player.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private Entity leashHolder;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void setLeashedTo(Entity holder) {
        this.leashHolder = holder;
    }

    public Entity getLeashHolder() {
        return leashHolder;
    }
}
