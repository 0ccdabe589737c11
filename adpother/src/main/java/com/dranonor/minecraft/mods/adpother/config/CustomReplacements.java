/*
 * Turns each "->"-separated rule of the list into a map from block state to threshold and
 * replacement, rebuilt on each post-init. Lookups test each rule's block in insertion order, so
 * the first matching rule decides both the threshold and the replacement.
 */
package com.dranonor.minecraft.mods.adpother.config;

import com.dranonor.minecraft.forge.blocks.BlockState;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.forge.units.UnitId;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;

/**
 * Blocks a pollutant turns into others, by rules such as
 * "5% -> minecraft:stone -> minecraft:cobblestone": the local pollution needed without direct
 * contact, the block, and its replacement.
 */
public class CustomReplacements extends ConfigList {

    private final Map<BlockState, Rule> rules = new LinkedHashMap<>();

    static class Rule {
        final Percentage threshold;
        final IBlockState replacement;

        Rule(Percentage threshold, IBlockState replacement) {
            this.threshold = threshold;
            this.replacement = replacement;
        }
    }

    public CustomReplacements(UnitConfig config, String category) {
        super(config, category, "customReplacements", "Defines the blocks this pollutant replaces: <minimum pollution>% -> <block id> -> <replacement id>.");
    }

    /**
     * Rules are read once every block is registered; a malformed rule or unknown block is skipped.
     */
    public void onPostInit(FMLPostInitializationEvent event) {
        // Clearing first lets a repeat call rebuild the map from the current config without
        // keeping older rules.
        rules.clear();
        for (String value : getValues()) {
            final String[] parts = value.split("->");
            // Example: "5% -> minecraft:stone -> minecraft:cobblestone" splits into three parts;
            // any other count of parts skips the entry.
            if (parts.length != 3) continue;
            final IBlockState replacement = UnitId.from(parts[2]).getIBlockState();
            final BlockState block = UnitId.from(parts[1]).getBlockState();
            try {
                // An entry whose replacement is not found is skipped. A percentage that does not
                // parse, such as "five%", throws and is skipped too. "5%" becomes 5 once the "%"
                // is removed and the text trimmed.
                if (replacement != null)
                    rules.put(block, new Rule(Percentage.value(Float.parseFloat(parts[0].replace("%", "").trim())), replacement));
            } catch (NumberFormatException ignored) {}
        }
    }

    @Nullable
    Rule findRuleFor(IBlockState state) {
        // Checks each rule's block with matches in order rather than by map lookup, so the result
        // depends on what matches accepts.
        for (Map.Entry<BlockState, Rule> entry : rules.entrySet())
            if (entry.getKey().matches(state)) return entry.getValue();
        return null;
    }

    public boolean containReplacementFor(IBlockState state) {
        return findRuleFor(state) != null;
    }

    /**
     * Zero for blocks without a rule.
     */
    public Percentage getThresholdFor(IBlockState state) {
        final Rule rule = findRuleFor(state);
        return rule != null ? rule.threshold : Percentage.ZERO;
    }

    @Nullable
    public IBlockState findReplacementFor(IBlockState state) {
        final Rule rule = findRuleFor(state);
        // Null when no rule matches.
        return rule != null ? rule.replacement : null;
    }
}
