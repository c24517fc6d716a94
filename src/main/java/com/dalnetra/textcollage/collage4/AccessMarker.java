/*
 * Declares one empty class, usable only by code in this package.
 */
package com.dalnetra.textcollage.collage4;

class AccessMarker {
}
