package com.dranonor.minecraft.example;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;

import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Does Forge's part on a dedicated server, and no more: loads both mods through a class loader
 * running adpother's transformers, fires their lifecycle events, starts one server world and runs
 * each program argument as a console command, e.g. {@code pother info}.
 */
public class Start {

    private static final List<String> MODS = Arrays.asList(
            "com.dranonor.minecraft.mods.adchimneys.Main", "com.dranonor.minecraft.mods.adpother.Main");

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        LaunchClassLoader loader = new LaunchClassLoader(classPath());
        for (String transformer : new com.dranonor.minecraft.mods.adpother.LoadingPlugin().getASMTransformerClass()) {
            loader.registerTransformer(transformer);
        }
        // The rest runs in the classes the loader defines, so the patched vanilla classes are the ones used.
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass(Start.class.getName()).getMethod("run", String[].class).invoke(null, (Object) args);
    }

    public static MinecraftServer run(String[] args) throws Exception {
        Loader.LOADED_MODS.addAll(Arrays.asList("forgeendertech", "adchimneys", "adpother"));
        Object[] mods = new Object[MODS.size()];
        for (int i = 0; i < mods.length; i++) {
            Class<?> type = Class.forName(MODS.get(i));
            mods[i] = type.newInstance();
            for (Field field : type.getFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mods[i]);
            }
        }
        File configDir = new File("run/config");
        for (Object mod : mods) {
            fire(mod, new FMLPreInitializationEvent(Side.SERVER, configDir, mod.getClass().getAnnotation(Mod.class).modid()));
        }
        for (Object mod : mods) fire(mod, new FMLInitializationEvent(Side.SERVER));
        for (Object mod : mods) fire(mod, new FMLPostInitializationEvent(Side.SERVER));

        WorldServer world = new WorldServer(0);
        // The spawn area is loaded, as the server does before it takes commands.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) world.func_72964_e(x, z);
        MinecraftServer server = new MinecraftServer(world);
        for (Object mod : mods) fire(mod, new FMLServerStartingEvent(server));
        for (String command : args) {
            System.out.println("> /" + command);
            server.func_71187_D().func_71556_a(server, command);
        }
        return server;
    }

    /** The class path: exec:java's class loader, or the JVM's as a test runs it. */
    private static URL[] classPath() throws Exception {
        if (Start.class.getClassLoader() instanceof URLClassLoader) return ((URLClassLoader) Start.class.getClassLoader()).getURLs();
        String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) urls[i] = new File(paths[i]).toURI().toURL();
        return urls;
    }

    /** Calls the mod's event handlers for this event; client-only ones are stripped on a server. */
    private static void fire(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            SideOnly side = method.getAnnotation(SideOnly.class);
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()
                    && (side == null || side.value() == Side.SERVER)) {
                method.invoke(mod, event);
            }
        }
    }
}
