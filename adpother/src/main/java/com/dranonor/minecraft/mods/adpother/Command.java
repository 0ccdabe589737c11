/*
 * Handles the server-side "pother" command, whose tasks generate, clean, inspect, list,
 * recalculate or test pollution around the sender. The Tasks enum names each subcommand with its
 * usage arguments and is handed to the base class in the constructor. executeTask checks the task
 * name and argument list against each Tasks value in turn and runs the first that complies. Before
 * that, it looks up the sender's chunk pollution and biome, which several tasks share. An
 * unmatched task or unknown sub-argument ends in a WrongUsageException, and the colored helpers
 * wrap chat text in formatting codes.
 */
package com.dranonor.minecraft.mods.adpother;

import com.dranonor.minecraft.forge.blocks.BlockState;
import com.dranonor.minecraft.forge.commands.ForgeCommand;
import com.dranonor.minecraft.forge.commands.ICommandTask;
import com.dranonor.minecraft.forge.entities.ForgeEntity;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.pollution.ChunkPollution;
import com.dranonor.minecraft.mods.adpother.pollution.Generator;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;
import com.dranonor.minecraft.mods.adpother.sources.Emitter;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.block.state.IBlockState;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

/**
 * The server side command.
 *
 */
public class Command extends ForgeCommand {

    /**
     * Sent by both GEN and the TEST influence branch when the given name matches no registered
     * pollutant.
     */
    static final String MSG_POLLUTANT_NOT_FOUND = "Pollutant with specified name not found!";

    /**
     * The number of usage strings matches how many arguments each branch of executeTask reads:
     * GEN, LIST and TEST read that many from args, and the rest read none.
     */
    public enum Tasks implements ICommandTask {

        GEN("carbon | sulfur", "amount"),
        CLEAN,
        INFO,
        LIST("emitters"),
        RECALC,
        TEST("emitter | influence", "factor | pollutant");

        private final String[] usageArgs;

        Tasks(String... usageArgs) {
            this.usageArgs = usageArgs;
        }

        // -- ICommandTask --
        @Override
        public String getName() {
            // Lower-cased with the root locale so that GEN always becomes "gen", whatever the
            // server's default locale is.
            return name().toLowerCase(Locale.ROOT);
        }

        @Override
        public String[] getUsageArgs() {
            return usageArgs;
        }

    }

    // -- Constructor --
    public Command() {
        // Registers the command under "pother" with all Tasks values as its subcommands.
        super("pother", Tasks.values());
    }

