/*
 * Declares an empty package-private class that has no members of its own.
 */
package com.dalnetra.textcollage.collage2;

class UnusedStub421 {
}
