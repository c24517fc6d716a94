/*
 * Declares a second empty package-private class, with no members at all.
 */
package com.dalnetra.textcollage.collage2;

class UnusedCollageHolder2 {
}
