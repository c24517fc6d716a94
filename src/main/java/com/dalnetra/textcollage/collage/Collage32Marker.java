/*
 * Empty class with nothing but a no-argument constructor.
 */
package com.dalnetra.textcollage.collage;

class Collage32Marker {
    Collage32Marker() {
    }
}
