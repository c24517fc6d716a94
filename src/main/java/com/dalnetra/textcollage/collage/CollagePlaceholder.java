/*
 * An empty package-private class with no members and no behavior.
 */
package com.dalnetra.textcollage.collage;

class CollagePlaceholder {
}
