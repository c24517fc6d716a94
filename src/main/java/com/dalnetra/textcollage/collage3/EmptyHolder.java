/*
 * Declares an empty package-private class with no fields, methods or constructors.
 */
package com.dalnetra.textcollage.collage3;

class EmptyHolder {
}
