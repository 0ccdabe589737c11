// Stand-in for Dynamic Trees' SafeChunkBounds.
package com.ferreusveritas.dynamictrees.util;

public class SafeChunkBounds {
    public static final SafeChunkBounds ANY = new SafeChunkBounds();
}
