// Stand-in for Minecraft 1.12.2's BlockStateContainer: every state of a block, built once from its properties.
package net.minecraft.block.state;

import java.util.*;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.*;
import net.minecraft.world.IBlockAccess;

public class BlockStateContainer {
    private final Block block;
    private final List<IProperty<?>> properties;
    private final Map<List<Object>, StateImplementation> states = new LinkedHashMap<>();

    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        // Keeps the order given; vanilla sorts properties by name and throws for an invalid name
        // or a property with fewer than two values.
        this.properties = Arrays.asList(properties);
        List<List<Object>> keys = Collections.singletonList(new ArrayList<>());
        for (IProperty<?> property : properties) {
            List<List<Object>> next = new ArrayList<>();
            for (List<Object> key : keys)
                for (Object value : property.func_177700_c()) {
                    List<Object> k = new ArrayList<>(key);
                    k.add(value);
                    next.add(k);
                }
            keys = next;
        }
        for (List<Object> key : keys) states.put(key, new StateImplementation(key));
    }

    public IBlockState func_177621_b() { return states.values().iterator().next(); }

    public class StateImplementation implements IBlockState {
        private final List<Object> values;

        StateImplementation(List<Object> values) { this.values = values; }

        private int indexOf(IProperty<?> property) {
            if (!properties.contains(property)) throw new IllegalArgumentException("Cannot use property " + property.func_177701_a() + " as it does not exist in " + block);
            return properties.indexOf(property);
        }

        @Override public Block func_177230_c() { return block; }
        @Override public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) { return property.func_177699_b().cast(values.get(indexOf(property))); }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            List<Object> key = new ArrayList<>(values);
            key.set(indexOf(property), value);
            if (!states.containsKey(key)) throw new IllegalArgumentException("Cannot set property " + property.func_177701_a() + " to " + value + " on " + block);
            return states.get(key);
        }

        @Override public Material func_185904_a() { return block.func_149688_o(this); }
        @Override public boolean func_185914_p() { return block.func_149662_c(this); }
        @Override public boolean func_185917_h() { return block.func_149686_d(this); }
        @Override public AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) { return block.func_185496_a(this, world, pos); }
        @Override public AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos) { return block.func_180646_a(this, world, pos); }
        @Override public BlockFaceShape func_193401_d(IBlockAccess world, BlockPos pos, EnumFacing facing) { return block.func_193383_a(world, this, pos, facing); }
        @Override public boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side) { return block.isSideSolid(this, world, pos, side); }
        /**
         * Prints bare values, such as [DIRT]; vanilla prints name=value pairs using each
         * property's value names, such as [variant=dirt].
         */
        @Override public String toString() { return block.getRegistryName() + (values.isEmpty() ? "" : values.toString()); }
    }
}
