// Stand-in of Minecraft 1.20.1: a player. interactOn is the right-click on an entity: Forge's
// EntityInteract event first, then a lead on a mob, then the held item.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu containerMenu;

    public Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** isCreative: here, whether the player has creative's instabuild. */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    /** openMenu: only a server player opens menus. */
    public OptionalInt m_5893_(MenuProvider provider) {
        return OptionalInt.empty();
    }

    /** displayClientMessage: only a server player is sent messages. */
    public void m_5661_(Component message, boolean actionBar) {
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity))) {
            // A cancelled event gives PASS here; Forge returns the event's cancellation result.
            return InteractionResult.PASS;
        }
        ItemStack stack = m_21120_(hand);
        // The entity's own interact never runs here; this lead rule stands in for Mob's.
        if (entity instanceof Mob mob && stack.m_41720_() == Items.f_42655_ && mob.getLeashHolder() == null) {
            mob.setLeashedTo(this);
            stack.m_41774_(1);
            return InteractionResult.SUCCESS;
        }
        if (entity instanceof LivingEntity living) {
            return stack.interactLivingEntity(this, living, hand);
        }
        return InteractionResult.PASS;
    }
}
