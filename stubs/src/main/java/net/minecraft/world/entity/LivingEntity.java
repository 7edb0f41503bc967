// Stand-in of Minecraft 1.20.1: an entity with health. Each tick posts LivingTickEvent; at 0 health
// it dies: its drops go through LivingDropsEvent and what is left lands in the level.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingEntity extends Entity {
    private final RandomSource random = new RandomSource();
    private float health;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = type.getMaxHealth();
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return random;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) {
            return false;
        }
        // Unlike Forge, no LivingAttackEvent, LivingHurtEvent or LivingDamageEvent is posted, and
        // armour and invulnerability ticks are not applied.
        health = Math.max(0, health - amount);
        if (health <= 0) {
            die();
        }
        return true;
    }

    @Override
    public void m_6074_() {
        m_6469_(m_269291_().genericKill(), Float.MAX_VALUE);
    }

    protected void die() {
        List<ItemEntity> drops = new ArrayList<>();
        ItemStack drop = m_6095_().getDeathDrop();
        if (!drop.m_41619_()) {
            drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), drop));
        }
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) {
            drops.forEach(m_9236_()::addFreshEntity);
        }
        // This stub posts no LivingDeathEvent. The entity also leaves the level at once, rather
        // than after the game's twenty-tick death animation.
        discard();
    }

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)) || !m_6084_()) {
            return;
        }
        aiStep();
    }

    protected void aiStep() {
    }

    @Override
    public CompoundTag saveWithoutId(CompoundTag tag) {
        super.saveWithoutId(tag);
        tag.putFloat("Health", health);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        health = tag.getFloat("Health");
    }
}
