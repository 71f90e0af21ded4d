/*
 * Builds a liquid block that, on the server side of the shown check, removes item entities
 * touching it and stacks an erosion effect on living entities that linger. Each entity's contact
 * ticks are kept in its persistent data as a 40-tick bitmap. Once at least 20 of the last 40 ticks
 * were spent in the fluid, the effect is reapplied at most once every 20 ticks, one level stronger
 * and 200 ticks longer each time.
 */
package net.ralvolio.indexprescriptmod.block.custom;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.ralvolio.indexprescriptmod.effect.ModEffects;

public class MysteriousLiquidBlock extends LiquidBlock {

    public MysteriousLiquidBlock(Supplier<? extends FlowingFluid> fluid, Properties properties) {
        super(fluid, properties);
    }

    @Override
    public boolean m_6864_(BlockState pState, BlockPlaceContext pUseContext) {
        return true;
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        // The parent contact behaviour runs first, before the side check, so it still runs where
        // the rest of this method returns early.
        super.m_7892_(pState, pLevel, pPos, pEntity);

        if (pLevel.f_46443_) {
            return;
        }

        if (pEntity instanceof ItemEntity itemEntity) {
            itemEntity.m_146870_();
            return;
        }

        if (pEntity instanceof LivingEntity living) {
            if (living.m_21224_()) {
                return;
            }

            // Three persistent-data keys hold the tick bitmap, the tick the bitmap was last
            // aligned to, and the tick erosion was last applied. The state lives on the entity, so
            // it follows the entity across fluid blocks.
            final String HISTORY_KEY = "MysteriousFluidErosionHistory";
            final String HISTORY_TICK_KEY = "MysteriousFluidErosionHistoryTick";
            final String TICK_KEY = "MysteriousFluidLastErosionTick";

            // Each bit of the history marks one tick spent in the fluid; bit 0 is the current tick.
            long gameTime = pLevel.m_46467_();
            long history = living.getPersistentData().m_128454_(HISTORY_KEY);
            long histTick = living.getPersistentData().m_128454_(HISTORY_TICK_KEY);
            // With no anchor tick stored yet, treating the last update as one tick ago makes delta
            // 1, so first contact shifts once and sets bit 0.
            if (!living.getPersistentData().m_128441_(HISTORY_TICK_KEY)) {
                histTick = gameTime - 1L;
            }
            long delta = gameTime - histTick;

            // Shifting by delta keeps bit n meaning n ticks ago. Example: history 0b101 aligned at
            // tick 100 and touched again at tick 103 gives delta 3, then 0b101000, then 0b101001
            // after bit 0 is set.
            if (delta > 0L) {
                // A gap of 40 or more ticks would push every counted bit out of the window, and
                // Java masks long shifts to 0..63, so a shift of 64 would leave history unchanged;
                // resetting covers both.
                if (delta >= 40L) {
                    history = 0L;
                } else {
                    history <<= delta;
                }
                history |= 1L;
                living.getPersistentData().m_128356_(HISTORY_KEY, history);
                living.getPersistentData().m_128356_(HISTORY_TICK_KEY, gameTime);
            } else {
                history |= 1L;
                living.getPersistentData().m_128356_(HISTORY_KEY, history);
            }

            // Only the local copy is masked for counting; the stored value keeps higher bits until
            // later shifts push them past 64.
            long mask40 = (1L << 40) - 1L;
            history &= mask40;

            int ticksInFluid = Long.bitCount(history);
            // Brief dips are ignored: an entity that stays in the fluid reaches 20 set bits on its
            // 20th consecutive tick.
            if (ticksInFluid < 20) {
                return;
            }

            long lastErosionTime = living.getPersistentData().m_128454_(TICK_KEY);
            // Cooldown between applications, measured from the stamp written just below, so the
            // next 19 ticks return here.
            if (gameTime - lastErosionTime < 20L) {
                return;
            }
            living.getPersistentData().m_128356_(TICK_KEY, gameTime);

            int newAmplifier;
            int newDuration;
            MobEffectInstance current = living.m_21124_(ModEffects.EROSION.get());
            // A new effect starts at amplifier 0 for 200 ticks; an existing one gains one level,
            // capped at 255, and keeps its remaining time plus 200. Example: amplifier 2 with 150
            // ticks left becomes amplifier 3 for 350 ticks.
            if (current == null) {
                newAmplifier = 0;
                newDuration = 200;
            } else {
                newAmplifier = Math.min(current.m_19564_() + 1, 255);
                newDuration = current.m_19557_() + 200;
            }

            // The existing instance is removed before the new one is added, so the entity ends
            // with a single instance built from the values just computed.
            living.m_21195_(ModEffects.EROSION.get());

            living.m_7292_(new MobEffectInstance(ModEffects.EROSION.get(),
                    newDuration, newAmplifier, false, true, true));
        }
    }
}