    // ~~ ForgeCommand ~~
    @Override
    public void executeTask(World world, String taskName, ICommandSender sender, String[] args) throws CommandException {

        // Both lookups use the sender's position and run before dispatch, so they happen even for
        // tasks that never use them.
        final ChunkPollution pollution = WorldData.getChunkPollution(world, sender.func_180425_c());
        final Biome biome = world.func_180494_b(sender.func_180425_c());

        if (Tasks.GEN.complyWith(taskName, args)) {

            final Pollutant<?> pollutant = Main.getPollutants().findBy(args[0]);
            if (pollutant != null) {
                // The requested amount is bounded below by 1 and above by the pollutant's critical
                // amount in the sender's biome.
                final int amount = func_175764_a(args[1], 1, pollutant.getCriticalAmountIn(biome));
                // Generation covers the bounds of the sender's chunk, and the count it returns is
                // what gets reported, not the requested amount.
                final int count = Generator.generate(world, pollution.getLocation().getBounds(), pollutant, amount);
                sendChatMessageTo(sender, "Added " + count + " units of " + colored(pollutant));
            } else sendChatMessageTo(sender, MSG_POLLUTANT_NOT_FOUND);

        } else if (Tasks.CLEAN.complyWith(taskName, args)) {

            pollution.clean(world);
            sendChatMessageTo(sender, "Chunk was cleaned from all pollutants");

        } else if (Tasks.INFO.complyWith(taskName, args)) {

            for (Pollutant<?> pollutant : Main.getPollutants().getAll())
                sendChatMessageTo(sender, pollution.getOrCreateInfoFor(pollutant).toChatString(biome));

            // The limiter belongs to the world's data, so this total covers flying emissions
            // across the world, not just this chunk.
            final int entitiesAmount = WorldData.getData(world).getPollutantEntityLimiter().getTotalAmount();
            sendChatMessageTo(sender, "Flying emissions: " + entitiesAmount);

        } else if (Tasks.LIST.complyWith(taskName, args)) {
            switch (args[0]) {
                case "emitters":
                    // The emitter mappings go to the mod's log, not to chat, so the sender gets no
                    // reply for this task.
                    for (Map.Entry<BlockState, Emitter> entry : Main.getEmitters().getBlockStates().entrySet())
                        Main.instance.getLogger().info(entry.getKey() + " -> " + entry.getValue());
                    break;
                default:
                    throw new WrongUsageException(func_71518_a(sender));
            }
        } else if (Tasks.RECALC.complyWith(taskName, args)) {

            pollution.recalculate(world);
            sendChatMessageTo(sender, "Chunk pollution recalculated");

        } else if (Tasks.TEST.complyWith(taskName, args)) {

            // Only an entity can aim at a block, so senders without one get a message and nothing
            // else happens.
            final Entity entity = sender.func_174793_f();
            if (entity == null)
                sendChatMessageTo(sender, "Sender entity is null");
            else {
                final RayTraceResult result = ForgeEntity.rayTraceBlockBeingLookedAt(entity, 1F, 10F);
                // A miss and a hit on anything other than a block are both reported as no block in
                // sight.
                if ((result == null) || (result.field_72313_a != RayTraceResult.Type.BLOCK))
                    sendChatMessageTo(sender, "No block in sight");
                else {
                    final BlockPos pos = result.func_178782_a();
                    switch (args[0]) {
                        case "emitter":
                            final UnitId id = UnitId.from(world.func_180495_p(pos));
                            final Emitter emitter = Main.getEmitters().findBy(world, pos);
                            String info = id + " at " + pos;

                            if (emitter == null)
                                sendChatMessageTo(sender, "No emitter for " + info);
                            else {
                                boolean active = emitter.isActive(world, pos);
                                // The state prefix is prepended to the id and position, giving for
                                // example a green "active " before "<id> at <pos>".
                                info = ((active) ? colored("active ", TextFormatting.GREEN) : colored("inactive ", TextFormatting.GRAY)) + info;

                                // The factor is parsed as a double and narrowed to float, and
                                // emissions are scheduled whether the emitter is active or not.
                                final float factor = (float) func_175765_c(args[1]);
                                emitter.emitAt(world, pos, factor);
                                sendChatMessageTo(sender, "Emissions scheduled from " + info);
                            }
                            break;

                        case "influence":
                            final Pollutant<?> pollutant = Main.getPollutants().findBy(args[1]);
                            if (pollutant != null) {
                                final IBlockState state = world.func_180495_p(pos);
                                final Pollutant.BlockType type = pollutant.getBlockType(world, pos, state);
                                // The face that was hit serves as the side the pollutant arrives
                                // from. canPassThrough is then checked from that face to its
                                // opposite, for example UP to DOWN.
                                final Optional<EnumFacing> side = Optional.of(result.field_178784_b);

                                sendChatMessageTo(sender, TextFormatting.DARK_PURPLE + "Target block" + TextFormatting.RESET + "(id: " + UnitId.from(state) + ", type: " + type + ")");
                                sendChatMessageTo(sender, colored(pollutant) + " influence(direct_contact: " + colored(pollutant.canAffectBlock(world, pos, side, true))
                                        + ", global: " + colored(pollutant.canAffectBlock(world, pos, side, false)) + ")");
                                sendChatMessageTo(sender, colored(pollutant) + " canPassThrough(from " + side.get() + " to " + side.get().func_176734_d() + "): " + colored(pollutant.canPassThrough(world, pos, side.get(), side.get().func_176734_d())));

                                // After the report, affectBlockAt runs with the direct-contact
                                // flag set, so this test can alter the target block.
                                pollutant.affectBlockAt(world, pos, side, true, pollutant.func_176223_P());
                            } else sendChatMessageTo(sender, MSG_POLLUTANT_NOT_FOUND);
                            break;

                        default:
                            throw new WrongUsageException(func_71518_a(sender));
                    }
                }
            }
        } else throw new WrongUsageException(func_71518_a(sender));

    }

    String colored(boolean value) {
        // Green for true and red for false, followed by a reset so that later text in the message
        // is not tinted.
        return ((value) ? TextFormatting.GREEN : TextFormatting.RED) + String.valueOf(value) + TextFormatting.RESET;
    }

    String colored(Pollutant<?> pollutant) {
        return pollutant.getTextColor() + pollutant.func_149732_F() + TextFormatting.RESET;
    }

    String colored(String text, TextFormatting color) {
        return color + text + TextFormatting.RESET;
    }

    @Override // ICommand
    public int func_82362_a() {
        // Permission level 3 is required to run this command.
        return 3;
    }

}
