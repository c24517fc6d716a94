/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.dalnetra.textcollage.collage2;

class Collage4Placeholder {
}
