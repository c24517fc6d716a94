/*
 * Declares an empty class that holds no state or behavior.
 */
package com.dalnetra.textcollage.collage3;

/**
 * Package-private, so only code in this package can use it.
 */
class Collage64Placeholder {
}
