/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.dalnetra.textcollage.collage2;

class Collage417Spacer {
}
