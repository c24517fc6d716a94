/*
 * Declares a package-private class with no fields, constructors or methods of its own.
 */
package com.dalnetra.textcollage.collage2;

class EmptyMarkerOne {
}
