/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.dalnetra.textcollage.collage4;

class Placeholder2 {
}
