// Replacement for the forgeendertech library: a network message that writes and reads its public
// fields (sorted by name) by reflection.
package com.dranonor.minecraft.forge.messages;

import com.dranonor.minecraft.forge.configs.ColorARGB;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class ForgeNetMsg implements IMessage {

    private List<Field> getMessageFields() {
        List<Field> fields = new ArrayList<>();
        for (Field field : getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) fields.add(field);
        }
        fields.sort(Comparator.comparing(Field::getName));
        return fields;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        try {
            for (Field field : getMessageFields()) {
                write(buf, field.getType(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        try {
            for (Field field : getMessageFields()) {
                field.set(this, read(buf, field.getType()));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(ByteBuf buf, Class<?> type, Object value) {
        if (type == int.class) buf.writeInt((Integer) value);
        else if (type == long.class) buf.writeLong((Long) value);
        else if (type == float.class) buf.writeFloat((Float) value);
        else if (type == double.class) buf.writeDouble((Double) value);
        else if (type == boolean.class) buf.writeBoolean((Boolean) value);
        else if (type == BlockPos.class) buf.writeLong(((BlockPos) value).func_177986_g());
        else if (type == ColorARGB.class) buf.writeInt(((ColorARGB) value).getARGB());
        else if (type == NBTTagCompound.class) ByteBufUtils.writeTag(buf, (NBTTagCompound) value);
        else if (type == String.class) {
            byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        } else throw new IllegalArgumentException("Unsupported message field type " + type);
    }

    private static Object read(ByteBuf buf, Class<?> type) {
        if (type == int.class) return buf.readInt();
        if (type == long.class) return buf.readLong();
        if (type == float.class) return buf.readFloat();
        if (type == double.class) return buf.readDouble();
        if (type == boolean.class) return buf.readBoolean();
        if (type == BlockPos.class) return BlockPos.func_177969_a(buf.readLong());
        if (type == ColorARGB.class) return ColorARGB.from(buf.readInt());
        if (type == NBTTagCompound.class) return ByteBufUtils.readTag(buf);
        if (type == String.class) {
            byte[] bytes = new byte[buf.readInt()];
            buf.readBytes(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
        throw new IllegalArgumentException("Unsupported message field type " + type);
    }
}
