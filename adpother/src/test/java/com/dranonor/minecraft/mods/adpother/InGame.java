/*
 * A JUnit extension that skips each normal test call. Instead it loads the test class through one
 * shared LaunchClassLoader carrying LoadingPlugin's transformers, builds a new instance there, and
 * reflectively invokes the method of the same name.
 */
package com.dranonor.minecraft.mods.adpother;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

import net.minecraft.launchwrapper.LaunchClassLoader;

/**
 * Runs each test of a class in the classes that a LaunchClassLoader defines with LoadingPlugin's
 * transformers, as Forge runs the mod, so the patched vanilla methods are the ones the test uses.
 */
public class InGame implements InvocationInterceptor {
    /**
     * Built once per JVM, so each class, including Boot with its static setup, is defined once in
     * this loader and shared across tests.
     */
    static final LaunchClassLoader LOADER = newLoader();

    private static LaunchClassLoader newLoader() {
        // Uses the test JVM's own class path so the loader finds every class the tests see.
        String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[paths.length];
        try {
            for (int i = 0; i < paths.length; i++) urls[i] = new File(paths[i]).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        LaunchClassLoader loader = new LaunchClassLoader(urls);
        // Excluded names are loaded by the parent loader, so JUnit's assertion errors and this
        // extension stay the same classes that JUnit itself uses.
        loader.addClassLoaderExclusion("org.junit.");
        loader.addClassLoaderExclusion("org.opentest4j.");
        loader.addClassLoaderExclusion(InGame.class.getName());
        for (String transformer : new LoadingPlugin().getASMTransformerClass()) loader.registerTransformer(transformer);
        return loader;
    }

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
            ExtensionContext extension) throws Throwable {
        invocation.skip();
        Class<?> test = LOADER.loadClass(context.getExecutable().getDeclaringClass().getName());
        // The method is looked up by name with no parameter types, so test methods must take no
        // arguments.
        Method method = test.getDeclaredMethod(context.getExecutable().getName());
        Constructor<?> constructor = test.getDeclaredConstructor();
        method.setAccessible(true);
        constructor.setAccessible(true);
        try {
            method.invoke(constructor.newInstance());
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so JUnit reports the test's own failure.
            throw e.getCause();
        }
    }
}
