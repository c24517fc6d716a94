/*
 * Empty class containing only a no-argument constructor.
 */
package com.dalnetra.textcollage.collage;

class Collage33Marker {
    Collage33Marker() {
    }
}
