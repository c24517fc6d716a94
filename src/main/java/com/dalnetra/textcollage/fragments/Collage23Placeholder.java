/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalnetra.textcollage.fragments;

class Collage23Placeholder {
}
