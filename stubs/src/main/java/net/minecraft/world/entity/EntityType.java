// Stand-in of Minecraft 1.20.1: a kind of entity: how to make one, its size, health and the drop
// it leaves at death (the host's fixed stand-in for loot tables).
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity::new, 0.25F, 0.25F, 5, ItemStack.f_41583_);
    public static final EntityType<Player> PLAYER = new EntityType<>(Player::new, 0.6F, 1.8F, 20, ItemStack.f_41583_);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    /**
     * The game keeps maximum health in an entity's attributes, not in its type. Here each type
     * fixes it, for example 20 for players and 5 for item entities.
     */
    private final float maxHealth;
    private final ItemStack deathDrop;

    public EntityType(EntityFactory<T> factory, float width, float height, float maxHealth, ItemStack deathDrop) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
        this.deathDrop = deathDrop;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    /** getDescriptionId: entity.<namespace>.<path> of its registry id. */
    public String m_20675_() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return "entity." + id.getNamespace() + "." + id.getPath();
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public ItemStack getDeathDrop() {
        return deathDrop.m_41777_();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
