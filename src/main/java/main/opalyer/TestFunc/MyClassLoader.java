/*
 * Loads classes from dex files by extending DexClassLoader; the constructor passes all four
 * arguments to the superclass, and findClass defers to the inherited lookup.
 */
package main.opalyer.TestFunc;

import dalvik.system.DexClassLoader;

public class MyClassLoader extends DexClassLoader {
    private String mDirPath;

    public MyClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath,
                         ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        return super.findClass(name);
    }
}
