// Stand-in of Minecraft 1.20.1: a world: its entities, blocks and block entities, and its clock.
// Particles and sounds are recorded here instead of being shown.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements BlockGetter {
    public record Particle(ParticleOptions type, double x, double y, double z, int count) {
    }

    public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z) {
    }

    /** isClientSide */
    public final boolean f_46443_;
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private static final BlockState AIR = new Block(BlockBehaviour.Properties.m_284310_()).m_49966_();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getServer: null on the client. */
    @Nullable
    public abstract MinecraftServer m_7654_();

    public DamageSources damageSources() {
        return damageSources;
    }

    /** Posts EntityJoinLevelEvent and, unless it is cancelled, adds the entity. */
    public boolean addFreshEntity(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity))) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        return entities.stream().filter(entity -> entity.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB area) {
        return entities.stream().filter(clazz::isInstance).map(clazz::cast)
                .filter(entity -> entity.getBoundingBox().intersects(area)).toList();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.get(pos);
    }

    /**
     * setBlock: on the server the old state's onRemove runs first; a new block gets its block
     * entity; a new state of the same block keeps it.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = blocks.put(pos, state);
        if (old != null && !old.equals(state) && !f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
        }
        BlockEntity blockEntity = blockEntities.get(pos);
        if (old != null && old.m_60734_() == state.m_60734_() && blockEntity != null) {
            blockEntity.setBlockState(state);
        } else {
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                blockEntity = entityBlock.m_142194_(pos, state);
                if (blockEntity != null) {
                    blockEntity.setLevel(this);
                    blockEntities.put(pos, blockEntity);
                }
            }
        }
        // Always true here; Minecraft returns false when the same state was already there or the
        // position is outside the world.
        return true;
    }

    /** removeBlock: the block turns to air (on the server, after its onRemove) and its block entity goes. */
    public boolean removeBlock(BlockPos pos) {
        BlockState old = blocks.remove(pos);
        if (old != null && !f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, AIR, false);
        }
        blockEntities.remove(pos);
        return old != null;
    }

    /** updateNeighbourForOutputSignal: tells comparators nearby; the stand-in has none. */
    public void m_46717_(BlockPos pos, Block block) {
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new Particle(particle, x, y, z, 1));
    }

    /** playSound */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        sounds.add(new Sound(sound, source, x, y, z));
    }

    /** One tick: the clock moves, each entity ticks, then each block entity with a ticker. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) {
                entity.tick();
            }
        }
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            if (m_7702_(blockEntity.m_58899_()) != blockEntity || !(state.m_60734_() instanceof EntityBlock entityBlock)) {
                continue;
            }
            BlockEntityTicker ticker = entityBlock.m_142354_(this, state, blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
    }
}
