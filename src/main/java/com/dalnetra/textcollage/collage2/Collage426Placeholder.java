/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.dalnetra.textcollage.collage2;

class Collage426Placeholder {

}
