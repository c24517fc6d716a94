/*
 * Declares an empty package-private class that has no members.
 */
package com.dalnetra.textcollage.collage;

class Collage34Placeholder {
}
