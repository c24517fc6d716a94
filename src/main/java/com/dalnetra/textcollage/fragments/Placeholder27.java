/*
 * Holds one empty class visible only inside the fragments package.
 */
package com.dalnetra.textcollage.fragments;

class Placeholder27 {}
