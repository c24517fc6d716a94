package com.dalnetra.textcollage.collage2;

/**
 * Declares no members. It is package-private, so it is visible only within collage2.
 */
class UnusedStubOne {
    // Nothing here
}
