// Stand-in for FML's Optional (the interface is never stripped here).
package net.minecraftforge.fml.common;

import java.lang.annotation.*;

public final class Optional {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Interface {
        String iface();
        String modid();
        boolean striprefs() default false;
    }
}
