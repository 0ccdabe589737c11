// Stand-in for Dynamic Trees' ITreePart: a block that is part of a tree.
package com.ferreusveritas.dynamictrees.api.treedata;

public interface ITreePart {
}
