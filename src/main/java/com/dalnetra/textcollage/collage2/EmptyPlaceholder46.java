/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalnetra.textcollage.collage2;

class EmptyPlaceholder46 {
}
