/*
 * Declares an empty package-private class, so only code in this package can name it.
 */
package com.dalnetra.textcollage.collage2;

class EmptyHolder411 {
}
