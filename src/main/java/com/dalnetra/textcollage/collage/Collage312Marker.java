/*
 * Empty class holding only a no-argument constructor.
 */
package com.dalnetra.textcollage.collage;

class Collage312Marker {
    Collage312Marker() {
    }
}
