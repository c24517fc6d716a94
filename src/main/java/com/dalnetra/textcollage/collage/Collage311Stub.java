/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalnetra.textcollage.collage;

class Collage311Stub {
}
