// Stand-in for launchwrapper's LaunchClassLoader: loads classes from its sources child-first and runs the registered
// transformers on their bytes; the JDK, ASM, launchwrapper and classes it does not have come from the parent.
package net.minecraft.launchwrapper;

import java.io.*;
import java.net.*;
import java.util.*;

public class LaunchClassLoader extends URLClassLoader {
    private final List<IClassTransformer> transformers = new ArrayList<>();
    private final List<String> classLoaderExceptions = new ArrayList<>(Arrays.asList("java.", "javax.", "sun.", "org.objectweb.asm.", "net.minecraft.launchwrapper."));

    /**
     * Launchwrapper passes null as the parent and keeps its own loader aside for exclusions.
     */
    public LaunchClassLoader(URL[] sources) { super(sources, LaunchClassLoader.class.getClassLoader()); }

    public void registerTransformer(String transformerClassName) {
        try {
            // Failure throws here; launchwrapper logs the error and continues.
            transformers.add((IClassTransformer) loadClass(transformerClassName).newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot register the transformer " + transformerClassName, e);
        }
    }

    public void addClassLoaderExclusion(String toExclude) { classLoaderExceptions.add(toExclude); }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            for (String exception : classLoaderExceptions) if (name.startsWith(exception)) return super.loadClass(name, resolve);
            Class<?> c = findLoadedClass(name);
            return c != null ? c : findClass(name);
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        URL resource = findResource(name.replace('.', '/') + ".class");
        if (resource == null) return getParent().loadClass(name);
        try (InputStream in = resource.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            byte[] bytes = out.toByteArray();
            // Both name arguments are the same here; launchwrapper may pass a remapped name
            // second.
            for (IClassTransformer transformer : transformers) bytes = transformer.transform(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
