package com.VELVEVAN.cattlestrophic.block.entity;

import com.VELVEVAN.cattlestrophic.block.FeedingTroughBlock;
import com.VELVEVAN.cattlestrophic.block.ModBlocks;
import com.VELVEVAN.cattlestrophic.capability.AnimalDataCapability;
import com.VELVEVAN.cattlestrophic.capability.IAnimalData;
import com.VELVEVAN.cattlestrophic.config.ModConfig;
import com.VELVEVAN.cattlestrophic.screen.FeedingTroughScreenHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public class FeedingTroughBlockEntity extends BlockEntity implements MenuProvider, Container {
    /**
     * Fixed size of 54 slots; every index from 0 to 53 always holds a stack, with the empty stack
     * standing for a free slot.
     */
    private final NonNullList<ItemStack> inventory = NonNullList.m_122780_(FeedingTroughScreenHandler.INVENTORY_SIZE, ItemStack.f_41583_);

    private int feedingCooldown = 0;
    /**
     * Counts down once per server tick; the registered list is rebuilt only when it reaches zero.
     */
    private int registrationCooldown = 0;
    private int animalsInRange = 0;
    /**
     * Not written to NBT, so after a reload it starts empty and is refilled on the next
     * registration pass.
     */
    private List<Animal> registeredAnimals = new ArrayList<>();
    

    public FeedingTroughBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.FEEDING_TROUGH_BLOCK_ENTITY.get(), pos, state);
    }

    public int getFeedingCooldown() {
        return this.feedingCooldown;
    }
    
    public void setFeedingCooldown(int value) {
        this.feedingCooldown = value;
    }
    
    public List<Animal> getRegisteredAnimals() {
        // Ensure we never return null
        if (this.registeredAnimals == null) {
            this.registeredAnimals = new ArrayList<>();
        }
        return this.registeredAnimals;
    }

    public NonNullList<ItemStack> getInventory() {
        return inventory;
    }

    // Get inventory as a SimpleContainer for screen handler
    public SimpleContainer getSimpleContainer() {
        // Builds a separate container holding the same stack objects, so changes to a stack's
        // count show in both, but changes to which stack occupies a slot do not.
        SimpleContainer container = new SimpleContainer(inventory.size());
        for (int i = 0; i < inventory.size(); i++) {
            container.m_6836_(i, inventory.get(i));
        }
        return container;
    }
    
    /**
     * Marks the block entity as changed and keeps the block state in sync with the contents.
     */
    @Override
    public void m_6596_() {
        super.m_6596_();
        
        // Update block state to match current contents
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            // Only the server updates the block state; the client receives the change through the
            // block update.
            updateFilledState();
        }
    }
    
    /**
     * Checks if the given item is valid food for the given animal
     */
    private boolean isValidFoodForAnimal(Item item, Animal animal) {
        // Matching is by exact registry id string, so an item id missing from the animal's
        // configured list is never accepted.
        String[] acceptedFoods = ModConfig.getInstance().getAnimalSettings(animal.m_6095_()).getAcceptedFoodItems();
        String itemId = ForgeRegistries.ITEMS.getKey(item).toString();
        
        // Check if the item is in the accepted foods list for this animal type
        return Arrays.asList(acceptedFoods).contains(itemId);
    }
    
    /**
     * Finds a valid food item in the trough's inventory for the given animal
     * @return The slot index containing valid food, or -1 if none found
     */
    private int findFoodForAnimal(Animal animal) {
        // Scans slots in order and returns the first match, so food in lower slots is eaten first.
        for (int i = 0; i < inventory.size(); i++) {
            ItemStack stack = inventory.get(i);
            if (!stack.m_41619_() && isValidFoodForAnimal(stack.m_41720_(), animal)) {
                return i;
            }
        }
        return -1; // No valid food found
    }

    private boolean feedAnimal(Animal animal) {
        LazyOptional<IAnimalData> animalDataOpt = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
        final AtomicBoolean fed = new AtomicBoolean(false);
        
        if (!animalDataOpt.isPresent()) {
            return false;
        }
        
        // The domestication and hunger checks are repeated here because this method can be called
        // without tick's prior filtering.
        animalDataOpt.ifPresent(animalData -> {
            // Skip if not domesticated
            if (!animalData.isDomesticated()) {
                return;
            }
            
            // Get feeding amount from config
            int feedingAmount = ModConfig.getInstance().getAnimalSettings(animal.m_6095_())
                .getFeedingAmount(ModConfig.getInstance().getFeedingAmount());
            
            // Skip if hunger is already full enough
            if (animalData.getHungerLevel() >= animalData.getMaxHungerLevel() - feedingAmount) {
                // Hunger is treated as a scale topping out at 100; with an amount of 20, feeding
                // stops once hunger reaches 80 so it never goes past 100.
                return;
            }
            
            // Find food for this animal
            int foodSlot = findFoodForAnimal(animal);
            if (foodSlot >= 0) {
                // Get the food item and feed the animal
                ItemStack foodStack = inventory.get(foodSlot);
                
                // Update animal's hunger
                animalData.setHungerLevel(animalData.getHungerLevel() + feedingAmount);
                
                // Remove food from trough
                foodStack.m_41764_(foodStack.m_41613_() - 1);
                // A count of zero is replaced with the shared empty stack so the slot reads as
                // empty everywhere.
                if (foodStack.m_41613_() == 0) {
                    inventory.set(foodSlot, ItemStack.f_41583_);
                }
                
                fed.set(true);
            }
        });
        
        return fed.get();
    }
    
    /**
     * Check if the trough is empty
     * @return True if the inventory is empty, false if it contains items
     */
    public boolean m_7983_() {
        for (ItemStack stack : inventory) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Check if the trough has any items
     * @return True if the inventory contains any items, false if it's empty
     */
    public boolean hasItems() {
        return !m_7983_();
    }
    
    public static void tick(Level world, BlockPos pos, BlockState state, FeedingTroughBlockEntity blockEntity) {
        // All feeding and registration state is owned by the server.
        if (world.f_46443_) {
            return; // Don't process on client side
        }
        
        // Skip if mod is disabled
        if (!ModConfig.getInstance().isModEnabled()) {
            // Do nothing if the mod is disabled
            return;
        }
        
        // Decrement cooldowns
        if (blockEntity.registrationCooldown > 0) {
            blockEntity.registrationCooldown--;
        }
        
        // Both cooldowns keep counting down while the trough is empty, so feeding can resume at
        // once after a refill.
        if (blockEntity.feedingCooldown > 0) {
            blockEntity.feedingCooldown--;
        }
        
        // Only process if the trough has items
        if (!blockEntity.hasItems()) {
            // Clear registered animals if no items in the trough
            if (blockEntity.registeredAnimals != null && !blockEntity.registeredAnimals.isEmpty()) {
                blockEntity.registeredAnimals.clear();
                // Marks the entity dirty so the empty state and filled flag are updated right
                // away.
                blockEntity.m_6596_();
            }
            return;
        }
        
        // Find animals in range
        int range = ModConfig.getInstance().getFeedingTroughRange();
        int maxAnimalsPerTrough = ModConfig.getInstance().getMaxAnimalsPerTrough();
        // The box spans the block cell grown by range on every side; with a range of 8 that gives
        // a 17 by 17 by 17 box.
        AABB box = new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1).m_82400_(range);
        // Only Animal subclasses are found, so other mobs never register or eat.
        List<Animal> animalsInRange = world.m_45976_(Animal.class, box);
        
        // Get domesticated animals in range
        List<Animal> domesticatedAnimals = new ArrayList<>();
        for (Animal animal : animalsInRange) {
            LazyOptional<IAnimalData> animalDataOpt = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
            animalDataOpt.ifPresent(animalData -> {
                if (animalData.isDomesticated()) {
                    domesticatedAnimals.add(animal);
                }
            });
        }
        
        // Update block entity state based on detected animals
        blockEntity.animalsInRange = domesticatedAnimals.size();
        
        // Skip if no domesticated animals
        if (domesticatedAnimals.isEmpty()) {
            // The registered list is left as it is when no domesticated animal is near; stale
            // entries are removed only at the next registration pass.
            return;
        }
        
        // Update registered animals list if registration cooldown is ready
        if (blockEntity.registrationCooldown <= 0) {
            // Runs before feeding so that an animal that has left the range or died is not fed in
            // the same tick.
            updateRegisteredAnimals(blockEntity, domesticatedAnimals, maxAnimalsPerTrough);
            
            // Set the next registration cooldown based on average hunger depletion rate of registered animals
            calculateRegistrationRefreshInterval(blockEntity);
        }
        
        // Feed registered animals if feeding cooldown is ready
        if (blockEntity.feedingCooldown <= 0) {
            AtomicBoolean anyFed = new AtomicBoolean(false);
            
            // Try to feed each registered animal that is still in the level and in range
            for (Animal animal : blockEntity.getRegisteredAnimals()) {
                LazyOptional<IAnimalData> animalDataOpt = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
                if (!animalDataOpt.isPresent() || !domesticatedAnimals.contains(animal)) continue;
                
                animalDataOpt.ifPresent(animalData -> {
                    // Get feeding amount from config
                    int feedingAmount = ModConfig.getInstance().getAnimalSettings(animal.m_6095_())
                        .getFeedingAmount(ModConfig.getInstance().getFeedingAmount());
                    
                    // Skip if hunger is already full enough
                    if (animalData.getHungerLevel() >= animalData.getMaxHungerLevel() - feedingAmount) {
                        return;
                    }
                    
                    // Feed the animal
                    if (blockEntity.feedAnimal(animal)) {
                        anyFed.set(true);
                    }
                });
            }
            
            // Mark block as changed if any animal was fed
            if (anyFed.get()) {
                // Only a successful feed changes the inventory, so saving and state updates are
                // skipped when nothing ate.
                blockEntity.m_6596_();
            }
            
            // Calculate next feeding time based on average hunger depletion rate
            calculateNextFeedingTime(blockEntity);
        }
        
        // Update the block state based on whether this block entity has items
        blockEntity.updateFilledState();
    }
    
    /**
     * Updates the list of registered animals for a feeding trough
     */
    private static void updateRegisteredAnimals(FeedingTroughBlockEntity blockEntity, List<Animal> nearbyAnimals, int maxAnimals) {
        // Ensure registeredAnimals is never null
        if (blockEntity.registeredAnimals == null) {
            // Null is never expected here, but the guard keeps removeIf from failing.
            blockEntity.registeredAnimals = new ArrayList<>();
        }
        
        // Remove dead/invalid animals and those that have left the range
        blockEntity.registeredAnimals.removeIf(animal -> 
            animal == null ||
            animal.m_213877_() ||
            animal.m_9236_() != blockEntity.m_58904_() ||
            animal.m_20275_(
                blockEntity.m_58899_().m_123341_() + 0.5,
                blockEntity.m_58899_().m_123342_() + 0.5,
                blockEntity.m_58899_().m_123343_() + 0.5
            ) > Math.pow(ModConfig.getInstance().getFeedingTroughRange(), 2)
        );
        
        // Don't try to fill up if we're already at capacity
        if (blockEntity.registeredAnimals.size() >= maxAnimals) {
            return;
        }
        
        // Create a new list of unregistered animals
        List<Animal> unregisteredAnimals = new ArrayList<>(nearbyAnimals);
        // Relies on entity identity equality, so an animal already registered is never added
        // twice.
        unregisteredAnimals.removeAll(blockEntity.registeredAnimals);
        
        // If no more animals to register, return early
        if (unregisteredAnimals.isEmpty()) {
            return;
        }
        
        // Sort animals by distance (closest first)
        unregisteredAnimals.sort(Comparator.comparingDouble(animal -> 
            animal.m_20275_(
                blockEntity.m_58899_().m_123341_() + 0.5,
                blockEntity.m_58899_().m_123342_() + 0.5,
                blockEntity.m_58899_().m_123343_() + 0.5
            )
        ));
        
        // Add closest animals up to max capacity
        for (Animal animal : unregisteredAnimals) {
            // Entries already in the list are kept, so the cap only limits new additions, never
            // removes existing ones.
            if (blockEntity.registeredAnimals.size() >= maxAnimals) {
                break;
            }
            blockEntity.registeredAnimals.add(animal);
        }
    }
    
    /**
     * Calculates the next refresh interval for registered animals
     */
    private static void calculateRegistrationRefreshInterval(FeedingTroughBlockEntity blockEntity) {
        // Default values
        final int baseDepletionRate = ModConfig.getInstance().getHungerDepletionRate();
        final int baseFeedingAmount = ModConfig.getInstance().getFeedingAmount();

        
        // Calculate average hunger depletion rate from registered animals
        int totalDepletionRate = 0;
        int totalFeedingAmount = 0;
        int animalCount = 0;
        
        for (Animal animal : blockEntity.getRegisteredAnimals()) {
            // Get animal-specific hunger depletion rate
            int animalDepletionRate = ModConfig.getInstance().getAnimalSettings(animal.m_6095_())
                    .getHungerDepletionRate(baseDepletionRate);
                    
            // Add feeding amount
            int animalFeedingAmount = ModConfig.getInstance().getAnimalSettings(animal.m_6095_())
                    .getFeedingAmount(baseFeedingAmount);
                    
            totalDepletionRate += animalDepletionRate;
            totalFeedingAmount += animalFeedingAmount;
            animalCount++;
        }
        
        // Calculate average rates or use defaults if no animals
        int avgDepletionRate = animalCount > 0 ? totalDepletionRate / animalCount : baseDepletionRate;
        // Integer division truncates; rates of 100 and 101 average to 100.
        int avgFeedingAmount = animalCount > 0 ? totalFeedingAmount / animalCount : baseFeedingAmount;
        
        // Estimate how long until animals get hungry again
        double starvationTime = avgDepletionRate * (avgFeedingAmount / 100.0);
        
        // Refresh about 3/4 of the way between feedings (so animals get fed before becoming hungry)
        int registrationInterval = (int)(starvationTime * 0.75);
        
        // Ensure a lower bound of 5 seconds (100 ticks)
        registrationInterval = Math.max(100, registrationInterval);

        
        // Set the cooldown for the next registration update
        blockEntity.registrationCooldown = registrationInterval;
    }
    
    /**
     * Calculates the next feeding time based on registered animals' hunger depletion rates
     */
    private static void calculateNextFeedingTime(FeedingTroughBlockEntity blockEntity) {
        // Base interval - default starvation check interval from config
        int baseDepletionRate = ModConfig.getInstance().getHungerDepletionRate();
        // The fallback is not clamped, so a depletion rate under 4 gives 0 and feeding is tried
        // again on every tick.
        int feedingInterval = baseDepletionRate / 4; // Start with 1/4 of default as a safety
        
        // If we have registered animals, use their average hunger depletion rate
        if (blockEntity.registeredAnimals != null && !blockEntity.registeredAnimals.isEmpty()) {
            int totalDepletionRate = 0;
            int animalCount = 0;
            
            for (Animal animal : blockEntity.registeredAnimals) {
                // Get animal-specific hunger depletion rate
                int animalDepletionRate = ModConfig.getInstance().getAnimalSettings(animal.m_6095_())
                        .getHungerDepletionRate(baseDepletionRate);
                
                totalDepletionRate += animalDepletionRate;
                animalCount++;
            }
            
            // Calculate average depletion rate
            int avgDepletionRate = animalCount > 0 ? totalDepletionRate / animalCount : baseDepletionRate;
            
            // Feed more frequently than average depletion rate to prevent starvation
            // e.g., if animals deplete every 6000 ticks, feed every 1500 ticks
            feedingInterval = Math.max(1, avgDepletionRate / 4);
        }
        
        // Update the cooldown for next feeding
        blockEntity.feedingCooldown = feedingInterval;
    }

    @Override
    public void m_142466_(@Nonnull CompoundTag tag) {
        super.m_142466_(tag);
        // Slots missing from the tag keep their current stacks rather than being cleared.
        ContainerHelper.m_18980_(tag, this.inventory);
        this.feedingCooldown = tag.m_128451_("FeedingCooldown");
        this.registrationCooldown = tag.m_128451_("RegistrationCooldown");
        // Loaded only for persistence; the next tick with items recomputes it from the animals
        // nearby.
        this.animalsInRange = tag.m_128451_("AnimalsInRange");

    }

    @Override
    protected void m_183515_(@Nonnull CompoundTag tag) {
        super.m_183515_(tag);
        // Empty slots are skipped when saving, which is why loading must not rely on every slot
        // being present.
        ContainerHelper.m_18973_(tag, this.inventory);
        tag.m_128405_("FeedingCooldown", this.feedingCooldown);
        tag.m_128405_("RegistrationCooldown", this.registrationCooldown);
        tag.m_128405_("AnimalsInRange", this.animalsInRange);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.cattlestrophic.feeding_trough");
    }

    @Override
    public AbstractContainerMenu m_7208_(int syncId, @Nonnull Inventory playerInventory, @Nonnull Player player) {
        return new FeedingTroughScreenHandler(syncId, playerInventory, this);
    }
    
    // Container interface implementation
    @Override
    public int m_6643_() {
        return inventory.size();
    }
    
    @Override
    public ItemStack m_8020_(int slot) {
        return inventory.get(slot);
    }
    
    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack result = ContainerHelper.m_18969_(inventory, slot, amount);
        if (!result.m_41619_()) {
            this.m_6596_();
        }
        return result;
    }
    
    @Override
    public ItemStack m_8016_(int slot) {
        // Removes the stack without marking the entity changed, so the filled state is only
        // updated by the next tick.
        return ContainerHelper.m_18966_(inventory, slot);
    }
    
    @Override
    public void m_6836_(int slot, @Nonnull ItemStack stack) {
        inventory.set(slot, stack);
        // The stack is stored before being trimmed, and since it is the same object the trim still
        // applies to the stored slot.
        if (stack.m_41613_() > this.m_6893_()) {
            stack.m_41764_(this.m_6893_());
        }
        this.m_6596_();
    }
    
    /**
     * Updates the FILLED property of the block state based on whether this block entity has items
     */
    private void updateFilledState() {
        if (this.f_58857_ != null) {
            BlockState state = this.f_58857_.m_8055_(this.f_58858_);
            if (state.m_60734_() instanceof FeedingTroughBlock) {
                boolean filled = !m_7983_();
                if (state.m_61143_(FeedingTroughBlock.FILLED) != filled) {
                    // Flag 3 updates neighbours and sends the change to clients, so the new filled
                    // look is visible.
                    this.f_58857_.m_7731_(this.f_58858_, 
                        state.m_61124_(FeedingTroughBlock.FILLED, filled), 3);
                }
            }
        }
    }
    
    @Override
    public boolean m_6542_(@Nonnull Player player) {
        // Rejects use once this block entity has been replaced or removed at its position.
        if (this.f_58857_.m_7702_(this.f_58858_) != this) {
            return false;
        }
        // 64 is the squared limit, giving 8 blocks from the block centre.
        return player.m_20275_(this.f_58858_.m_123341_() + 0.5D, this.f_58858_.m_123342_() + 0.5D, this.f_58858_.m_123343_() + 0.5D) <= 64.0D;
    }
    
    @Override
    public void m_6211_() {
        inventory.clear();
        this.m_6596_();
    }
}
