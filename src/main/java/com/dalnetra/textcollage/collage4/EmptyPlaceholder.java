/*
 * Declares an empty class visible only within the collage4 package.
 */
package com.dalnetra.textcollage.collage4;

/**
 * It has only the implicit no-argument constructor and holds no state.
 */
class EmptyPlaceholder
{
}
