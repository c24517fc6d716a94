/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalnetra.textcollage.collage3;

class Placeholder68 {}
