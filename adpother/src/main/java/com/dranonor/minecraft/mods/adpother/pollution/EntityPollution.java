/*
 * Pollution that follows one entity. Each update copies the entity's current world and position
 * and picks a new random time-to-live before the inherited update runs. A pollutant's influence is
 * its info's percentage in the current biome. On direct contact it is raised to the contact
 * block's share of capacity or to the entity's air deficit, whichever is larger. Damage comes from
 * that influence times capacity. NetMsg sends the entity id and the NBT form, and the receiving
 * side loads them into that entity's pollution and updates it.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import com.dranonor.common.CommonTime;
import com.dranonor.common.FloatBounds;
import com.dranonor.minecraft.forge.ForgeBounds;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.forge.messages.ForgeNetMsg;
import com.dranonor.minecraft.forge.messages.ForgeNetMsgHandler;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.blocks.PollutedWater;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.apache.commons.lang3.ObjectUtils;

public class EntityPollution extends PointPollution {

    protected Entity entity;

    public EntityPollution(Entity entity) {
        super(entity.func_130014_f_(), entity.func_174824_e(1.0F));
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public void update()
    {
        world = entity.func_130014_f_();
        position = entity.func_174824_e(1.0F);
        // The world, position and a fresh time-to-live of 1 to 4 seconds are set before
        // delegating, so the inherited update works from the entity's current values.
        ttl = CommonTime.Interval.seconds(FloatBounds.from(1.0F, 4.0F).randomBetween().floatValue());
        super.update();
    }

    /**
     * A pollutant replaces the current leader only when its influence is strictly greater. Ties
     * keep the earlier pollutant in getAll order, and a zero influence is never chosen, so the
     * result is empty when no filtered pollutant is above zero.
     */
    public Optional<Pollutant<?>> getDominantPollutant(Predicate<Pollutant<?>> filter)
    {
        Percentage largestInfluence = Percentage.ZERO;
        Pollutant<?> dominant = null;

        for (Pollutant<?> pollutant : Main.getPollutants().getAll()) {
            if (filter.test(pollutant)) {
                Percentage influence = getInfluenceOf(pollutant);
                if (influence.compareTo(largestInfluence) > 0) {
                    largestInfluence = influence;
                    dominant = pollutant;
                }
            }
        }

        return Optional.ofNullable(dominant);
    }

    /**
     * Contact means either the block state at the position is this pollutant, or it is water
     * polluted with this pollutant and the entity check against that state's material passes.
     */
    public boolean isDirectContactWith(Pollutant<?> pollutant)
    {
        if (pollutant.isSamePollutant(state)) {
            return true; // Inside
        }

        boolean isPollutedWater = PollutedWater.isPollutedWith(pollutant, world, getBlockPos(), state);
        if (isPollutedWater && entity.func_70055_a(state.func_185904_a())) { // Touching water
            return true; // Touching
        }

        return false;
    }

    /**
     * Example: an influence of 25% with a capacity of 8 gives 2 damage. An influence of 10% gives
     * 0.8, which rounds down to 0, but direct contact raises it to 1.
     */
    public int getDamageFrom(Pollutant<?> pollutant) {
        Percentage influence = getInfluenceOf(pollutant);
        int damage = MathHelper.func_76141_d(influence.toFraction() * pollutant.getPollutionCapacity());
        if (isDirectContactWith(pollutant)) {
            damage = Math.max(damage, 1);
        }
        return damage;
    }

    public Stream<Pollutant<?>> getPollutants() {
        return getInfos().map(info -> info.getPollutant());
    }

    /**
     * Without contact the result is only the biome-scaled info percentage, or zero when there is
     * no info.
     */
    public Percentage getInfluenceOf(Pollutant<?> pollutant)
    {
        Percentage influence = getInfoFor(pollutant)
            .map(info -> info.getPercentageIn(biome)).orElse(Percentage.ZERO);

        if (isDirectContactWith(pollutant)) {

            // Inside
            int amount = pollutant.getCarriedPollutionAmount(state);
            Percentage directInfluence = Percentage.from(amount, pollutant.getPollutionCapacity());

            // Touching
            int air = entity.func_70086_ai();
            float airFactor = ForgeBounds.ENTITY_AIR.getIntBounds().approxFactor(air);
            // Example: an air factor of 0.25 gives a deficit of 75%, which wins the maximum below
            // unless a larger share is found.
            Percentage airDeficite = Percentage.from(1.0F - airFactor);

            return ObjectUtils.max(influence, directInfluence, airDeficite);
        }

        return influence;
    }

    public static class NetMsg extends ForgeNetMsg
    {

        public int entityId;
        public NBTTagCompound compound;

        /**
         * The empty constructor lets the network layer create the message before filling its
         * fields.
         */
        public NetMsg()
        { }

        public NetMsg(EntityPollution pollution)
        {
            entityId = pollution.entity.func_145782_y();
            compound = new NBTTagCompound();
            pollution.writeTo(compound);
        }

        public static class Handler extends ForgeNetMsgHandler<NetMsg>
        {

            @Override
            public IMessage onMessage(NetMsg message, MessageContext ctx)
            {
                // A null world drops the message, and the work on the entity is deferred through
                // addScheduledTask instead of running in the handler.
                World world = getWorld(ctx);

                if (world != null) {
                    addScheduledTask(ctx, () -> {
                        Entity entity = world.func_73045_a(message.entityId);
                        // An id with no matching entity is ignored. Returning null below sends no
                        // reply.
                        if (entity != null) {
                            EntityPollution pollution = WorldData.getEntityPollution(entity);
                            // readFrom replaces the infos only when the NBT holds the pollutant
                            // list.
                            pollution.readFrom(message.compound);
                            pollution.update();
                        }
                    });
                }

                return null;
            }
        }
    }

}
