// Stand-in for FML's ByteBufUtils: strings and NBT compounds on a ByteBuf.
package net.minecraftforge.fml.common.network;

import java.io.*;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.*;
import net.minecraft.nbt.*;

public class ByteBufUtils {

    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        try {
            // A boolean precedes the tag here; Forge writes one zero byte only for null.
            to.writeBoolean(tag != null);
            if (tag != null) CompressedStreamTools.func_74800_a(tag, new ByteBufOutputStream(to));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static NBTTagCompound readTag(ByteBuf from) {
        try {
            return from.readBoolean() ? CompressedStreamTools.func_74794_a(new ByteBufInputStream(from)) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
